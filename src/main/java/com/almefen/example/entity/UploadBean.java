package com.almefen.example.entity;

/**
 * Answer of the avatar upload: where the stored image is served.
 */
public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
