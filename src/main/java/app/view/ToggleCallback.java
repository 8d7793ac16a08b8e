package app.view;

/**
 * Single callback passing two booleans at once to its implementer.
 */
public interface ToggleCallback {
    void onToggled(boolean first, boolean second);
}
