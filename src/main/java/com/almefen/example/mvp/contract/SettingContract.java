/*
 * MVP contract for the settings screen, which loads a user's info by numeric id. The model returns
 * UserInfoEntity directly, not wrapped in BaseEntity, and the view receives that same entity.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseModel;
import com.almefen.example.base.BasePresenter;
import com.almefen.example.base.BaseView;
import com.almefen.example.entity.UserInfoEntity;

import io.reactivex.Flowable;

public interface SettingContract {

    interface Model extends BaseModel {

        Flowable<UserInfoEntity> getUserInfo(String userKey, int userId);
    }

    interface View extends BaseView{
        void getUserInfo(UserInfoEntity entity);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getUserInfo(int userId);
    }

}
