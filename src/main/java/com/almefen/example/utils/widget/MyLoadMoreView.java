/*
 * Tells the adapter library's LoadMoreView which layout to inflate as the list footer, and which
 * of its views to show while loading and once the list has ended.
 */
package com.almefen.example.utils.widget;

import com.almefen.example.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The list footer: loading and "没有更多了".
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
