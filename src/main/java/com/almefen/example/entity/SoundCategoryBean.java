package com.almefen.example.entity;

/**
 * A voice-packet category of the home tab.
 */
public class SoundCategoryBean {
    private String categoryId;
    private String name;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
