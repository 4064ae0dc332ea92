// Stand-in for SmartRefreshLayout 1.x (not served): pull down to refresh, pull up to load more, around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The first child is the content; a 60dp drag past its edge refreshes (down) or loads more (up). */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final int touchSlop;
    private final float pullDistance;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    /**
     * 1 while pulling down, -1 while pulling up, else 0.
     */
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // With no creator set this throws, while SmartRefreshLayout falls back to its built-in
        // default header and footer.
        header = headerCreator.createRefreshHeader(getContext(), this);
        footer = footerCreator.createRefreshFooter(getContext(), this);
        addEdge(header.getView(), Gravity.TOP);
        addEdge(footer.getView(), Gravity.BOTTOM);
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
    }

    private void addEdge(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** A non-null listener turns pull-up loading on. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Shows the header and calls onRefresh, unless a refresh or load is running. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        header.getView().setVisibility(VISIBLE);
        if (refreshListener != null) {
            // onRefresh runs at once inside this call; the library first animates the header open
            // and calls onRefresh afterwards.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private void startLoadMore() {
        loading = true;
        footer.getView().setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        // The header vanishes at once, where the library animates it closed.
        header.getView().setVisibility(GONE);
        return this;
    }

    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        footer.getView().setVisibility(GONE);
        return this;
    }

    /** Ends loading; pull-up stays off until the next refresh. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // The footer is hidden here, while the library keeps it showing its no-more-data state.
        noMoreData = true;
        return finishLoadMore(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        // The content never follows the finger here; the library drags it with the pull.
        return true;
    }

    private void track(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && !refreshing && !loading) {
                    if (dy > touchSlop && !canContentScroll(-1)) {
                        pull = 1;
                    } else if (dy < -touchSlop && loadMoreListener != null && !noMoreData && !canContentScroll(1)) {
                        pull = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull > 0 && dy >= pullDistance) {
                    autoRefresh();
                } else if (pull < 0 && -dy >= pullDistance) {
                    // Loading more starts only after a pull-up here, while the library by default
                    // also starts it when the content scrolls to its end.
                    startLoadMore();
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
            default:
                break;
        }
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }
}
