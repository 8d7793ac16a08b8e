package app.view;

/**
 * Single no-argument callback; it passes no data to its implementer.
 */
public interface SignalView {
    void onSignal();
}
