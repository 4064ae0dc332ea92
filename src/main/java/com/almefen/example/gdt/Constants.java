/*
 * Static, non-final identifiers passed to the ad SDK constructors in the ad classes; since none is
 * final, each can be reassigned before an ad is created.
 */
package com.almefen.example.gdt;

public class Constants {


    public static String GDT_AppID="YOUR_GDT_APP_ID";// 广点通id
    public static String GDT_SplashPosID="YOUR_GDT_SPLASH_POS_ID";//开屏广告

    public static String GDT_Banner2PosID="YOUR_GDT_BANNER2_POS_ID";//Banner广告

    public static String GDT_Inster2PosID="YOUR_GDT_INTERSTITIAL2_POS_ID";//插屏广告

    public static String GDT_VideosPosID ="YOUR_GDT_VIDEO_POS_ID";//视频广告
}
