/*
 * Wraps two profile requests: a text update of nickname, intro and avatar for a user, and a
 * multipart image upload. For the upload, the caller builds the file part and the extra text
 * parts. Both subscribe on the IO scheduler and deliver on the Android main thread.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.entity.UploadBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.mvp.contract.UserInfoContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoModel implements UserInfoContract.Model {
    @Override
    public Flowable<BaseEntity> changeInfo(String userKey,
                                           String userId,
                                           String nickName,
                                           String intro,
                                           String avatar) {
        // The five String arguments are positional, so reordering any of them still compiles but
        // sends values under the wrong names.
        return ApiClient.getApiInterface().changeInfo(userKey, userId,
                nickName, intro, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BaseEntity<UploadBean>> uploadImage(MultipartBody.Part file,
                                                        Map<String,
                                                                RequestBody> map) {
        // The part and map are sent as received, and this method adds no user key or id itself, so
        // the caller must put them in the map.
        return ApiClient.getApiInterface().uploadImage(file,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
