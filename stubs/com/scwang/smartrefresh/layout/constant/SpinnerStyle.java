/*
 * Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): how the header/footer
 * moves. Only Translate (it slides in with the content) exists here, the only style the app uses.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
