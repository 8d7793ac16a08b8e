package app.ui.paging;

import android.content.Context;

/**
 * The PagerDelegate PagerAdapterFactory picks for the modern Android versions.
 */
public class ModernPagerDelegate extends PagerDelegate {
    public ModernPagerDelegate(Context context) {
        super(context);
    }
}
