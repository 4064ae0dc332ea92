/*
 * Binding for Loading that looks up the message TextView when it is constructed and nulls it on
 * unbind. Each binding can be unbound only once.
 */
package com.almefen.example.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.example.R;

public class Loading_ViewBinding implements Unbinder {
  private Loading target;

  public Loading_ViewBinding(Loading target) {
    // With no explicit root, the view is searched for in the target's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Loading_ViewBinding(Loading target, View source) {
    this.target = target;

    target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_text_loading, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    Loading target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
  }
}
