/*
 * Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): the view shown below
 * the content while pulling up / loading more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
