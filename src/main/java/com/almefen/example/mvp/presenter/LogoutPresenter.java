package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.mvp.contract.LogoutContract;

public class LogoutPresenter extends LogoutContract.Presenter {
    @Override
    public void logout(String userkey,String userId) {
        getModel().logout(MainApplication.getInstance().getToken(),userkey,userId)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        getView().logout();
                    }
                });
    }

    @Override
    public void getUnregisterCode(String phone) {
        getModel().getUnregisterCode(MainApplication.getInstance().getToken(),phone)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        getView().getUnregisterCode();
                    }
                });
    }
}
