/*
 * Shows delay labels with one highlighted row; setPosition records the chosen row, hands it to
 * ZSPTool under the key "floatPosition" and rebinds every row.
 */
package com.almefen.example.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.R;
import com.almefen.example.utils.ZSPTool;
import com.almefen.example.utils.ZUiUtils;

import java.util.List;

public class DelayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setPosition is called.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
        ZSPTool.putInt("floatPosition", position);
        notifyDataSetChanged();
    }

    public DelayAdapter(List<String> data) {
        super(R.layout.item_delay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView name = helper.getView(R.id.tv_delay_second);
        // The chosen row gets the playing color and a visible check icon; every other row is white
        // with the icon hidden.
        name.setTextColor(ZUiUtils.getColor(position == helper.getAdapterPosition() ? R.color.text_float_playing : R.color.colorWhite));
        helper.setText(R.id.tv_delay_second, item);
        helper.setVisible(R.id.iv_delay_select, position == helper.getAdapterPosition());
    }
}
