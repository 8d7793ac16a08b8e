/*
 * Bottom sheet dialog that gives its base class the dialog_input layout.
 */
package app.group.dialog;

import com.zennoria.myStudyroom.R;

import app.dialog.BaseBottomSheetDialog;

public class InputDialogLayout extends BaseBottomSheetDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }
}
