/*
 * Loads a page of collected items. It reads the token from MainApplication, calls the model,
 * composes bindToLifecycle on mRootView before subscribing, and hands the response body to the
 * view in onSuccess.
 */
package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.CollectBean;
import com.almefen.example.mvp.contract.CollectContract;

public class CollectPresenter extends CollectContract.Presenter {

    @Override
    public void getCollect(int page) {
        // The token is read fresh from MainApplication on each call, not kept in the presenter.
        getModel().getCollect(MainApplication.getInstance().getToken(),page)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<CollectBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<CollectBean> response) {
                        // Only the body is passed on, and the wrapper's other fields stay here.
                        getView().getCollect(response.getBody());
                    }
                });

    }
}
