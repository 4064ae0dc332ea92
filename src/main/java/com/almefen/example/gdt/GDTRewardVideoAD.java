/*
 * Builds a reward video ad for one sound item, shows it the moment it loads, and opens the detail
 * screen with that item both when the reward fires and when loading or playback fails. The
 * listener is an anonymous class that reads the rewardVideoAD field, so it acts on whatever ad the
 * field holds at callback time. Navigation is posted through the caller's Handler rather than run
 * inside the SDK callback.
 */
package com.almefen.example.gdt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.ui.activity.SoundDetailActivity;
import com.almefen.example.utils.ZActivityTool;

import java.util.Locale;

/**
 * 广点通激励视频，奖励发放或加载出错后跳转到音色详情页
 */
public class GDTRewardVideoAD {

    /**
     * Package-private and replaced on every showRewardVideoAD call.
     */
    RewardVideoAD rewardVideoAD;

    public void showRewardVideoAD(final Activity activity, Handler mHandler, final SoundPackageBean.ItemsBean itemsBean){
        rewardVideoAD = new RewardVideoAD(activity, Constants.GDT_AppID, Constants.GDT_VideosPosID
                , new RewardVideoADListener() {

            @Override

            public void onADLoad() {
                AppLog.i("广点通-激励视频-onADLoad");
                // Shown on load, without waiting for onVideoCached, which only logs.
                rewardVideoAD.showAD();
            }

            @Override

            public void onVideoCached() {
                AppLog.i("广点通-激励视频-onVideoCached");
            }

            @Override

            public void onADShow() {
                AppLog.i("广点通-激励视频-onADShow");
            }

            @Override

            public void onADExpose() {
                AppLog.i("广点通-激励视频-onADExpose");
            }

            @Override

            public void onReward() {
                AppLog.i("广点通-激励视频-onReward");

                // Posting runs the navigation on the thread of mHandler's Looper; the item travels
                // as a Serializable under the key item.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item",itemsBean);
                        ZActivityTool.skipActivity(activity, SoundDetailActivity.class,bundle);
                    }
                });
            }

            @Override

            public void onADClick() {
                AppLog.i("广点通-激励视频-onADClick");
            }

            @Override

            public void onVideoComplete() {
                AppLog.i("广点通-激励视频-onVideoComplete");
            }

            @Override

            public void onADClose() {
                AppLog.i("广点通-激励视频-onADClose");
            }

            @Override

            public void onError(AdError error) {
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                AppLog.i("广点通-激励视频-onError:" + msg);

                // The same navigation as onReward, so the user reaches the detail screen even when
                // no ad is shown.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item",itemsBean);
                        ZActivityTool.skipActivity(activity, SoundDetailActivity.class,bundle);
                    }
                });

            }

        });

        // Only starts loading; everything after, including showing and navigation, happens in the
        // listener.
        rewardVideoAD.loadAD();
    }
}
