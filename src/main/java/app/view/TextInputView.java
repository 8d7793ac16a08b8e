package app.view;

/**
 * Callbacks for a text submit signal and an error message string.
 */
public interface TextInputView {
    void onTextSubmit();

    void showTextError(String message);
}
