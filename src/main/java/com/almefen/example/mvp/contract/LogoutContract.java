/*
 * MVP contract for account cancellation: the presenter first requests a cancellation code for the
 * user id, then submits that id with the received code. Neither step returns a payload, so both
 * view callbacks take no arguments.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseModel;
import com.almefen.example.base.BasePresenter;
import com.almefen.example.base.BaseView;

import io.reactivex.Flowable;

public interface LogoutContract {

    interface Model extends BaseModel{

        Flowable<BaseEntity> getUnregisterCode(String userKey, String userId);

        Flowable<BaseEntity> logout(String userKey, String userId, String vcode);
    }

    interface View extends BaseView{
        void getUnregisterCode();

        void logout();
    }

    abstract class Presenter extends BasePresenter<Model, View>{
        public abstract void getUnregisterCode(String userId);

        public abstract void logout(String userId, String vcode);
    }
}
