/*
 * Lists recorded sounds, with an action panel that opens under at most one row. select toggles
 * that row, and convert shows the panel and marks the arrow only where the position matches.
 * Delete, rename and arrow taps are registered as child clicks for the host.
 */
package com.almefen.example.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.R;
import com.almefen.example.db.SoundRecordTable;

import java.util.List;

public class MySoundAdapter extends BaseQuickAdapter<SoundRecordTable, BaseViewHolder> {
    private int select = -1;

    public MySoundAdapter(List<SoundRecordTable> data) {
        super(R.layout.mine_audio_listview_item_mian, data);
    }

    /**
     * Tapping the open row again sets select to -1 and redraws only that row. Tapping another row
     * redraws all rows, so the old one collapses. Example: select(2) then select(2) leaves no row
     * open.
     */
    public void select(int position) {
        if (select == position) {
            select = -1;
            notifyItemChanged(position);
        } else {
            select = position;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundRecordTable item) {
        ImageView show = helper.getView(R.id.iv_show_hind_layout);
        show.setSelected(helper.getAdapterPosition() == select);
        // Numbering is position plus one, so row 0 named "a" reads "1.a.mp3".
        helper.setText(R.id.tv_name, (helper.getAdapterPosition() + 1) + "." + item.name + ".mp3");
        LinearLayout ll_hind = helper.getView(R.id.layout_audio_listview_item_hind);
        ll_hind.setVisibility(helper.getAdapterPosition() == select ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.audio_list_item_delete_btn);
        helper.addOnClickListener(R.id.audio_list_item_rename_btn);
        helper.addOnClickListener(R.id.iv_show_hind_layout);
    }
}
