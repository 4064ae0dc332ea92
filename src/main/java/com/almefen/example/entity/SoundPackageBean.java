/*
 * Holds one page of voice packets as a read-only model filled from JSON by field name. totalPages
 * tells callers how many pages exist, and items holds the packets of this page.
 */
package com.almefen.example.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of voice packets (category list and search).
 */
public class SoundPackageBean {
    private int totalPages;
    private List<ItemsBean> items;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /** A voice packet (the "item" extra); isFree/isLike/isFollow are 0 or 1, unlockType 2 means VIP. */
    public static class ItemsBean implements Serializable {
        /**
         * Field names match the JSON keys. Counts are plain ints, and fileSize is text as sent.
         * Serializable lets the whole packet go into an intent extra.
         */
        private int id;
        private String title;
        private String image;
        private int playCount;
        private int likeCount;
        private int fileCount;
        private String fileSize;
        private int isFree;
        private int unlockType;
        private int isLike;
        private int isFollow;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getFileCount() {
            return fileCount;
        }

        public String getFileSize() {
            return fileSize;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getUnlockType() {
            return unlockType;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * This is the only setter, so the follow flag (0 or 1) can be changed on the local object.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
