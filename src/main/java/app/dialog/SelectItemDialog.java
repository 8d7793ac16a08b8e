/*
 * Base for a bottom-sheet list chooser: subclasses fill items in loadItems, and the dialog shows
 * them with dividers and reports each tap to an OnItemSelectListener. onCreate runs in a fixed
 * order: build the views, call loadItems, wrap the list in the adapter, set cancelIndex, then
 * attach the adapter and the click handling. The cancel control reports a special index with a
 * null item and closes the dialog; picking an item does not close it.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

import app.adapter.SelectDialogAdapter;
import app.util.ViewUtils;
import app.widget.DividerDecoration;
import app.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectItemDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public View rootView;

    /**
     * loadItems fills this list during onCreate, before the adapter is built from it.
     */
    public List<SelectItemBean> items = new ArrayList<>();
    public int cancelIndex = 0;
    public RecyclerView itemList;
    public SelectDialogAdapter adapter;
    public TextView cancelView;
    public OnItemSelectListener listener;

    public SelectItemDialog(Context context) {
        super(context, R.style.dialogSex);
        this.context = context;
    }

    private void setupList() {
        itemList.setAdapter(adapter);
        itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemList.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 0, getContext().getResources().getColor(R.color.colordedede), 1));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // position indexes items directly, so this relies on the adapter showing the
                    // items in the same order with no extra rows.
                    listener.onItemSelected(position, items.get(position));
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                // This index lies past every item position: with 3 items, positions run from 0 to
                // 2 and cancel reports 4, together with a null item.
                listener.onItemSelected(cancelIndex, null);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        ViewUtils.adaptView(rootView);
        itemList = rootView.findViewById(R.id.recyclerview_select);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogSexAnim);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadItems();
        adapter = new SelectDialogAdapter(items);
        // This must come after loadItems, because it reads the filled size.
        cancelIndex = items.size() + 1;
        setupList();
    }

    public abstract void loadItems();

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index, SelectItemBean item);
    }
}
