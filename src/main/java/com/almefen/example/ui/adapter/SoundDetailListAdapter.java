/*
 * Lists the clips of a sound package. One selected row opens a send panel and, while play is true,
 * is shaded and shows an animated play icon. select moves or clears the selection and redraws only
 * the affected rows. setPlay changes the flag without redrawing, so the change shows only after
 * select or another notify call rebinds the row. Share and arrow buttons are registered as child
 * clicks for the host.
 */
package com.almefen.example.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almefen.example.MainApplication;
import com.almefen.example.R;
import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.utils.ZUiUtils;

import java.util.List;

public class SoundDetailListAdapter extends BaseQuickAdapter<SoundPacketDetailListBean, BaseViewHolder> {

    /**
     * -1 means no row is selected; convert compares each row position against it.
     */
    private int select = -1;
    private boolean play;

    public void setPlay(boolean play) {
        this.play = play;
    }

    public SoundDetailListAdapter(List<SoundPacketDetailListBean> data) {
        super(R.layout.sound_detail_listview_item_mian, data);
    }

    /**
     * On the current row, keepSelected true only redraws it and false clears the selection to -1.
     * Any other row becomes the selection, and only the old and new rows are redrawn, so the other
     * rows keep their state.
     */
    public void select(int position, boolean keepSelected) {
        // Example: with row 3 selected, select(5, false) redraws rows 3 and 5; a second select(5,
        // false) clears the selection to -1 and redraws row 5.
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
        ImageView show = helper.getView(R.id.iv_show_hind_layout);
        show.setSelected(helper.getAdapterPosition() == select);
        helper.setText(R.id.tv_name, (helper.getAdapterPosition() + 1) + "  " + item.getTitle());
        helper.setTextColor(R.id.tv_name, helper.getAdapterPosition() == select && play ?
                ZUiUtils.getColor(R.color.text_color_black) : ZUiUtils.getColor(R.color.text_color_black));
        // Only the selected row gets the light gray background, and only while playing; selecting
        // without play leaves it white but still opens the send panel.
        helper.setBackgroundColor(R.id.ll_sound_detail_name, helper.getAdapterPosition() == select && play ?
                ZUiUtils.getColor(R.color.color_f5f5f5) : ZUiUtils.getColor(R.color.colorWhite));
        if (helper.getAdapterPosition() == select && play) {
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            // The animation skips the memory cache and loads at high priority on each bind; it
            // uses the same drawable as its placeholder and img_loading on error.
            Glide.with(MainApplication.getContext())
                    .load(R.drawable.play_animation)
                    .apply(new RequestOptions()
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.play_animation)
                            .error(R.drawable.img_loading))
                    .into((ImageView) helper.getView(R.id.iv_play));
        } else
            helper.getView(R.id.iv_play).setVisibility(View.GONE);

        // The send panel follows selection alone, whatever the play flag is.
        LinearLayout ll_hind = helper.getView(R.id.ll_send);
        ll_hind.setVisibility(helper.getAdapterPosition() == select ? View.VISIBLE : View.GONE);
        // Child click listeners are registered again on every bind, for the four share targets and
        // the expand arrow.
        helper.addOnClickListener(R.id.iv_weixin);
        helper.addOnClickListener(R.id.iv_qq);
        helper.addOnClickListener(R.id.iv_douyin);
        helper.addOnClickListener(R.id.iv_ring);
        helper.addOnClickListener(R.id.iv_show_hind_layout);
    }
}
