/*
 * Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): called when the user
 * pulls up past the footer at the end of the content and lets go.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
