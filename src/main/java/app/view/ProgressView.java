package app.view;

/**
 * Holds one no-argument callback, which carries no result data.
 */
public interface ProgressView {
    void onProgressDone();
}
