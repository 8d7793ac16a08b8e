/*
 * Two-level address picker. The constructor groups the address list by parent code once, and the
 * first address of each group stands for the whole group in the top list. Tapping a group swaps
 * the same adapter to that group's children. A tap at the second level reports the group and the
 * child to the listener, with -1 and null for the unused third level, then dismisses the dialog.
 * The adapter is created only in onCreate, so setLevel and the click handler work only after the
 * dialog has been created.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SelectAddressAdapter;

import com.zennoria.myStudyroom.bean.AddressBean;

import app.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPickerDialog extends SelectAddressDialog {
    public List<AddressBean> addresses = null;
    /**
     * Keyed by parent code; each value holds every address with that code, in input order, and the
     * first of them is also in parentList. For A(p1), B(p1), C(p2) this map holds p1→[A, B] and
     * p2→[C], and parentList is [A, C].
     */
    public Map<String, List<AddressBean>> childrenByParent = new HashMap<>();
    public List<AddressBean> parentList;
    public SelectAddressAdapter addressAdapter;
    public AddressBean selectedAddress = null;
    public OnAddressSelectListener onSelectListener;
    public List<AddressBean> pendingList;

    public AddressPickerDialog(Context context, List<AddressBean> addresses) {
        super(context);
        this.addresses = addresses;
        parentList = new ArrayList<>();
        pendingList = new ArrayList<>();
        loadProvinceList();
    }

    public void setLevel(int level) {
        addressAdapter.setSelectedIndex(level);
    }

    @Override
    public void loadCityList() {
        // At the top level a tap descends into the group. At any other level it reports a pick,
        // but only when a listener is set; otherwise nothing happens and the dialog stays open.
        addressAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (currentLevel == LEVEL_PROVINCE) {     //点击市级
                selectedProvinceIndex = position;
                selectedAddress = parentList.get(selectedProvinceIndex);
                provinceTab.setText(selectedAddress.getParentname());
                provinceTab.setVisibility(View.VISIBLE);
                // setLevel only moves the adapter's highlighted level; currentLevel is set
                // separately after the data swap.
                setLevel(LEVEL_CITY);
                adapter.setNewData(childrenByParent.get(selectedAddress.getParentcode()));
                currentLevel = LEVEL_CITY;
            } else if (onSelectListener != null) {
                    // The child is looked up again through the selected group's parent code, so
                    // position indexes that group's child list.
                    onSelectListener.onSelected(selectedProvinceIndex,
                            selectedAddress,
                            position,
                            childrenByParent.get(selectedAddress.getParentcode()).get(position),
                            -1,
                            null);
                    dismiss();
                }
            });
    }

    @Override
    public void onProvinceClicked() {
        setLevel(LEVEL_PROVINCE);
        addressAdapter.setNewData(parentList);
        provinceTab.setVisibility(View.GONE);
        currentLevel = LEVEL_PROVINCE;
    }
    @Override
    public void onCityClicked(){}

    public void initRecycler() {
        addressList.setAdapter(addressAdapter);
        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        addressAdapter.notifyDataSetChanged();
        loadCityList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressAdapter = new SelectAddressAdapter(parentList);
        initRecycler();
    }

    @Override
    public void loadProvinceList() {
        // Runs from the constructor before any adapter exists, so it only fills parentList and the
        // map.
        for (AddressBean address : addresses) {
            List<AddressBean> list = childrenByParent.get(address.getParentcode());
            if (list == null) {
                list = new ArrayList<>();
                list.add(address);
                parentList.add(address);
                childrenByParent.put(address.getParentcode(), list);
            } else {
                list.add(address);
            }
        }
    }

    public void setOnSelectListener(OnAddressSelectListener listener) {
        onSelectListener = listener;
    }

    public interface OnAddressSelectListener {
        void onSelected(int provinceInx, AddressBean province, int cityInx, AddressBean city, int areaIdx, AddressBean area);
    }
}
