/*
 * Bottom-sheet wheel for choosing a break length in 5-minute steps, up to a limit given at
 * construction. onCreate builds the option list and then binds the wheel to it. The wheel listener
 * records the chosen position and label, and confirm hands them to the callback as a WheelCallBean
 * before dismissing, while cancel only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.WheelCallBean;

import java.util.ArrayList;
import java.util.List;

import app.util.NumberUtils;
import app.util.ViewUtils;

/**
 * 选择休息时间dialog
 */

public class SleepTimeDialog extends Dialog implements View.OnClickListener {
    Context context;
    //总休息时间小于学习时间
    private int maxMinutes;

    ResultListener<WheelCallBean> callback;

    //每5分钟一档，不超过最大休息时间
    private List<String> minuteOptions = new ArrayList<>();
    /**
     * selectedMinute holds the wheel position, not a minute count; the defaults match the first
     * option if the user confirms without scrolling.
     */
    private int selectedMinute = 0;
    private String selectedText = "5分钟";

    //滚轮
    WheelPicker minutePicker;

    //操作按钮
    TextView cancelView;
    TextView titleView;
    TextView confirmView;

    public SleepTimeDialog(@NonNull Context context, double maxTime) {
        super(context, R.style.dialog);
        this.context = context;
        this.maxMinutes = NumberUtils.roundToInt(maxTime);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_self_study_sleep, null);
        ViewUtils.adaptView(layout);
        setContentView(layout);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popWindow_animation);

        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);

        // Adds 5, 10 and so on while the value is at most maxMinutes; for example, a limit of 14
        // gives 5分钟 and 10分钟, and 36 gives seven options up to 35分钟. A limit under 5 leaves the
        // list empty, so a single 5分钟 is added and the wheel is never blank.
        int minute = 0;
        while (true) {
            minute = minute + 5;

            if (minute <= maxMinutes) {
                minuteOptions.add(minute + "分钟");
            } else
                break;
        }
        if (minuteOptions.size() == 0)
            minuteOptions.add("5分钟");

        // Views are bound after the list is built because bindViews hands the list to the wheel.
        bindViews(layout);
    }

    private void bindViews(View layout) {
        cancelView = layout.findViewById(R.id.tv_self_study_time_cancel);
        cancelView.setOnClickListener(this);

        titleView = layout.findViewById(R.id.tv_self_study_time_title);
        confirmView = layout.findViewById(R.id.tv_self_study_time_confirm);
        confirmView.setOnClickListener(this);

        minutePicker = layout.findViewById(R.id.wl_timer_minute);
        minutePicker.setData(minuteOptions);

        minutePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The label comes from the wheel data and the index from its position, so the two
                // stay paired in the returned bean.
                selectedText = (String) data;
                selectedMinute = position;
            }
        });
    }

    public void setCallback(ResultListener<WheelCallBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_self_study_time_cancel:
                dismiss();
                break;
            case R.id.tv_self_study_time_confirm:
                if (callback != null) {
                    callback.onResult(new WheelCallBean(selectedMinute,selectedText));
                }
                dismiss();
                break;
        }
    }
}
