// Stand-in for SmartRefreshLayout 1.x (not served): a progress wheel and a text in a row, for the classic header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class InternalClassics<T extends InternalClassics> extends LinearLayout {
    private final ProgressBar progress;
    private final TextView title;

    public InternalClassics(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        title = new TextView(context);
        title.setText(text);
        title.setPadding(dp(8), 0, 0, 0);
        addView(title);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Size of the progress wheel, in dp.
     */
    public T setDrawableSize(float size) {
        progress.getLayoutParams().width = dp(size);
        progress.getLayoutParams().height = dp(size);
        progress.requestLayout();
        return (T) this;
    }

    public View getView() {
        return this;
    }

    /** colors[0] is the background, colors[1] the text colour. */
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        title.setTextColor(colors[1]);
    }
}
