/*
 * Unregisters the account on top of the login layout: initView relabels it, locks the phone field
 * to the current user's number and hides the agreement row. The code request and the unregister
 * both send the current user's id through LogoutPresenter. On success, logout clears the local
 * user data and closes the screen.
 */
package com.almefen.example.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.mvp.contract.LogoutContract;
import com.almefen.example.mvp.model.LogoutModel;
import com.almefen.example.mvp.presenter.LogoutPresenter;
import com.almefen.example.utils.ZToast;

/** Unregisters the account with an SMS code; LogoutActivity_ViewBinding binds the login layout. */
public class LogoutActivity extends BaseActivity<LogoutPresenter, LogoutModel> implements LogoutContract.View {

    /**
     * Views of the activity_login layout that this screen reuses; initView changes the title,
     * button text, phone field and agreement row.
     */
    Button activityLoginBackBtn;
    TextView telnum;
    EditText activityLoginTelEdittext;
    TextView tvVerificationCode;
    EditText activiytLoginAuthcodeEdittext;
    Button activityLoginAuthcodeGetBtn;
    Button activityLoginEnterBtn;
    CheckBox userProtocolCheckbox;
    LinearLayout userProtocolLl;
    ImageButton activityLoginByWx;
    ImageButton activityLoginByQq;
    TextView loginTitleTV;
    LinearLayout loginTelLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, new LogoutModel());
    }

    @Override
    protected void initView() {
        loginTitleTV.setText("注销账号");
        activityLoginEnterBtn.setText("确认注销");
        activityLoginTelEdittext.setText(MainApplication.getInstance().getUserInfo().getMobile());
        // Disabled, so the shown number cannot be edited; the requests use the user id, not this
        // field.
        activityLoginTelEdittext.setEnabled(false);
        userProtocolLl.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        // The numeric user id as text, so 42 becomes "42". It is read again on every click.
        String userId = "" + MainApplication.getInstance().getUserInfo().getUser_id();
        switch (view.getId()) {
            case R.id.activity_login_back_btn:
                finish();
                break;
            case R.id.activity_login_authcode_get_btn:
                mPresenter.getUnregisterCode(userId);
                break;
            case R.id.activity_login_enter_btn:
                String code = activiytLoginAuthcodeEdittext.getText().toString().trim();
                // Unlike login, there is no phone or agreement check here; only an empty code is
                // rejected.
                if (TextUtils.isEmpty(code)) {
                    ZToast.showToast("请输入验证码");
                } else {
                    mPresenter.logout(userId, code);
                }
                break;
        }
    }

    @Override
    public void getUnregisterCode() {
        ZToast.showToast("验证码已发送");
    }

    @Override
    public void logout() {
        // Local user data is cleared before the screen closes.
        MainApplication.getInstance().clearUserData();
        ZToast.showToast("账号已注销");
        finish();
    }
}
