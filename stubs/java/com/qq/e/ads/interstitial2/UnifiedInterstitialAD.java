// Stand-in for the GDT ad SDK (not served): an interstitial that never loads; every load answers no ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener mListener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onNoAD(new AdError(5004, "没有广告"));
            }
        });
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show() {
    }

    public void close() {
    }

    public void destroy() {
        mListener = null;
    }

    /** No video ad is ever loaded, so the media listener is never called. */
    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    /** The values below belong to a loaded ad; with none loaded they are unknown. */
    public int getAdPatternType() {
        return 0;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExt() {
        return null;
    }
}
