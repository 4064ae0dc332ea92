/*
 * Serializable holder for five settings, two strings and three ints; each is read and written only
 * through its plain getter and setter, with no checks on the values stored.
 */
package com.almefen.example.entity;

import java.io.Serializable;

public class InitBean  implements Serializable {
    private String user_key;
    /**
     * The int fields stay 0 and the strings stay null until a setter is called, so an unset bean
     * reads as all zero and null.
     */
    private int enabled_ad;
    private int news_open_mode;
    private String news_open_link;
    private int enabled_agent;

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public int getEnabled_ad() {
        return enabled_ad;
    }

    public void setEnabled_ad(int enabled_ad) {
        this.enabled_ad = enabled_ad;
    }

    public int getNews_open_mode() {
        return news_open_mode;
    }

    public void setNews_open_mode(int news_open_mode) {
        this.news_open_mode = news_open_mode;
    }

    public String getNews_open_link() {
        return news_open_link;
    }

    public void setNews_open_link(String news_open_link) {
        this.news_open_link = news_open_link;
    }

    public int getEnabled_agent() {
        return enabled_agent;
    }

    public void setEnabled_agent(int enabled_agent) {
        this.enabled_agent = enabled_agent;
    }
}
