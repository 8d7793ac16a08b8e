package app.ui.paging;

import android.content.Context;

/**
 * The PagerDelegate PagerAdapterFactory picks for the legacy Android versions.
 */
public class LegacyPagerDelegate extends PagerDelegate {
    public LegacyPagerDelegate(Context context) {
        super(context);
    }
}
