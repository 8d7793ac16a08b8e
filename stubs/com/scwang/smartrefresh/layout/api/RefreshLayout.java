/*
 * Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): the layout as the
 * refresh/load-more listeners and the default header creator see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh and closes the header. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more and closes the footer. */
    RefreshLayout finishLoadMore();

    /** Colour resources: [0] header/footer background, [1] their text colour. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
