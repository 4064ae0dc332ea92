/*
 * Wraps two sound-packet requests: the detail list for a packet id, and an action on one voice
 * given by voiceId, actionType and payId. Both subscribe on IO and observe on the main thread.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.base.BaseEntity;
import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.mvp.contract.SoundDetailContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SoundDetailModel implements SoundDetailContract.Model {
    @Override
    public Flowable<BaseEntity<List<SoundPacketDetailListBean>>> getSoundDetailList(String token, int id) {
        // The id goes to getVoicePacketDetaiList unchanged, and the body is a whole list, not a
        // page.
        return ApiClient.getApiInterface().getVoicePacketDetaiList(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BaseEntity> voiceAction(String token, int voiceId,int actionType,String payId) {
        // Returns a raw BaseEntity, so callers learn of completion only and get no body.
        return ApiClient.getApiInterface().voiceAction(token, voiceId,actionType,payId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
