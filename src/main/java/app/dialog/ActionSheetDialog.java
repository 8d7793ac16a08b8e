/*
 * Supplies the two entries of this select-item dialog from the take_pic and select_pic string
 * resources, added in that order to the inherited items list.
 */
package app.dialog;

import android.content.Context;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

public class ActionSheetDialog extends SelectItemDialog {

    public ActionSheetDialog(final Context context) {
        super(context);

    }

    private void setupList() {
        cancel();
        dismiss();
    }

    @Override
    public void loadItems() {
        items.add(new SelectItemBean(getContext().getString(R.string.take_pic)));
        items.add(new SelectItemBean(getContext().getString(R.string.select_pic)));
    }
}
