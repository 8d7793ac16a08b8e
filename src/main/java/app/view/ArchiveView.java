/*
 * Callbacks to toggle a loading indicator and to signal that a refresh finished.
 */
package app.view;

public interface ArchiveView {
    void showLoading();

    void hideLoading();

    void showRefreshDone();
}
