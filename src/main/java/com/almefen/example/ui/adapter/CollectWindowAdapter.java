package com.almefen.example.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.R;
import com.almefen.example.entity.CollectBean;

import java.util.List;

/**
 * Lists collected items in item_collect_window rows, showing only each title; select stores a
 * position and calls notifyDataSetChanged.
 */
public class CollectWindowAdapter extends BaseQuickAdapter<CollectBean.ItemsBean, BaseViewHolder> {
    private int select;

    /**
     * Every row is rebound on each call, even when the position has not changed.
     */
    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public CollectWindowAdapter(List<CollectBean.ItemsBean> data) {
        super(R.layout.item_collect_window, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.ItemsBean item) {
        helper.setText(R.id.tv_collect_name, item.getTitle());
    }
}
