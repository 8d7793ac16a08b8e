package app.callback;

/**
 * Two-outcome callback with no default bodies, so implementers must supply both methods.
 */
public interface Listener {
    void onComplete();
    void onCancel();
}
