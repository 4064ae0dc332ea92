/*
 * Model contract for app-wide session data. Its four accessors return values directly rather than
 * through Flowables.
 */
package com.almefen.example.mvp.contract;

import com.almefen.example.base.BaseModel;
import com.almefen.example.entity.LoginBean;

public interface GlobalContract {

    interface Model extends BaseModel{

        LoginBean getUserInfo();

        boolean isLogin();

        String getToken();

        boolean isAuth();

    }

}
