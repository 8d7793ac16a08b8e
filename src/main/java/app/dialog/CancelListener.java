/*
 * Callback that ConfirmDialog's cancel button calls before the dialog dismisses itself.
 */
package app.dialog;

public interface CancelListener {
    public void onCancel();
}
