// Stand-in for SmartRefreshLayout 1.x (not served): what callers and creators use of the refresh layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Colour resources: background, then text, of the header and footer. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
