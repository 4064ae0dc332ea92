/*
 * Edits one profile text, either the nickname (type 0) or the personal signature (any other type),
 * chosen by the "type" extra and prefilled from the "name" extra. Tapping the toolbar's right text
 * sends the trimmed entry through UserInfoPresenter.changeInfo. When the changeInfo() view
 * callback runs, it posts a ChangeUserInfoEvent, shows a toast, returns the text to the caller as
 * the "name" result extra with RESULT_OK and closes the screen.
 */
package com.almefen.example.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.entity.UploadBean;
import com.almefen.example.event.ChangeUserInfoEvent;
import com.almefen.example.mvp.contract.UserInfoContract;
import com.almefen.example.mvp.model.UserInfoModel;
import com.almefen.example.mvp.presenter.UserInfoPresenter;
import com.almefen.example.utils.ZToast;

import org.greenrobot.eventbus.EventBus;

public class ChangeInfoActivity extends BaseActivity<UserInfoPresenter, UserInfoModel> implements UserInfoContract.View {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 0 selects the nickname field and any other value the signature; it stays 0 when the intent
     * carries no extras.
     */
    private int type;
    /**
     * Prefill text from the "name" extra; null when absent, in which case the edit box starts
     * empty.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_info;
    }

    @Override
    protected void initPresenter() {
        // Hands the presenter this activity as the view to report to and a fresh UserInfoModel.
        mPresenter.setVM(this, new UserInfoModel());
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type", 0);
        name = bundle.getString("name");
    }

    @Override
    protected void initView() {
        toolbarRight.setText("确定");
        // Must run before the two type checks below, otherwise type is still its default 0 and the
        // signature screen would get the nickname title and hint.
        getIntentData();
        setUpTitle(type == 0 ? "更改昵称" : "个性签名");
        etName.setHint(type == 0 ? "昵称" : "签名");
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
    }

    @OnClick({R.id.toolbar_right})
    public void onViewClicked() {
        String str = etName.getText().toString().trim();
        // Blank or whitespace-only input is dropped without a message, since trim() turns "  "
        // into an empty string.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The entered text goes into the second argument for a nickname and the third for a
        // signature, leaving the others as empty strings; the user id becomes a String by
        // concatenation with "".
        if (type == 0) {
            mPresenter.changeInfo("" + MainApplication.getInstance().getUserInfo().getUser_id(), str, "", "");
        } else {
            mPresenter.changeInfo("" + MainApplication.getInstance().getUserInfo().getUser_id(), "", str, "");
        }
    }


    @Override
    public void uploadImage(UploadBean uploadBean) {

    }

    @Override
    public void changeInfo() {
        // Listeners for ChangeUserInfoEvent learn which user changed; the returned extra re-reads
        // the edit box, so it holds the same trimmed text that was submitted.
        EventBus.getDefault().post(new ChangeUserInfoEvent(MainApplication.getInstance().getUserInfo().getUser_id()));
        ZToast.showToast("设置成功");
        Intent intent = new Intent();
        intent.putExtra("name", etName.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
