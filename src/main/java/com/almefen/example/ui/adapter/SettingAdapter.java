/*
 * Binds link ad entries from user info to item_setting rows, loading each image with Glide into
 * iv_setting_image and showing the entry title.
 */
package com.almefen.example.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.entity.UserInfoEntity;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<UserInfoEntity.LinkAdBean, BaseViewHolder> {
    private int select;

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public SettingAdapter(List<UserInfoEntity.LinkAdBean> data) {
        super(R.layout.item_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoEntity.LinkAdBean item) {
        // The load is tied to the application context, not to a screen; into on a recycled row's
        // ImageView replaces that view's pending request.
        Glide.with(MainApplication.getContext())
                .load(item.getImage())
                .into((ImageView) helper.getView(R.id.iv_setting_image));
        helper.setText(R.id.tv_setting_name, item.getTitle());
    }
}
