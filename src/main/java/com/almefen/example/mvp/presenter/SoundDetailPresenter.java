/*
 * Loads a sound packet's detail list and sends an action on one voice. Both read the token from
 * MainApplication, call the model, bind to mRootView's lifecycle and report to the view from
 * onSuccess.
 */
package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.mvp.contract.SoundDetailContract;

import java.util.List;

public class SoundDetailPresenter extends SoundDetailContract.Presenter {
    @Override
    public void getSoundDetailList(int id) {
        // The id goes to the model unchanged, with the token in front.
        getModel().getSoundDetailList(MainApplication.getInstance().getToken(),id)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<SoundPacketDetailListBean>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SoundPacketDetailListBean>> response) {
                        // The detail list body goes to the view.
                        getView().getSoundDetailList(response.getBody());
                    }
                });
    }

    @Override
    public void voiceAction(int voiceId,int actionType,String payId) {
        // The voiceId, actionType and payId are forwarded unchanged, and no check on actionType's
        // value happens here.
        getModel().voiceAction(MainApplication.getInstance().getToken(),voiceId,actionType,payId)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        // The view is told the action succeeded, and the response is not read.
                        getView().voiceAction();
                    }
                });
    }
}
