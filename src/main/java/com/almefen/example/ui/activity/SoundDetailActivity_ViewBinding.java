/*
 * Binds the views of a SoundDetailActivity layout to the activity's fields, connects four of them
 * to its click handler, and undoes both on unbind. The constructor looks up each view by resource
 * id under a root view and casts it to the field's type. For each clickable view it also keeps the
 * view in a private field, so unbind can later remove the listener. unbind may run only once: it
 * clears the target reference, nulls every view field on the activity, and then detaches the four
 * listeners.
 */
package com.almefen.example.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.example.R;
import com.almefen.example.utils.widget.CircleImageView;

public class SoundDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; unbind uses that null to detect a second
     * call.
     */
    private SoundDetailActivity target;

    /**
     * Each of these four views carries a click listener. They are kept here because unbind nulls
     * the activity's own fields before it removes the listeners, so it needs its own references to
     * reach the views.
     */
    private View likeCountImageClickView;
    private View favCountImageClickView;
    private View shareImageClickView;
    private View ivBackClickView;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * window. It works only after the layout has been inflated; otherwise each required lookup
     * throws.
     */
    public SoundDetailActivity_ViewBinding(SoundDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listeners below can capture it and forward clicks to
     * it.
     */
    public SoundDetailActivity_ViewBinding(final SoundDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException when the id is missing or the
        // view has another type, so a layout mismatch fails here at bind time. The quoted
        // description only feeds that error message.
        target.contentDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_detail_recyclerView, "field 'contentDetailRecyclerView'", RecyclerView.class);
        target.infoBg = Utils.findRequiredViewAsType(source, R.id.info_bg, "field 'infoBg'", ImageView.class);
        // grayCover and actTitleBar are bound as plain View, so no cast is needed.
        target.grayCover = Utils.findRequiredView(source, R.id.gray_cover, "field 'grayCover'");
        target.activityContentDetailImage = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_image, "field 'activityContentDetailImage'", CircleImageView.class);
        target.activityContentDetailVoiceNameTv = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_voice_name_tv, "field 'activityContentDetailVoiceNameTv'", TextView.class);
        target.activityContentDetailUploadTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_upload_time_tv, "field 'activityContentDetailUploadTimeTv'", TextView.class);
        target.activityContentDetailVoiceIntroTv = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_voice_intro_tv, "field 'activityContentDetailVoiceIntroTv'", TextView.class);
        target.activityContentDetailVoiceCreatorTv0 = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_voice_creator_tv0, "field 'activityContentDetailVoiceCreatorTv0'", TextView.class);
        target.activityContentDetailVoiceCreatorTv = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_voice_creator_tv, "field 'activityContentDetailVoiceCreatorTv'", TextView.class);
        target.activityContentDetailPlayCountImage = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_play_count_image, "field 'activityContentDetailPlayCountImage'", ImageView.class);
        target.activityContentDetailPlayCountTv = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_play_count_tv, "field 'activityContentDetailPlayCountTv'", TextView.class);
        // Clickable views are found as a plain View first and cast separately, because the same
        // object gets the listener and the stored reference. The description names both the field
        // and the method, so a failure reports both.
        view = Utils.findRequiredView(source, R.id.activity_content_detail_like_count_image, "field 'activityContentDetailLikeCountImage' and method 'onViewClicked'");
        target.activityContentDetailLikeCountImage = Utils.castView(view, R.id.activity_content_detail_like_count_image, "field 'activityContentDetailLikeCountImage'", ImageView.class);
        likeCountImageClickView = view;
        // Every listener calls the same target.onViewClicked and passes the clicked view, so the
        // activity has to tell the four sources apart by id. The debouncing base class suppresses
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityContentDetailLikeCountTv = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_like_count_tv, "field 'activityContentDetailLikeCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_content_detail_fav_count_image, "field 'activityContentDetailFavCountImage' and method 'onViewClicked'");
        target.activityContentDetailFavCountImage = Utils.castView(view, R.id.activity_content_detail_fav_count_image, "field 'activityContentDetailFavCountImage'", ImageView.class);
        favCountImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityContentDetailFavCountTv = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_fav_count_tv, "field 'activityContentDetailFavCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_content_detail_share_image, "field 'activityContentDetailShareImage' and method 'onViewClicked'");
        target.activityContentDetailShareImage = Utils.castView(view, R.id.activity_content_detail_share_image, "field 'activityContentDetailShareImage'", ImageView.class);
        shareImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityContentDetailShareTxt = Utils.findRequiredViewAsType(source, R.id.activity_content_detail_share_txt, "field 'activityContentDetailShareTxt'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", RelativeLayout.class);
        target.actTitleBar = Utils.findRequiredView(source, R.id.actTitleBar, "field 'actTitleBar'");
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlNavBar = Utils.findRequiredViewAsType(source, R.id.rlNavBar, "field 'rlNavBar'", RelativeLayout.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the activity's view fields can
        // still be nulled through it.
        SoundDetailActivity target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the view hierarchy.
        target.contentDetailRecyclerView = null;
        target.infoBg = null;
        target.grayCover = null;
        target.activityContentDetailImage = null;
        target.activityContentDetailVoiceNameTv = null;
        target.activityContentDetailUploadTimeTv = null;
        target.activityContentDetailVoiceIntroTv = null;
        target.activityContentDetailVoiceCreatorTv0 = null;
        target.activityContentDetailVoiceCreatorTv = null;
        target.activityContentDetailPlayCountImage = null;
        target.activityContentDetailPlayCountTv = null;
        target.activityContentDetailLikeCountImage = null;
        target.activityContentDetailLikeCountTv = null;
        target.activityContentDetailFavCountImage = null;
        target.activityContentDetailFavCountTv = null;
        target.activityContentDetailShareImage = null;
        target.activityContentDetailShareTxt = null;
        target.llHeader = null;
        target.actTitleBar = null;
        target.ivBack = null;
        target.rlNavBar = null;
        target.rlHead = null;
        target.bannerContainer = null;

        // Each anonymous listener holds the activity, so removing it breaks the link from view to
        // activity. This uses the stored click views because the activity fields are already null
        // by this point.
        likeCountImageClickView.setOnClickListener(null);
        likeCountImageClickView = null;
        favCountImageClickView.setOnClickListener(null);
        favCountImageClickView = null;
        shareImageClickView.setOnClickListener(null);
        shareImageClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
