/*
 * MVP contract for a voice package's detail screen: the presenter loads the package's item list by
 * voice id and performs actions on the package. An action returns no payload, so the view's
 * voiceAction callback takes no arguments.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseModel;
import com.almefen.example.base.BasePresenter;
import com.almefen.example.base.BaseView;
import com.almefen.example.entity.SoundPacketDetailListBean;

import io.reactivex.Flowable;

import java.util.List;

public interface SoundDetailContract {

    interface Model extends BaseModel{

        Flowable<BaseEntity<List<SoundPacketDetailListBean>>> getSoundDetailList(String userKey, int voiceId);

        Flowable<BaseEntity> voiceAction(String userKey, int voiceId, int actionType, String payId);

    }

    interface View extends BaseView{

        void getSoundDetailList(List<SoundPacketDetailListBean> list);

        void voiceAction();

    }

    abstract class Presenter extends BasePresenter<Model, View>{

        public abstract void getSoundDetailList(int voiceId);

        /**
         * actionType and payId go unchanged to the model, which adds the user key.
         */
        public abstract void voiceAction(int voiceId, int actionType, String payId);

    }
}
