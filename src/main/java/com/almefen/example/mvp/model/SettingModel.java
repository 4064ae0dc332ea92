/*
 * Requests a user's profile by token and numeric user id, running on the IO scheduler and
 * delivering on the main thread.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.entity.UserInfoEntity;
import com.almefen.example.http.ApiClient;
import com.almefen.example.mvp.contract.SettingContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingModel implements SettingContract.Model {
    @Override
    public Flowable<UserInfoEntity> getUserInfo(String token, int userid) {
        // Unlike the other models, the result is a UserInfoEntity itself rather than one wrapped
        // in BaseEntity.
        return ApiClient.getApiInterface().getUserInfo(token, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
