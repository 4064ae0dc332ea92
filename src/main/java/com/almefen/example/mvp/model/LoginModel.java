/*
 * Wraps the login request and the verification-code request. Both build the call through
 * ApiClient, subscribe on the IO scheduler and observe on the Android main thread.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.entity.LoginBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.mvp.contract.LoginContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<BaseEntity<LoginBean>> login(String token, String phone, String vcode) {
        // All three arguments are Strings, so a swapped order would still compile but send values
        // in the wrong fields.
        return ApiClient.getApiInterface().login(token, phone, vcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BaseEntity> getCode(String token, String phone) {
        // Returns a raw BaseEntity with no body type, since callers only learn that the request
        // completed.
        return ApiClient.getApiInterface().getCode(token, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
