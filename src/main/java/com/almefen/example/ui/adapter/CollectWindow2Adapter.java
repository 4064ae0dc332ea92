package com.almefen.example.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.R;
import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.utils.ZUiUtils;

import java.util.List;

public class CollectWindow2Adapter extends BaseQuickAdapter<SoundPacketDetailListBean, BaseViewHolder> {

    private int select = -1;
    private boolean play;

    public void setPlay(boolean play) {
        this.play = play;
    }

    public CollectWindow2Adapter(List<SoundPacketDetailListBean> data) {
        super(R.layout.item_collect_window, data);
    }

    /**
     * On the current row, keepSelected true only redraws it and false clears the selection to -1,
     * meaning none. Any other row becomes the selection, and only the old and new rows are
     * redrawn.
     */
    public void select(int position, boolean keepSelected) {
        if (select == position) {
            if (keepSelected) notifyItemChanged(position);
            else {
                select = -1;
                notifyItemChanged(position);
            }
        } else {
            int previous = select;
            select = position;
            if (previous != -1) notifyItemChanged(previous);
            notifyItemChanged(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundPacketDetailListBean item) {
        // Numbering is 1-based, e.g. position 0 shows "1.title".
        helper.setText(R.id.tv_collect_name, (helper.getAdapterPosition() + 1) + "." + item.getTitle());
        // The highlight needs both the selected row and play. setPlay does not redraw, so a notify
        // or a select call must follow it.
        helper.setTextColor(R.id.tv_collect_name, helper.getAdapterPosition() == select && play ?
                ZUiUtils.getColor(R.color.tab_text_selected) : ZUiUtils.getColor(R.color.colorWhite));
    }
}
