package app.callback;

/**
 * The set-up steps MyApplication's lifecycle callback runs on every activity that implements it,
 * inside Activity.onCreate: initBase (presenter, session hooks), then initViews.
 */
public interface Listener {
    void initBase();
    void initViews();
}
