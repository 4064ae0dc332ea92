/*
 * Looks up views of LogoutActivity's layout by id, stores each in the matching activity field and
 * connects six clickable views to the activity's single onViewClicked(View) handler. The
 * constructor does all binding at once; unbind() later clears the same fields and listeners and
 * can run only once per object. Both methods must be kept in step whenever a field or click target
 * is added or removed.
 */
package com.almefen.example.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.example.R;

public class LogoutActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind() and used there as the marker that the bindings are still live.
     */
    private LogoutActivity target;
    /**
     * Each clickable view is kept here so unbind() can remove its listener after the activity
     * fields have been nulled.
     */
    private View viewBackBtn;
    private View viewAuthcodeGetBtn;
    private View viewEnterBtn;
    private View viewUserProtocolLl;
    private View viewByWx;
    private View viewByQq;

    public LogoutActivity_ViewBinding(LogoutActivity logoutActivity) {
        // Searches the whole window from its decor view, so the activity's content layout must
        // already be set or the required lookups throw.
        this(logoutActivity, logoutActivity.getWindow().getDecorView());
    }

    public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source; the quoted description names
        // the field and method only to make that error readable. The local view variable is reused
        // for each clickable view below.
        View view = Utils.findRequiredView(source, R.id.activity_login_back_btn, "field 'activityLoginBackBtn' and method 'onViewClicked'");
        target.activityLoginBackBtn = Utils.castView(view, R.id.activity_login_back_btn, "field 'activityLoginBackBtn'", Button.class);
        this.viewBackBtn = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one
        // has been dispatched, so a rapid double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // All six listeners forward to this same method, so the activity must tell the
                // views apart by their id.
                target.onViewClicked(p);
            }
        });
        // Views without click handlers are looked up and cast in one step; a layout widget of the
        // wrong type fails here with the field named in the message.
        target.telnum = Utils.findRequiredViewAsType(source, R.id.telnum, "field 'telnum'", TextView.class);
        target.activityLoginTelEdittext = Utils.findRequiredViewAsType(source, R.id.activity_login_tel_edittext, "field 'activityLoginTelEdittext'", EditText.class);
        target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
        target.activiytLoginAuthcodeEdittext = Utils.findRequiredViewAsType(source, R.id.activiyt_login_authcode_edittext, "field 'activiytLoginAuthcodeEdittext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_login_authcode_get_btn, "field 'activityLoginAuthcodeGetBtn' and method 'onViewClicked'");
        target.activityLoginAuthcodeGetBtn = Utils.castView(view, R.id.activity_login_authcode_get_btn, "field 'activityLoginAuthcodeGetBtn'", Button.class);
        this.viewAuthcodeGetBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_enter_btn, "field 'activityLoginEnterBtn' and method 'onViewClicked'");
        target.activityLoginEnterBtn = Utils.castView(view, R.id.activity_login_enter_btn, "field 'activityLoginEnterBtn'", Button.class);
        this.viewEnterBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // The checkbox gets no listener of its own; taps on the surrounding user_protocol_ll
        // layout are what reach onViewClicked.
        target.userProtocolCheckbox = Utils.findRequiredViewAsType(source, R.id.user_protocol_checkbox, "field 'userProtocolCheckbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.user_protocol_ll, "field 'userProtocolLl' and method 'onViewClicked'");
        target.userProtocolLl = Utils.castView(view, R.id.user_protocol_ll, "field 'userProtocolLl'", LinearLayout.class);
        this.viewUserProtocolLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_by_wx, "field 'activityLoginByWx' and method 'onViewClicked'");
        target.activityLoginByWx = Utils.castView(view, R.id.activity_login_by_wx, "field 'activityLoginByWx'", ImageButton.class);
        this.viewByWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_by_qq, "field 'activityLoginByQq' and method 'onViewClicked'");
        target.activityLoginByQq = Utils.castView(view, R.id.activity_login_by_qq, "field 'activityLoginByQq'", ImageButton.class);
        this.viewByQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // Title and phone-entry container are bound last and, like the other non-clickable fields,
        // need only clearing in unbind().
        target.loginTitleTV = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitleTV'", TextView.class);
        target.loginTelLl = Utils.findRequiredViewAsType(source, R.id.login_tel_ll, "field 'loginTelLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target and nulling this.target before clearing fields makes a second unbind()
        // hit the exception below instead of clearing twice.
        LogoutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.activityLoginBackBtn = null;
        target.telnum = null;
        target.activityLoginTelEdittext = null;
        target.tvVerificationCode = null;
        target.activiytLoginAuthcodeEdittext = null;
        target.activityLoginAuthcodeGetBtn = null;
        target.activityLoginEnterBtn = null;
        target.userProtocolCheckbox = null;
        target.userProtocolLl = null;
        target.activityLoginByWx = null;
        target.activityLoginByQq = null;
        target.loginTitleTV = null;
        target.loginTelLl = null;
        // Listeners are removed through the stored view fields, because the matching activity
        // fields were nulled just above.
        this.viewBackBtn.setOnClickListener(null);
        this.viewBackBtn = null;
        this.viewAuthcodeGetBtn.setOnClickListener(null);
        this.viewAuthcodeGetBtn = null;
        this.viewEnterBtn.setOnClickListener(null);
        this.viewEnterBtn = null;
        this.viewUserProtocolLl.setOnClickListener(null);
        this.viewUserProtocolLl = null;
        this.viewByWx.setOnClickListener(null);
        this.viewByWx = null;
        this.viewByQq.setOnClickListener(null);
        this.viewByQq = null;
    }
}
