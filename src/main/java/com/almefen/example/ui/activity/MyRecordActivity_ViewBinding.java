/*
 * Finds MyRecordActivity's four view fields in the layout by id and casts them to their declared
 * types, and attaches a debouncing click listener to the back button that calls onViewClicked. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set when binding happens. unbind clears the fields and the back button's listener, and it can
 * run once only.
 */
package com.almefen.example.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.example.R;

public class MyRecordActivity_ViewBinding implements Unbinder {
  private MyRecordActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View ivbtnBackView;

  public MyRecordActivity_ViewBinding(MyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecordActivity_ViewBinding(final MyRecordActivity target, View source) {
    this.target = target;

    // Each lookup is a required one, so a missing id or a view of the wrong type fails during
    // construction instead of leaving a null field.
    target.activityRecodeListMineTv = Utils.findRequiredViewAsType(source, R.id.activity_recode_list_mine_tv, "field 'activityRecodeListMineTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivbtn_back, "field 'ivbtnBack' and method 'onViewClicked'");
    target.ivbtnBack = Utils.castView(view, R.id.ivbtn_back, "field 'ivbtnBack'", ImageView.class);
    ivbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.fragmentSearchResultFileSize = Utils.findRequiredViewAsType(source, R.id.fragment_search_result_file_size, "field 'fragmentSearchResultFileSize'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.activity_recode_list_mine_listview, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRecordActivity target = this.target;
    // A null target means unbind already ran; a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRecodeListMineTv = null;
    target.ivbtnBack = null;
    target.fragmentSearchResultFileSize = null;
    target.mList = null;

    ivbtnBackView.setOnClickListener(null);
    ivbtnBackView = null;
  }
}
