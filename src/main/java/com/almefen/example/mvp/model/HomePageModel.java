/*
 * Wraps two home page API calls: a paged sound-package list filtered by category, and the category
 * list. Each subscribes on the IO scheduler and observes on the Android main thread, so callers
 * can update views in their callbacks.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.entity.SoundCategoryBean;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.mvp.contract.HmePageContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePageModel implements HmePageContract.Model {
    @Override
    public Flowable<BaseEntity<SoundPackageBean>> getVoicePacket(String token, String categoryId, int page) {
        // The token, categoryId and page go straight to getSoundPackage, whose name differs from
        // this method's.
        return ApiClient.getApiInterface().getSoundPackage(token, categoryId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BaseEntity<List<SoundCategoryBean>>> getSoundCategory(String token) {
        // Only the token is sent, and the body is a whole list rather than a page.
        return ApiClient.getApiInterface().getSoundCategory(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
