package app.view;

/**
 * Callbacks for a share flow: a URL string, cancellation and loading toggles.
 */
public interface ShareView {
    void onShareCancel();
    void showLoading();
    void hideLoading();
    void showShareUrl(String url);
}
