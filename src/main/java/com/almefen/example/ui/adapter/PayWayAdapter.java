/*
 * Renders payment choices as selectable labels; select stores one position and rebinds all rows,
 * and convert swaps the background and text color for the selected row.
 */
package com.almefen.example.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.R;
import com.almefen.example.utils.ZUiUtils;

import java.util.List;

public class PayWayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first option starts selected.
     */
    private int select;

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public PayWayAdapter(List<String> data) {
        super(R.layout.item_pay_way, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The label is chosen by row position and the list string is replaced: rows 0 and 1 get
        // fixed names, and any later row gets an empty label.
        switch (helper.getAdapterPosition()) {
            case 0:
                item = "微信";
                break;
            case 1:
                item = "支付宝";
                break;
            default:
                item = "";
                break;
        }
        helper.setText(R.id.vip_pay_type_name_tv, item);
        TextView tv_name = helper.getView(R.id.vip_pay_type_name_tv);
        tv_name.setBackgroundResource(helper.getAdapterPosition() == select ? R.drawable.bg_pink_4dp : R.drawable.bg_stroke_gray_8dp);
        helper.setTextColor(R.id.vip_pay_type_name_tv, ZUiUtils.getColor(helper.getAdapterPosition() == select ? R.color.white : R.color.text_color_black));
    }
}
