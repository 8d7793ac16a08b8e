package app.view;

/**
 * Callbacks for a refresh, a message string, an int error code and a generic error.
 */
public interface RefreshView {
    void onRefresh();
    void showMessage(String message);
    void showErrorCode(int code);
    void onError();
}
