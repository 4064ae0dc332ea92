/*
 * Runs login by phone number and SMS code. The phone field feeds both the code request and the
 * login, which go through LoginPresenter. The presenter calls back getCode once the code is sent
 * and login with the user on success.
 */
package com.almefen.example.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.example.R;
import com.almefen.example.SpConfig;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.entity.LoginBean;
import com.almefen.example.event.ChangeUserInfoEvent;
import com.almefen.example.mvp.contract.LoginContract;
import com.almefen.example.mvp.model.LoginModel;
import com.almefen.example.mvp.presenter.LoginPresenter;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZSPTool;
import com.almefen.example.utils.ZToast;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs in with phone number and SMS code; the user must accept the user agreement first.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    @BindView(R.id.activity_login_tel_edittext)
    EditText activityLoginTelEdittext;
    @BindView(R.id.activiyt_login_authcode_edittext)
    EditText activiytLoginAuthcodeEdittext;
    @BindView(R.id.user_protocol_checkbox)
    CheckBox userProtocolCheckbox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this screen as its view, together with a fresh LoginModel.
        mPresenter.setVM(this, new LoginModel());
    }

    /**
     * Nothing to set up beyond the ButterKnife-bound views.
     */
    @Override
    protected void initView() {

    }

    @OnClick({R.id.activity_login_back_btn, R.id.activity_login_authcode_get_btn, R.id.activity_login_enter_btn, R.id.user_protocol_ll})
    public void onViewClicked(View view) {
        // Read once for every button and trimmed, so a phone entry of only spaces counts as empty.
        String phone = activityLoginTelEdittext.getText().toString().trim();
        switch (view.getId()) {
            case R.id.activity_login_back_btn:
                finish();
                break;
            case R.id.activity_login_authcode_get_btn:
                if (TextUtils.isEmpty(phone)) {
                    ZToast.showToast("请输入手机号");
                } else {
                    mPresenter.getCode(phone);
                }
                break;
            case R.id.activity_login_enter_btn:
                String code = activiytLoginAuthcodeEdittext.getText().toString().trim();
                // Checks run in the order phone, code, agreement. Only the first failing check
                // shows a toast, and the login request goes out only when all pass.
                if (TextUtils.isEmpty(phone)) {
                    ZToast.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ZToast.showToast("请输入验证码");
                } else if (!userProtocolCheckbox.isChecked()) {
                    ZToast.showToast("请先阅读并同意用户协议");
                } else {
                    mPresenter.login(phone, code);
                }
                break;
            case R.id.user_protocol_ll:
                Bundle bundle = new Bundle();
                // The agreement page opens in WebViewActivity through its url and title extras.
                bundle.putString("url", "https://api.voice-app.example/page/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE?app_id=YOUR_APP_ID");
                bundle.putString("title", "用户协议");
                ZActivityTool.skipActivity(this, WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    public void getCode() {
        // Called back by the presenter once the code request succeeds.
        ZToast.showToast("验证码已发送");
    }

    /**
     * Stores the user where GlobalModel reads it, tells the other screens and closes.
     */
    @Override
    public void login(LoginBean bean) {
        // The user is saved before the event is posted, so a subscriber that reads the stored user
        // already finds this one.
        ZSPTool.saveObj(SpConfig.fileKey2, SpConfig.userInfo, bean);
        EventBus.getDefault().post(new ChangeUserInfoEvent(bean.getUser_id()));
        ZToast.showToast("登录成功");
        finish();
    }
}
