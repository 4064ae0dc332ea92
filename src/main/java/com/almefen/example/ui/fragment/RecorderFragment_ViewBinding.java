/*
 * Binds RecorderFragment's view fields to the views of a layout and routes their clicks to
 * onViewClicked, and unbind undoes both. The constructor looks up each id in source, casts the
 * view to its field's type and stores it on target. Views that take clicks are also kept in fields
 * of their own and given a DebouncingOnClickListener that forwards the clicked view. unbind may
 * follow the constructor only once: it nulls every field it set and removes the listeners, and a
 * second call throws.
 */
package com.almefen.example.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.example.R;
import com.almefen.example.utils.audio.AudioRecorderButton;

public class RecorderFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. A null value marks the binding as cleared.
   */
  private RecorderFragment target;

  /**
   * Clickable views are kept apart from target's fields so that unbind can still reach them to
   * remove their listeners.
   */
  private View historyClickView;
  private View saveClickView;
  private View playVoiceClickView;
  private View weixinClickView;
  private View qqClickView;
  private View douyinClickView;
  private View yuanshengClickView;
  private View luoliClickView;
  private View dashuClickView;
  private View jingsongClickView;
  private View gaoguaiClickView;
  private View konglingClickView;
  private View recorderClickView;

  /**
   * source must contain every id listed here. findRequiredView and findRequiredViewAsType throw an
   * exception naming the field when an id is missing, and castView throws when the view is not of
   * the field's type.
   */
  public RecorderFragment_ViewBinding(final RecorderFragment target, View source) {
    this.target = target;

    View view;
    // tv_history's click reaches the case that opens MyRecordActivity with request 1111.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    historyClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by the
    // previous debounced click has run, across all such listeners. A quick double tap therefore
    // gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_save opens the save dialog, which first checks that a clip exists.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_voice_file only shows the clip length, so it gets no listener.
    target.tvVoiceFile = Utils.findRequiredViewAsType(source, R.id.tv_voice_file, "field 'tvVoiceFile'", TextView.class);
    // iv_play_voice plays the clip with effect 0, like the first effect row.
    view = Utils.findRequiredView(source, R.id.iv_play_voice, "field 'ivPlayVoice' and method 'onViewClicked'");
    target.ivPlayVoice = Utils.castView(view, R.id.iv_play_voice, "field 'ivPlayVoice'", ImageView.class);
    playVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three share icons set intent_type to 0, 1 and 2, in this order, in onViewClicked before
    // the delay dialog opens.
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    weixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_douyin, "field 'ivDouyin' and method 'onViewClicked'");
    target.ivDouyin = Utils.castView(view, R.id.iv_douyin, "field 'ivDouyin'", ImageView.class);
    douyinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each effect group binds an icon and a selected marker without listeners, plus a row that
    // takes the click. playVoice toggles the marker and the row's clickability.
    target.ivYuansheng = Utils.findRequiredViewAsType(source, R.id.iv_yuansheng, "field 'ivYuansheng'", ImageView.class);
    target.ivYuanshengSelected = Utils.findRequiredViewAsType(source, R.id.iv_yuansheng_selected, "field 'ivYuanshengSelected'", ImageView.class);
    // The first row sets type 0, and the rows that follow set 1 to 5 in the order they are bound
    // here.
    view = Utils.findRequiredView(source, R.id.rl_yuansheng, "field 'rlYuansheng' and method 'onViewClicked'");
    target.rlYuansheng = Utils.castView(view, R.id.rl_yuansheng, "field 'rlYuansheng'", RelativeLayout.class);
    yuanshengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLuoli = Utils.findRequiredViewAsType(source, R.id.iv_luoli, "field 'ivLuoli'", ImageView.class);
    target.ivLuoliSelected = Utils.findRequiredViewAsType(source, R.id.iv_luoli_selected, "field 'ivLuoliSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_luoli, "field 'rlLuoli' and method 'onViewClicked'");
    target.rlLuoli = Utils.castView(view, R.id.rl_luoli, "field 'rlLuoli'", RelativeLayout.class);
    luoliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDashu = Utils.findRequiredViewAsType(source, R.id.iv_dashu, "field 'ivDashu'", ImageView.class);
    target.ivDashuSelected = Utils.findRequiredViewAsType(source, R.id.iv_dashu_selected, "field 'ivDashuSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_dashu, "field 'rlDashu' and method 'onViewClicked'");
    target.rlDashu = Utils.castView(view, R.id.rl_dashu, "field 'rlDashu'", RelativeLayout.class);
    dashuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJingsong = Utils.findRequiredViewAsType(source, R.id.iv_jingsong, "field 'ivJingsong'", ImageView.class);
    target.ivJingsongSelected = Utils.findRequiredViewAsType(source, R.id.iv_jingsong_selected, "field 'ivJingsongSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jingsong, "field 'rlJingsong' and method 'onViewClicked'");
    target.rlJingsong = Utils.castView(view, R.id.rl_jingsong, "field 'rlJingsong'", RelativeLayout.class);
    jingsongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGaoguai = Utils.findRequiredViewAsType(source, R.id.iv_gaoguai, "field 'ivGaoguai'", ImageView.class);
    target.ivGaoguaiSelected = Utils.findRequiredViewAsType(source, R.id.iv_gaoguai_selected, "field 'ivGaoguaiSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_gaoguai, "field 'rlGaoguai' and method 'onViewClicked'");
    target.rlGaoguai = Utils.castView(view, R.id.rl_gaoguai, "field 'rlGaoguai'", RelativeLayout.class);
    gaoguaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivKongling = Utils.findRequiredViewAsType(source, R.id.iv_kongling, "field 'ivKongling'", ImageView.class);
    target.ivKonglingSelected = Utils.findRequiredViewAsType(source, R.id.iv_kongling_selected, "field 'ivKonglingSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_kongling, "field 'rlKongling' and method 'onViewClicked'");
    target.rlKongling = Utils.castView(view, R.id.rl_kongling, "field 'rlKongling'", RelativeLayout.class);
    konglingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_recorder also forwards clicks, but onViewClicked has no case for its id, so they end
    // there. Recording reports through the listener set in initView.
    view = Utils.findRequiredView(source, R.id.iv_recorder, "field 'ivRecorder' and method 'onViewClicked'");
    target.ivRecorder = Utils.castView(view, R.id.iv_recorder, "field 'ivRecorder'", AudioRecorderButton.class);
    recorderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_recorder and ll_recorder are bound without listeners.
    target.tvRecorder = Utils.findRequiredViewAsType(source, R.id.tv_recorder, "field 'tvRecorder'", TextView.class);
    target.llRecorder = Utils.findRequiredViewAsType(source, R.id.ll_recorder, "field 'llRecorder'", LinearLayout.class);
  }

  /**
   * Clearing target first makes any second call fail with the IllegalStateException instead of
   * touching the views again.
   */
  @Override
  public void unbind() {
    RecorderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to this layout's views.
    target.tvHistory = null;
    target.tvSave = null;
    target.tvVoiceFile = null;
    target.ivPlayVoice = null;
    target.ivWeixin = null;
    target.ivQq = null;
    target.ivDouyin = null;
    target.ivYuansheng = null;
    target.ivYuanshengSelected = null;
    target.rlYuansheng = null;
    target.ivLuoli = null;
    target.ivLuoliSelected = null;
    target.rlLuoli = null;
    target.ivDashu = null;
    target.ivDashuSelected = null;
    target.rlDashu = null;
    target.ivJingsong = null;
    target.ivJingsongSelected = null;
    target.rlJingsong = null;
    target.ivGaoguai = null;
    target.ivGaoguaiSelected = null;
    target.rlGaoguai = null;
    target.ivKongling = null;
    target.ivKonglingSelected = null;
    target.rlKongling = null;
    target.ivRecorder = null;
    target.tvRecorder = null;
    target.llRecorder = null;

    // Removing each listener stops a later click from reaching the fragment after unbinding.
    historyClickView.setOnClickListener(null);
    historyClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    playVoiceClickView.setOnClickListener(null);
    playVoiceClickView = null;
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    douyinClickView.setOnClickListener(null);
    douyinClickView = null;
    yuanshengClickView.setOnClickListener(null);
    yuanshengClickView = null;
    luoliClickView.setOnClickListener(null);
    luoliClickView = null;
    dashuClickView.setOnClickListener(null);
    dashuClickView = null;
    jingsongClickView.setOnClickListener(null);
    jingsongClickView = null;
    gaoguaiClickView.setOnClickListener(null);
    gaoguaiClickView = null;
    konglingClickView.setOnClickListener(null);
    konglingClickView = null;
    recorderClickView.setOnClickListener(null);
    recorderClickView = null;
  }
}
