/*
 * MVP contract for phone-number login in two steps: request a verification code for the mobile
 * number, then log in with that number and code. The presenter adds the user key for the model,
 * and a successful login hands a LoginBean to the view.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseModel;
import com.almefen.example.base.BasePresenter;
import com.almefen.example.base.BaseView;
import com.almefen.example.entity.LoginBean;

import io.reactivex.Flowable;

public interface LoginContract {

    interface Model extends BaseModel{

        Flowable<BaseEntity> getCode(String userKey, String mobile);

        Flowable<BaseEntity<LoginBean>> login(String userKey, String mobile, String vcode);
    }

    interface View extends BaseView{
        /**
         * Takes no data because the model's code request returns a bare BaseEntity.
         */
        void getCode();

        void login(LoginBean bean);
    }

    abstract class Presenter extends BasePresenter<Model, View>{
        public abstract void getCode(String mobile);

        public abstract void login(String mobile, String vcode);
    }
}
