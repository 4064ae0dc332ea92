/*
 * Runs keyword search and loads the search-words list. Each method reads the token from
 * MainApplication, calls the matching model method and binds to mRootView's lifecycle. It then
 * forwards the body to a view method named getSearch or getSearchWords, which differs from the
 * presenter's own name.
 */
package com.almefen.example.mvp.presenter;

import com.almefen.example.MainApplication;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.mvp.contract.SearchContract;

import java.util.List;

public class SearchPresenter extends SearchContract.Presenter {
    @Override
    public void search(String keyword, int pagenum) {
        // The keyword and pagenum pass through unchanged, and an empty or null keyword is not
        // checked here.
        getModel().search(MainApplication.getInstance().getToken(),keyword,pagenum)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<SoundPackageBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<SoundPackageBean> response) {
                        getView().getSearch(response.getBody());
                    }
                });
    }

    @Override
    public void searchWord() {
        getModel().searchWords(MainApplication.getInstance().getToken())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<String>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<String>> response) {
                        // The word list body goes straight to the view.
                        getView().getSearchWords(response.getBody());
                    }
                });
    }
}
