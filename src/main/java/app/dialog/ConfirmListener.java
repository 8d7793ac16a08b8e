/*
 * Callback that TimeUpDialog runs when its sure button is tapped.
 */
package app.dialog;

public interface ConfirmListener {
    void onConfirm();
}
