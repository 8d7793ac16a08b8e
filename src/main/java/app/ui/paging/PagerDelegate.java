package app.ui.paging;

import android.content.Context;

/**
 * Paging behaviour for one range of Android versions; PagerAdapterFactory picks the one for the
 * running version and hands it its config.
 */
public abstract class PagerDelegate {
    public final Context context;
    public PagerConfig config;

    public PagerDelegate(Context context) {
        this.context = context;
    }

    public void setConfig(PagerConfig config) {
        this.config = config;
    }
}
