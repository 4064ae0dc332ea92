/*
 * Wraps keyword search, which returns a page of sound packages, and the search-words list. Each
 * subscribes on IO and observes on the main thread.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.mvp.contract.SearchContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchModel implements SearchContract.Model {
    @Override
    public Flowable<BaseEntity<SoundPackageBean>> search(String token, String keyword, int pagenum) {
        // The pagenum argument passes through as given, and the response type is the same
        // BaseEntity<SoundPackageBean> that HomePageModel.getVoicePacket returns.
        return ApiClient.getApiInterface().search(token, keyword, pagenum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BaseEntity<List<String>>> searchWords(String token) {
        // Sends only the token and returns a list of plain strings.
        return ApiClient.getApiInterface().searchWords(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
