/*
 * Shared string constants that name preference files and keys for ZSPTool, plus an app id.
 * MainApplication reads collectlist and floatPosition from these, and clears the user files on
 * logout.
 */
package com.almefen.example;

public class SpConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String fileKey = "fileKey";
    public static final String initBean = "initBean";
    public static final String urlBean = "urlBean";
    public static final String token = "user_token";
    public static final String isFirstInsall = "isFirstInsall";
    public static final String isLogin = "isLogin";
    public static final String fileKey2 = "fileKey2";
    public static final String userInfo = "userinfo";
    /**
     * Used as the JSON cache key read by getCollectList, and also as the preference file that
     * clearUserData clears.
     */
    public static final String collectlist = "collectlist";
    public static final String floatPosition = "floatPosition";
    public static final String adSwitch = "ad_switch";
    public static final String isAuth = "isAuth";

}
