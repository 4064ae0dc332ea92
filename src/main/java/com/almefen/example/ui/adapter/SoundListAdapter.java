/*
 * Fills home page sound package cards with an image, a title, a formatted play count and a lock
 * badge; select stores a position and rebinds every row.
 */
package com.almefen.example.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.entity.SoundPackageBean;
import com.almefen.example.utils.ZDataTool;

import java.util.List;

public class SoundListAdapter extends BaseQuickAdapter<SoundPackageBean.ItemsBean, BaseViewHolder> {
    private int select;

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public SoundListAdapter(List<SoundPackageBean.ItemsBean> data) {
        super(R.layout.item_home_voice_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundPackageBean.ItemsBean item) {
        Glide.with(MainApplication.getContext())
                .load(item.getImage())
                .into((ImageView) helper.getView(R.id.voice_package_item_image));
        helper.setText(R.id.voice_package_item_title, item.getTitle());
        // The raw play count goes through ZDataTool.getAmountValue before display.
        helper.setText(R.id.voice_play_count_txt, ZDataTool.getAmountValue(item.getPlayCount()));
        // The badge is visible only when isFree is 0. unlockType 2 picks the VIP image, and any
        // other value picks the ad image, even while the badge is hidden.
        helper.setVisible(R.id.voice_unlock_iv, item.getIsFree() == 0);
        helper.setImageResource(R.id.voice_unlock_iv, item.getUnlockType() == 2 ? R.drawable.vip_unlock : R.drawable.ad_unlock);
    }
}
