/*
 * Shows a grid of colour swatches in a dialog, marks the swatch at the starting index, and reports
 * the tapped position to a listener. The constructor only stores the list and index. onCreate
 * inflates the layout, makes a tap on the root layout close the dialog, and then builds a
 * five-column grid whose adapter draws each swatch as a white-ringed oval. A tap on a swatch is
 * reported only when a listener has been set through setOnColorSelectedListener, and the dialog
 * closes right after reporting.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ColorDialogBean;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

import app.util.ViewUtils;

import java.util.List;

public class ColorPickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Position that shows the select indicator. It is set only by the constructor, so taps never
     * move the mark; it always shows the starting choice.
     */
    public int selectedIndex = 0;
    public ResultListener<Integer> listener;
    /**
     * Handed straight to the adapter as its data. Each item supplies a colour resource id.
     */
    public List<ColorDialogBean> colors;
    public Context context;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout;
    public BaseQuickAdapter adapter;

    public View contentView;


    public ColorPickerDialog(@NonNull Context context, List<ColorDialogBean> colors,int selectedIndex) {
        super(context, R.style.dialog);
        this.colors = colors;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_color, null);
        ViewUtils.adaptView(contentView);
        setContentView(contentView);
        recyclerView = findViewById(R.id.recycler_view_dialog_sign_color);
        rootLayout = findViewById(R.id.rl_dialog_color);
        // This path closes the dialog without calling the listener.
        rootLayout.setOnClickListener(this);
        initRecyclerView();

    }

    private void initRecyclerView() {
        // With five columns, 12 colours fill two full rows and a third row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new BaseQuickAdapter<ColorDialogBean, BaseViewHolder>(R.layout.item_sign_color, colors) {
            @Override
            public void convert(BaseViewHolder helper, ColorDialogBean item) {
                GradientDrawable drawable = new GradientDrawable();
                // getColorId must return a colour resource id, because getColor resolves it
                // through the resources.
                drawable.setColor(mContext.getResources().getColor(item.getColorId()));
                drawable.setShape(GradientDrawable.OVAL);
                // The ring is opaque white and 3 px wide.
                drawable.setStroke(3, Color.WHITE);
                ImageView imageViewBG = helper.getView(R.id.iv_sign_bg);
                ViewGroup.LayoutParams params = imageViewBG.getLayoutParams();
                // Copying the width into the height makes the image square, so the oval draws as a
                // circle when the item layout gives the image a fixed width.
                params.height = params.width;
                imageViewBG.setLayoutParams(params);
                helper.setImageDrawable(R.id.iv_sign_bg, drawable);
                // The item at the layout position equal to selectedIndex shows the indicator and
                // every other item hides it, which clears marks left on recycled views.
                if (selectedIndex == helper.getLayoutPosition()) {
                    helper.setVisible(R.id.iv_sign_select, true);
                } else {
                    helper.setVisible(R.id.iv_sign_select, false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // With no listener set, a tap on a swatch does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onResult(position);
                    dismiss();
                }
            }
        });
    }


    public void setOnColorSelectedListener(ResultListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
