package app.ui.paging;

import android.content.Context;

/**
 * The PagerDelegate PagerAdapterFactory picks for the mid Android versions.
 */
public class MidPagerDelegate extends PagerDelegate {
    public MidPagerDelegate(Context context) {
        super(context);
    }
}
