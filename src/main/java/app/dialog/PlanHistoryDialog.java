/*
 * Bottom-anchored dialog that lists saved plan strings and lets the user select one, delete rows,
 * and confirm. onCreate sets the window to the full screen width at the bottom, finds the views,
 * and then builds the adapter with the plans. The selection is kept in selectedIndex and mirrored
 * into the adapter. Confirm passes the plan at that index to the listener when the index is in
 * range and then closes. Cancel only closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;

import app.widget.adapter.BaseQuickAdapter;

import app.adapter.HistoryPlanAdapter;
import app.util.ViewUtils;

import java.util.List;

/**
 * 历史计划Dialog
 */
public class PlanHistoryDialog extends Dialog implements View.OnClickListener {
    public TextView tvCancel;
    public TextView tvTitle;
    public TextView tvConfirm;
    public RecyclerView recyclerView;

    public Context context;
    public HistoryPlanAdapter adapter;
    /**
     * Starts at 0, so confirming without tapping a row returns the first plan.
     */
    public int selectedIndex = 0;
    /**
     * The list handed to the adapter by setNewData. Confirm reads from it again.
     */
    public List<String> plans;
    public ResultListener<String> confirmListener;

    public PlanHistoryDialog(@NonNull Context context, List<String> plans) {
        super(context, R.style.dialog);
        this.context = context;
        setCancelable(true);
        this.plans = plans;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_histroy_plan, null);
        ViewUtils.adaptView(view);
        setContentView(view);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popWindow_animation);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Sets the window width to the display width in pixels, so the dialog spans the screen.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        // initViews must run before initAdapter, because initAdapter uses the recyclerView that
        // initViews finds.
        initViews(view);
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HistoryPlanAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row and a tap on the select icon both go through setSelectedIndex,
                // so the two stay consistent.
                setSelectedIndex(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_history_select:
                        setSelectedIndex(position);
                        break;
                    case R.id.iv_history_delete:
                        // Removes the row at this position from the adapter; selectedIndex is left
                        // as it is.
                        PlanHistoryDialog.this.adapter.remove(position);
                        break;
                }
            }
        });
        adapter.setNewData(plans);
    }


    private void setSelectedIndex(int selectedIndex) {
        // Tapping the selected row again skips the redraw. Otherwise notifyDataSetChanged rebinds
        // every row so the old mark clears and the new one appears.
        if (this.selectedIndex != selectedIndex) {
            adapter.setSelectedIndex(selectedIndex);
            adapter.notifyDataSetChanged();
            this.selectedIndex = selectedIndex;
        }
    }

    private void initViews(View view) {
        tvCancel = view.findViewById(R.id.tv_history_plan_dialog_cancel);
        tvTitle = view.findViewById(R.id.tv_history_plan_dialog_title);
        tvConfirm = view.findViewById(R.id.tv_history_plan_dialog_confirm);
        recyclerView = view.findViewById(R.id.recycler_view_history_plan);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history_plan_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_history_plan_dialog_confirm:
                if (confirmListener != null) {
                    // Bounds check before reading. With 3 plans and index 3, or with an empty
                    // list, nothing is reported but the dialog still closes.
                    if ((plans.size()) > selectedIndex) {
                        confirmListener.onResult(plans.get(selectedIndex));
                    }
                }
                dismiss();
                break;
        }
    }

    public void setConfirmListener(ResultListener<String> confirmListener) {
        this.confirmListener = confirmListener;
    }
}
