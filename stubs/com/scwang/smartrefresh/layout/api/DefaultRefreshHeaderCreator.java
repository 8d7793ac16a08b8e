/*
 * Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): builds the header of
 * every SmartRefreshLayout that was given none of its own.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
