/*
 * MVP contract for voice-package search: the presenter fetches suggested search words and runs
 * paged keyword searches. Results go to the view as a word list and as SoundPackageBean pages, the
 * same result type the home page uses. The user key for the model is supplied by the presenter.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseModel;
import com.almefen.example.base.BasePresenter;
import com.almefen.example.base.BaseView;
import com.almefen.example.entity.SoundPackageBean;

import io.reactivex.Flowable;

import java.util.List;

public interface SearchContract {

    interface Model extends BaseModel{

        Flowable<BaseEntity<SoundPackageBean>> search(String userKey, String keyword, int pagenum);

        Flowable<BaseEntity<List<String>>> searchWords(String userKey);
    }

    interface View extends BaseView{
        void getSearch(SoundPackageBean soundPackageBean);

        void getSearchWords(List<String> list);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * pagenum selects the page of results for the keyword, passed unchanged to the model's
         * search.
         */
        public abstract void search(String keyword, int pagenum);

        public abstract void searchWord();

    }
}
