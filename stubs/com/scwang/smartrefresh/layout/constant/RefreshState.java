/*
 * Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): the states the layout
 * passes through, reported to its header and footer.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
