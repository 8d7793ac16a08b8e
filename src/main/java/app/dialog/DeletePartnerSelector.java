/*
 * Selection dialog whose loadItems fills the inherited items list with one light-styled entry
 * labeled with the delete-partner string.
 */
package app.dialog;

import android.content.Context;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

public class DeletePartnerSelector extends SelectItemDialog {

    public DeletePartnerSelector(Context context) {
        super(context);
    }

    @Override
    public void loadItems() {
        items.add(new SelectItemBean(getContext().getString(R.string.delete_partner), SelectItemBean.TYPE_LIGHT));
    }

}
