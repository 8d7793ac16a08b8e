package app.view;

/**
 * Callbacks for an int state, a checked flag, unbind success and loading.
 */
public interface ToggleView {
    void showLoading();

    void showState(int state);

    void setChecked(boolean checked);

    void hideLoading();

    void onUnboundSuccess();
}
