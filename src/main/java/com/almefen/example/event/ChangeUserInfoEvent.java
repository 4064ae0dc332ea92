/*
 * Event object that carries one user id, set by the constructor or the setter.
 */
package com.almefen.example.event;

/**
 * @Describe 修改个人信息通知
 */

public class ChangeUserInfoEvent {
    /* 用户id */
    private int user_id;

    public ChangeUserInfoEvent(int user_id){
        this.user_id = user_id;
    }

    /**
     * The no-argument form leaves user_id at 0.
     */
    public ChangeUserInfoEvent(){}

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
