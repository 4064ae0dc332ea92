/*
 * Wraps two requests, one fetching an unregister code for a user and one sending logout with a
 * user id and code. Both run on the IO scheduler and deliver on the main thread.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.http.ApiClient;
import com.almefen.example.mvp.contract.LogoutContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogoutModel implements LogoutContract.Model {

    @Override
    public Flowable<BaseEntity> logout(String token, String userId, String vcode) {

        // The token, userId and vcode are all Strings, so this order must match the API interface
        // or values land in the wrong fields without a compile error.
        return ApiClient.getApiInterface().logout(token, userId, vcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BaseEntity> getUnregisterCode(String token, String userId) {
        // The result is a raw BaseEntity, and no body is typed.
        return ApiClient.getApiInterface().getUnregisterCode(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
