/*
 * Handles the unregister screen. One method asks for an unregister code for a user id, and the
 * other sends logout with that user id and a code. Both read the token from MainApplication, bind
 * to mRootView's lifecycle and signal the view from onSuccess with no data.
 */
package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.mvp.contract.LogoutContract;

public class LogoutPresenter extends LogoutContract.Presenter {
    @Override
    public void logout(String userId,String vcode) {
        // The token is put first, so this method's two arguments become the model's second and
        // third.
        getModel().logout(MainApplication.getInstance().getToken(),userId,vcode)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        getView().logout();
                    }
                });
    }

    @Override
    public void getUnregisterCode(String userId) {
        getModel().getUnregisterCode(MainApplication.getInstance().getToken(),userId)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        // Only success is signalled, and the response is unused.
                        getView().getUnregisterCode();
                    }
                });
    }
}
