/*
 * Renders VIP plan cards whose text comes from the row position, not from the list item, with one
 * card highlighted. select stores that position and rebinds all rows. convert fills in the
 * duration, price and original price for rows 0 to 2 and recolors the card and its texts when it
 * is the selected one.
 */
package com.almefen.example.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.R;
import com.almefen.example.utils.ZUiUtils;

import java.util.List;

public class VipMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first plan starts highlighted.
     */
    private int select;

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public VipMenuAdapter(List<String> data) {
        super(R.layout.item_vip_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the first card shows the hover badge, whichever row is selected.
        boolean VIP_HOVER = helper.getAdapterPosition() == 0;
        String vip_duration_txt = "";
        String vip_price_txt = "";
        String vip_default_price = "";
        // Rows beyond 2 match no case and keep empty strings, so a fourth list item renders a
        // blank card.
        switch (helper.getAdapterPosition()) {
            case 0:
                vip_duration_txt = "1年";
                vip_price_txt = "￥28.80";
                vip_default_price = "￥216.00";
                break;
            case 1:
                vip_duration_txt = "半年";
                vip_price_txt = "￥18.80";
                vip_default_price = "￥108.00";
                break;
            case 2:
                vip_duration_txt = "1个月";
                vip_price_txt = "￥9.90";
                vip_default_price = "￥18.00";
                break;
        }

        helper.setText(R.id.vip_duration_tv, vip_duration_txt);
        helper.setText(R.id.vip_price_tv, vip_price_txt);
        helper.setText(R.id.vip_default_price_tv, vip_default_price);
        helper.setVisible(R.id.vip_hover_iv, VIP_HOVER);
        LinearLayout ll_title = helper.getView(R.id.vip_layout);
        // The selected card gets the pink background and white text on all four labels, including
        // vip_default_price_name, which is recolored but never given text here; other cards use
        // the gray stroke and their default colors.
        ll_title.setBackgroundResource(helper.getAdapterPosition() == select ? R.drawable.bg_pink_4dp : R.drawable.bg_stroke_gray_8dp);
        helper.setTextColor(R.id.vip_duration_tv, helper.getAdapterPosition() == select ?
                ZUiUtils.getColor(R.color.white) : ZUiUtils.getColor(R.color.vip_type_duration_default));
        helper.setTextColor(R.id.vip_price_tv, helper.getAdapterPosition() == select ?
                ZUiUtils.getColor(R.color.white) : ZUiUtils.getColor(R.color.vip_type_price_default));
        helper.setTextColor(R.id.vip_default_price_name, helper.getAdapterPosition() == select ?
                ZUiUtils.getColor(R.color.white) : ZUiUtils.getColor(R.color.vip_type_price_discount));
        helper.setTextColor(R.id.vip_default_price_tv, helper.getAdapterPosition() == select ?
                ZUiUtils.getColor(R.color.white) : ZUiUtils.getColor(R.color.vip_type_price_discount));
    }
}
