/*
 * Shows sound category names as tabs; select stores the chosen position and rebinds every row, and
 * convert marks both the text and the image of that row as selected.
 */
package com.almefen.example.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.R;
import com.almefen.example.entity.SoundCategoryBean;

import java.util.List;

public class VoiceTitleAdapter extends BaseQuickAdapter<SoundCategoryBean, BaseViewHolder> {
    private int select;

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public VoiceTitleAdapter(List<SoundCategoryBean> data) {
        super(R.layout.item_voice_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundCategoryBean item) {
        TextView tv_title = helper.getView(R.id.tv_voice_title);
        // Both views take the selected state, so a selector on either one follows the current tab;
        // select starts at 0, so the first tab is marked at first.
        tv_title.setSelected(helper.getAdapterPosition() == select);
        helper.setText(R.id.tv_voice_title, item.getName());
        ImageView iv_title = helper.getView(R.id.iv_voice_title);
        iv_title.setSelected(helper.getAdapterPosition() == select);
    }
}
