/*
 * Bottom-sheet pair of wheels for choosing a study length of 0 to 5 hours plus minutes in 5-minute
 * steps. The minute list depends on the hour: 25 to 55 at 0 hours, only 0 at 5 hours, and 0 to 55
 * otherwise. The hour listener swaps the minute list and the minute listener records index and
 * label. Confirm rebuilds the minute label from the index and the current hour, then passes hour
 * index, hour label, minute index and minute label to the callback.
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

import app.util.ViewUtils;

/**
 * 选择学习时长dialog
 */
public class StudyTimeDialog extends Dialog implements View.OnClickListener {
    Context context;

    //  小时选项数据
    private List<String> hourOptions = new ArrayList<>();
    //  非0小时分钟数据
    private List<String> minuteOptions = new ArrayList<>();
    //  0小时分钟数据
    private List<String> longMinuteOptions = new ArrayList<>();
    //  最大小时分钟数据
    private List<String> zeroMinuteOptions = new ArrayList<>();

    //选中值
    private String selectedHour = "0小时";
    /**
     * The callback returns these indexes; at hour index 0, minute index 0 means 25分钟, which
     * SelfStudySettingDialog depends on when it computes the study value.
     */
    private int selectedHourIndex = 0;
    private String selectedMinute = "25分钟";
    private int selectedMinuteIndex = 0;

    //滚轮
    WheelPicker hourPicker;
    WheelPicker minutePicker;

    //操作按钮
    TextView cancelView;
    TextView titleView;
    TextView confirmView;

    //返回回调
    ResultListener callback;

    /**
     * The option lists are filled in onCreate, so they are empty until the dialog is first shown.
     */
    public StudyTimeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_self_study_time, null);
        ViewUtils.adaptView(layout);
        setContentView(layout);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popWindow_animation);

        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);

        // The last hour entry is treated as the maximum: both listeners and confirm compare the
        // index with hourOptions.size() - 1.
        hourOptions.add("0小时");
        hourOptions.add("1小时");
        hourOptions.add("2小时");
        hourOptions.add("3小时");
        hourOptions.add("4小时");
        hourOptions.add("5小时");

        minuteOptions.add("0分钟");
        minuteOptions.add("5分钟");
        minuteOptions.add("10分钟");
        minuteOptions.add("15分钟");
        minuteOptions.add("20分钟");
        minuteOptions.add("25分钟");
        minuteOptions.add("30分钟");
        minuteOptions.add("35分钟");
        minuteOptions.add("40分钟");
        minuteOptions.add("45分钟");
        minuteOptions.add("50分钟");
        minuteOptions.add("55分钟");

        longMinuteOptions.add("25分钟");
        longMinuteOptions.add("30分钟");
        longMinuteOptions.add("35分钟");
        longMinuteOptions.add("40分钟");
        longMinuteOptions.add("45分钟");
        longMinuteOptions.add("50分钟");
        longMinuteOptions.add("55分钟");

        zeroMinuteOptions.add("0分钟");

        bindViews(layout);
    }

    private void bindViews(View layout) {
        cancelView = layout.findViewById(R.id.tv_self_study_time_cancel);
        cancelView.setOnClickListener(this);

        titleView = layout.findViewById(R.id.tv_self_study_time_title);
        confirmView = layout.findViewById(R.id.tv_self_study_time_confirm);
        confirmView.setOnClickListener(this);

        hourPicker = layout.findViewById(R.id.wl_timer_hour);
        minutePicker = layout.findViewById(R.id.wl_timer_minute);

        hourPicker.setData(hourOptions);
        // Starts with the 0-hour list to match the default 0小时 selection.
        minutePicker.setData(longMinuteOptions);

        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedHour = (String) data;
                selectedHourIndex = position;

                //0小时则分钟数据为25分钟到55分钟，最大小时只有0分钟，否则是0分钟到55分钟
                if (position == 0) {
                    minutePicker.setData(longMinuteOptions);
                } else if (position == hourOptions.size() - 1) {
                    minutePicker.setData(zeroMinuteOptions);
                    selectedMinuteIndex = 0;
                } else {
                    minutePicker.setData(minuteOptions);
                }
            }
        });

        minutePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedMinute = (String) data;
                selectedMinuteIndex = position;

                // The label is looked up again in the list for the current hour, so it matches the
                // index that confirm will use.
                if (selectedHourIndex == 0) {
                    selectedMinute = longMinuteOptions.get(position);
                } else if (selectedHourIndex == hourOptions.size() - 1) {
                    selectedMinute = zeroMinuteOptions.get(position);
                } else {
                    selectedMinute = minuteOptions.get(position);
                }
            }
        });
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_self_study_time_cancel:
                dismiss();
                break;
            case R.id.tv_self_study_time_confirm:
                try {
                    if (callback != null) {
                        // At 0 hours, an index carried over from the 12-entry list can reach past
                        // the 7-entry list; for example, index 11 is clamped to 6 and gives 55分钟.
                        if (selectedHourIndex == 0) {
                            //避免越界问题
                            if (selectedMinuteIndex >= longMinuteOptions.size()) {
                                selectedMinuteIndex = longMinuteOptions.size() - 1;
                            }
                            selectedMinute = longMinuteOptions.get(selectedMinuteIndex);
                        } else if (selectedHourIndex == hourOptions.size() - 1) {
                            if (selectedMinuteIndex > longMinuteOptions.size()) {
                                selectedMinuteIndex = longMinuteOptions.size() - 1;
                            }
                            selectedMinute = zeroMinuteOptions.get(selectedMinuteIndex);
                        } else {
                            // Middle hours use the full 0 to 55 list, so any index from 0 to 11 is
                            // valid here.
                            selectedMinute = minuteOptions.get(selectedMinuteIndex);
                        }
                        callback.onResult(new WheelCallBean(selectedHourIndex, selectedHour, selectedMinuteIndex, selectedMinute));
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
