package com.almefen.example.entity;

import java.util.List;

/**
 * One page of the user's favourite packets, with the total count.
 */
public class CollectBean {
    private int totalItems;
    private int totalPages;
    private List<SoundPackageBean.ItemsBean> items;

    public int getTotalItems() {
        return totalItems;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<SoundPackageBean.ItemsBean> getItems() {
        return items;
    }

    /**
     * The same packet, as read back from the "collectlist" JSON cache by the floating window.
     */
    public static class ItemsBean extends SoundPackageBean.ItemsBean {
    }
}
