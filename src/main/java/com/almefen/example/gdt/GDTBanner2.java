/*
 * Creates one unified banner ad view, sizes it from the screen, attaches it through the caller's
 * container to the activity's content, and then starts loading; closing removes and destroys it.
 * The view is kept between calls and rebuilt only after doCloseBanner has set it to null, and the
 * container reference is kept so that closing can clear it. Every listener callback here only
 * writes a debug log line.
 */
package com.almefen.example.gdt;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * Banner2.0 广告
 */
public class GDTBanner2 implements UnifiedBannerADListener {
    /**
     * 展示Ad的容器
     **/
    private ViewGroup bannerContainer;
    private UnifiedBannerView bv;


    /**
     * 创建Banner广告View并展示
     *
     * @param activity
     * @param container
     */
    public void showBanner(Activity activity, ViewGroup container) {
        bannerContainer = container;
        if (bv == null) {
            bv = new UnifiedBannerView(activity, Constants.GDT_AppID, Constants.GDT_Banner2PosID, this);
        }
        //设置宽高
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The longer screen side is used, so the size is the same in portrait and landscape.
            int winWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
            // Integer division runs first: a 1920-pixel side gives 1920/15 = 128, times 6 = 768
            // wide, and 768/6.4 rounds to 120 high.
            int adWidth = winWidth / 15 * 6;
            int adHeight = Math.round(adWidth / 6.4f);
            {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);

                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                container.addView(bv);


                // The layout params size and place the container, not the ad view; any exception
                // while measuring or attaching is only printed, and loading below still runs.
                activity.addContentView(container, layoutParams);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bv != null) {
            bv.loadAD();
        }
    }

    /**
     * 关闭Banner广告View
     */
    public void doCloseBanner() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        if (bv != null) {
            // Nulling after destroy makes the next showBanner build a fresh view; the emptied
            // container stays where it was added.
            bv.destroy();
            bv = null;
        }

    }

    /**
     * 请求广告条数据成功后调用
     */
    @Override
    public void onADReceive() {
        AppLog.d("广点通-Banner2.0-onADReceive");

    }

    /**
     * 请求广告条数据失败后调用
     */
    @Override
    public void onNoAD(AdError error) {
        AppLog.d("广点通-Banner2.0-onNoAD:" + String.format(Locale.getDefault(),
                "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 当广告曝光时调用
     */
    @Override
    public void onADExposure() {
        AppLog.d("广点通-Banner2.0-onADExposure");
    }

    /**
     * 当广告关闭时调用
     */
    @Override
    public void onADClosed() {
        AppLog.d("广点通-Banner2.0-onADClosed");
    }

    /**
     * 当广告点击时调用
     */
    @Override
    public void onADClicked() {
        AppLog.d("广点通-Banner2.0-onADClicked");
    }

    /**
     * 当广告因用户操作离开当前app时调用
     */
    @Override
    public void onADLeftApplication() {
        AppLog.d("广点通-Banner2.0-onADLeftApplication");
    }

    /**
     * 当广告打开浮层时调用
     */
    @Override
    public void onADOpenOverlay() {
        AppLog.d("广点通-Banner2.0-onADOpenOverlay");
    }

    /**
     * 当浮层关闭时调用
     */
    @Override
    public void onADCloseOverlay() {
        AppLog.d("广点通-Banner2.0-onADCloseOverlay");
    }
}
