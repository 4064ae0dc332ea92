/*
 * Runs the login screen's two requests: asking for a verification code, and logging in with phone
 * and code. Each reads the token from MainApplication, calls the model, binds to mRootView's
 * lifecycle and notifies the view from onSuccess.
 */
package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.LoginBean;
import com.almefen.example.mvp.contract.LoginContract;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void login(String phone, String code) {
        getModel().login(MainApplication.getInstance().getToken(), phone, code)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<LoginBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<LoginBean> response) {
                        // The LoginBean body goes to the view, and nothing here stores it.
                        getView().login(response.getBody());
                    }
                });
    }

    @Override
    public void getCode(String phone) {
        getModel().getCode(MainApplication.getInstance().getToken(), phone)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        // The response body is ignored, and the view is only told the request
                        // succeeded.
                        getView().getCode();
                    }
                });
    }
}
