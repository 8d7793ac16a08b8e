/*
 * Base for a bottom-sheet address picker with province and city tabs, a cancel control and a list.
 * It builds the views and wires their clicks, while subclasses supply the list loading and the
 * reaction to each tab. The selected indices and currentLevel are shared state that subclasses
 * read and update as the user moves between levels.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;

import app.util.ViewUtils;

public abstract class SelectAddressDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public View rootView = null;

    public TextView selectTitle;
    public ImageView cancelButton;
    public TextView provinceTab;
    public TextView cityTab;
    public TextView selectedProvinceView;
    public RecyclerView addressList;

    public int selectedProvinceIndex = 0;
    public int selectedCityIndex = 0;
    public int selectedDistrictIndex = 0;

    /**
     * These are the levels for currentLevel, from province (0) down to district (2).
     */
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_DISTRICT = 2;

    public int currentLevel = LEVEL_PROVINCE;

    public SelectAddressDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public abstract void loadProvinceList();

    public abstract void loadCityList();

    public abstract void onProvinceClicked();

    public abstract void onCityClicked();

    @Override
    public void onClick(View v) {
        // The tabs call the subclass hooks, and cancel closes the dialog without calling either
        // hook.
        switch (v.getId()) {
            case R.id.tv_city:
                onCityClicked();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_province:
                onProvinceClicked();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select_address, null);
        // Each creation starts back at the province level, while the three selected indices keep
        // their earlier values.
        currentLevel = LEVEL_PROVINCE;
        ViewUtils.adaptView(rootView);
        selectTitle = rootView.findViewById(R.id.tv_select);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        provinceTab = rootView.findViewById(R.id.tv_province);
        cityTab = rootView.findViewById(R.id.tv_city);
        selectedProvinceView = rootView.findViewById(R.id.tv_select_province);
        addressList = rootView.findViewById(R.id.recycler_view_select_address);

        provinceTab.setOnClickListener(this);
        cityTab.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Gravity, animation and the full-width, content-height layout are applied to the window
        // after setContentView has given it content.
        setContentView(rootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogSexAnim);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
