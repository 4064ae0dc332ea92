/*
 * Holds the response of the user info call. resultCode follows BaseEntity's success rule, and each
 * link_ad row has a title, an image and a target link.
 */
package com.almefen.example.entity;

import java.util.List;

/**
 * Answer of /api/user/info: the BaseEntity fields with the user as body, plus the link-ad rows.
 */
public class UserInfoEntity {
    private int resultCode;
    private LoginBean body;
    /**
     * Named link_ad to match the JSON key, since no name annotation is used.
     */
    private List<LinkAdBean> link_ad;

    public int getResultCode() {
        return resultCode;
    }

    public LoginBean getBody() {
        return body;
    }

    public List<LinkAdBean> getLink_ad() {
        return link_ad;
    }

    public static class LinkAdBean {
        private String title;
        private String image;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
