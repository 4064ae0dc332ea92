package com.almefen.example.entity;

import java.io.Serializable;

/**
 * The logged-in user. Serializable: it is stored with ZSPTool.saveObj and passed as the "bean" extra.
 */
public class LoginBean implements Serializable {
    private int user_id;
    private String nickName;
    private String intro;
    private String avatar;
    private String mobile;

    public int getUser_id() {
        return user_id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIntro() {
        return intro;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }
}
