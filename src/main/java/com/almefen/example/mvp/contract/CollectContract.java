/*
 * MVP contract for the favourites list, loaded one page at a time. The presenter asks the model
 * for the page, and the view receives the resulting CollectBean.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseModel;
import com.almefen.example.base.BasePresenter;
import com.almefen.example.base.BaseView;
import com.almefen.example.entity.CollectBean;

import io.reactivex.Flowable;

public interface CollectContract {

    interface Model extends BaseModel {
        Flowable<BaseEntity<CollectBean>> getCollect(String userKey, int pagenum);
    }

    interface View extends BaseView{
        void getCollect(CollectBean collectBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Only the page number comes in; the presenter must supply the user key the model needs.
         */
        public abstract void getCollect(int pagenum);
    }
}
