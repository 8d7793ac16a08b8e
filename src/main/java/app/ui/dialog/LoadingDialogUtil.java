package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Called when a password dialog sends its input off for checking: the soft keyboard that the input
 * view holds is put away while the request runs (the dialog itself stays until the answer).
 */
public class LoadingDialogUtil {

    public static void show(Context context, View input) {
        if (context == null || input == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }
}
