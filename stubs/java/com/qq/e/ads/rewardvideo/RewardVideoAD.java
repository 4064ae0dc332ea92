// Stand-in for the GDT ad SDK (not served): a reward video that never loads; every load answers no ad.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onError(new AdError(5004, "没有广告")));
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAD() {
    }
}
