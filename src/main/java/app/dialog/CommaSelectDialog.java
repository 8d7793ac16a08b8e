/*
 * Fills this select-item dialog from one comma-separated string, one light-type item per piece,
 * each built with "1" as its third argument.
 */
package app.dialog;

import android.content.Context;

import com.zennoria.myStudyroom.bean.SelectItemBean;

public class CommaSelectDialog extends SelectItemDialog {

    private String items2;

    public CommaSelectDialog(Context context, String items2) {
        super(context);
        this.items2 = items2;
    }

    @Override
    public void loadItems() {
        if (items2.contains(",")) {
            // split drops trailing empty pieces but keeps leading ones: "a,b," gives two items,
            // while ",a" gives an empty first item.
            String[] it = items2.split(",");
            for (int i = 0; i < it.length; i++) {
                items.add(new SelectItemBean(it[i], SelectItemBean.TYPE_LIGHT, "1"));
            }
        } else {
            items.add(new SelectItemBean(items2, SelectItemBean.TYPE_LIGHT, "1"));
        }
    }
}
