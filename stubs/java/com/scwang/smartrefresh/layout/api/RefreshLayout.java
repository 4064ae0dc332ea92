// Stand-in for SmartRefreshLayout 1.x (not served): what callers and creators use of the refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /**
     * Colour resources: background, then text, of the header and footer.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * A non-null listener turns pull-up loading on.
     */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * Shows the header and calls onRefresh, unless a refresh or load is running.
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    /**
     * Ends loading; pull-up stays off until the next refresh.
     */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
