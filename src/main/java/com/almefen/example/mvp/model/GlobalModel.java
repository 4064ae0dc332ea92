/*
 * Reads stored session state through ZSPTool: the saved user object, an auth flag, the token
 * string and an init object. It makes no network calls.
 */
package com.almefen.example.mvp.model;

import com.almefen.example.entity.InitBean;
import com.almefen.example.entity.LoginBean;
import com.almefen.example.mvp.contract.GlobalContract;
import com.almefen.example.utils.ZSPTool;

public class GlobalModel implements GlobalContract.Model {
    @Override
    public LoginBean getUserInfo() {
        // The cast throws ClassCastException if an object of another type is stored under this
        // key.
        return (LoginBean) ZSPTool.getObj("fileKey2", "userinfo");
    }

    @Override
    public boolean isLogin() {
        // Looks up the same file key and key that getUserInfo reads, so login status here means a
        // stored user object is present.
        return null != ZSPTool.getObj("fileKey2", "userinfo");
    }

    @Override
    public boolean isAuth() {
        return ZSPTool.getBoolean("isAuth");
    }

    @Override
    public String getToken() {
        return ZSPTool.getString("user_token");
    }

    public InitBean getInitBean() {
        // Reads from "fileKey", not the "fileKey2" used for the user data above.
        return (InitBean) ZSPTool.getObj("fileKey", "initBean");
    }
}
