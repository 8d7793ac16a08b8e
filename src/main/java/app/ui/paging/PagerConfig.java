package app.ui.paging;

/**
 * Settings handed to a PagerDelegate by PagerAdapterFactory.
 */
public class PagerConfig {
}
