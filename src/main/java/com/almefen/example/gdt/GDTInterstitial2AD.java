/*
 * Loads a unified interstitial ad for an activity and shows it as soon as it is ready, using this
 * object as the ad listener and, for video ads, as the media listener. Each showAD(Activity) call
 * closes and destroys any previous ad before creating a new one, so one ad is held at a time.
 * Loading is asynchronous: onADReceive chooses whether to show at once or wait for onVideoCached,
 * and the other callbacks only log.
 */
package com.almefen.example.gdt;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * 插屏广告2.0
 */
public class GDTInterstitial2AD implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private  Activity activity;
    private UnifiedInterstitialAD iad;

    /**
     * Releases the held ad if one exists; the reference is kept, and showAD(Activity) still runs
     * close and destroy on it before building a new one.
     */
    public void onDestroy() {
        if (iad != null) {
            iad.destroy();
        }
    }


    public void showAD(Activity activity) {
        this.activity=activity;
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // This object is passed as listener, so the callbacks below drive showing; nothing is
        // shown from this method.
        iad = new UnifiedInterstitialAD(activity, Constants.GDT_AppID, Constants.GDT_Inster2PosID, this); // 传入Activity
        iad.loadAD();

    }


    /**
     * 展示插屏广告
     */
    private void showAD() {
        // A video ad is shown from onVideoCached, any other ad from onADReceive.
        if (iad != null) {
            iad.show();
        } else {
            AppLog.d("请加载广告后再进行展示 ！ ");
        }
    }

    @Override
    public void onADReceive() {
        AppLog.d("广告加载成功 ！ ");
        // The media listener is attached only for pattern type 2, which the trailing comment marks
        // as video. Other types receive no video callbacks, so they are shown now.
        if (iad.getAdPatternType() == 2) { // 视频广告
            iad.setMediaListener(this);
        } else {
            showAD();
        }
        // Logged after the show decision, so for non-video ads show has already been requested
        // when the price is printed.
        AppLog.d("eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());
    }

    @Override
    public void onVideoCached() {
        // Video 素材缓存成功，此时展示广告
        AppLog.i("onVideoCached");
        showAD();
    }

    /**
     * Failure is only logged; no retry is made and nothing is shown.
     */
    @Override
    public void onNoAD(AdError error) {
        // 当广告素材加载失败时，会回调该方法，返回错误码与错误信息
        AppLog.d("noNoAD " + String.format(Locale.getDefault(),
                "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onADOpened() {
        // 插页广告页面已经被打开是回调
        AppLog.i("onADOpened");
    }

    @Override
    public void onADExposure() {
        AppLog.i("onADExposure");
    }

    @Override
    public void onADClicked() {
        // The click URL comes from the ad's ext map; if that map is null, an empty string is
        // logged instead.
        AppLog.i("onADClicked : " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADLeftApplication() {
        AppLog.i("onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        AppLog.i("onADClosed");
    }

    @Override
    public void onVideoInit() {
        AppLog.i("onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        AppLog.i("onVideoLoading");
    }

    @Override
    public void onVideoReady(long duration) {
        AppLog.i("onVideoReady, duration = " + duration);
    }

    @Override
    public void onVideoStart() {
        AppLog.i("onVideoStart");
    }

    @Override
    public void onVideoPause() {
        AppLog.i("onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        AppLog.i("onVideoComplete");
    }

    @Override
    public void onVideoError(AdError error) {
        AppLog.i("onVideoError, code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen() {
        AppLog.i("onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        AppLog.i("onVideoPageClose");
    }
}
