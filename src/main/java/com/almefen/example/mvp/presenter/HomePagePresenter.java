/*
 * Drives the home page's two loads, the category list and the paged sound packages for one
 * category. Each method reads the current token from MainApplication, calls the matching model
 * method and binds the stream to mRootView's lifecycle. It then forwards the response body to the
 * view from onSuccess. The two calls are independent, and nothing here orders them.
 */
package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.SoundCategoryBean;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.mvp.contract.HmePageContract;

import java.util.List;

public class HomePagePresenter extends HmePageContract.Presenter {
    @Override
    public void getVoicePacket(String categoryId,int page) {
        // The token goes first, then categoryId and page as the caller passed them.
        getModel().getVoicePacket(MainApplication.getInstance().getToken(),categoryId,page)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<SoundPackageBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<SoundPackageBean> response) {
                        // No failure callback is overridden here, so outcomes other than success
                        // go to BaseNetSubscriber's own handling.
                        getView().getVoicePacket(response.getBody());
                    }
                });
    }

    @Override
    public void getSoundCategory() {
        getModel().getSoundCategory(MainApplication.getInstance().getToken())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<SoundCategoryBean>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SoundCategoryBean>> response) {
                        // Forwards the category list body to the view.
                        getView().getSoundCategory(response.getBody());
                    }
                });
    }
}
