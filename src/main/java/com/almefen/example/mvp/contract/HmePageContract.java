/*
 * MVP contract for the home page: the presenter loads the list of sound categories, then pages of
 * voice packages for a chosen category, and passes each result to the matching view callback. The
 * model takes the user key, which the presenter obtains itself.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseModel;
import com.almefen.example.base.BasePresenter;
import com.almefen.example.base.BaseView;
import com.almefen.example.entity.SoundCategoryBean;
import com.almefen.example.entity.SoundPackageBean;

import io.reactivex.Flowable;

import java.util.List;

public interface HmePageContract {

    interface Model extends BaseModel {

        Flowable<BaseEntity<List<SoundCategoryBean>>> getSoundCategory(String userKey);

        Flowable<BaseEntity<SoundPackageBean>> getVoicePacket(String userKey, String categoryId, int pagenum);
    }

    interface View extends BaseView{
        void getSoundCategory(List<SoundCategoryBean> bean);
        void getVoicePacket(SoundPackageBean soundPackageBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getSoundCategory();
        /**
         * categoryId is passed on as a String and pagenum selects the page; both go unchanged to
         * the model's getVoicePacket.
         */
        public abstract void getVoicePacket(String categoryId, int pagenum);

    }
}
