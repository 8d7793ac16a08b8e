package app.view;

/**
 * One no-argument callback; its implementer receives no data with it.
 */
public interface RefreshCallback {
    void onRefreshed();
}
