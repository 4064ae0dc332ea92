package com.almefen.example.entity;

/**
 * One sound of a voice packet; file is the URL of its audio.
 */
public class SoundPacketDetailListBean {
    private int id;
    private String title;
    private String file;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFile() {
        return file;
    }
}
