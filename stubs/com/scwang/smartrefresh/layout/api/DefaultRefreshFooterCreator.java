/*
 * Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): builds the footer of
 * every SmartRefreshLayout that was given none of its own.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
