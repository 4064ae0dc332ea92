/*
 * Fetches one page of collected items for a token through the API client, subscribing on the
 * RxJava IO scheduler and delivering results on the Android main thread.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.entity.CollectBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.mvp.contract.CollectContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CollectModel implements CollectContract.Model {
    @Override
    public Flowable<BaseEntity<CollectBean>> getCollect(String token, int page) {
        // The page number passes through unchanged, and no bounds check happens here.
        return ApiClient.getApiInterface().getCollect(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
