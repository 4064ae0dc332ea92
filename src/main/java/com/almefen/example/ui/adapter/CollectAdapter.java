/*
 * Binds sound package items to item_collect rows: each row loads the item image into iv_image with
 * Glide and shows the title, the file size and a sentence built around the file count.
 */
package com.almefen.example.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.entity.SoundPackageBean;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<SoundPackageBean.ItemsBean, BaseViewHolder> {
    private int select;

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public CollectAdapter(List<SoundPackageBean.ItemsBean> data) {
        super(R.layout.item_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundPackageBean.ItemsBean item) {
        // Glide is bound to the application context rather than a screen, so the request follows
        // the application lifetime; into replaces any earlier request on a recycled ImageView.
        Glide.with(MainApplication.getContext())
                .load(item.getImage())
                .into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_file_size, item.getFileSize());
        // The count sits between a fixed Chinese prefix and suffix; a count of 3 shows the digit 3
        // between them.
        helper.setText(R.id.tv_file_num, "共" + item.getFileCount() + "个文件");
    }
}
