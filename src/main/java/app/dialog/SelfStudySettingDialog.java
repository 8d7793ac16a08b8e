/*
 * Bottom sheet where the user picks a study length, a break length and a plan text before starting
 * self-study. Tapping the rows opens StudyTimeDialog and SleepTimeDialog, and their results are
 * stored in studyDuration and sleepDuration. The break picker's limit is derived from the current
 * study length, and shortening the study length resets the break to 5 minutes. The plan field is
 * prefilled from PlanHistoryUtils and can be replaced through PlanHistoryDialog. Submitting
 * dismisses this dialog and either shows SelfStudyTipDialog, whose confirm sends the three values
 * to the WheelSelectListener, or sends them directly once the stored tip count reaches
 * MAX_TIP_COUNT.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.WheelCallBean;

import app.util.LogUtils2;
import app.util.SpUtils;
import app.util.ViewUtils;

import java.util.List;

/**
 * 自习时长、休息时长选择dialog
 */

public class SelfStudySettingDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Set by casting the constructor's context, so the dialog can only be built from a
     * BaseActivity; any other context throws ClassCastException.
     */
    public BaseActivity activity;
    private WheelSelectListener submitListener;
    /**
     * Created once and reused, so its wheels keep their last position; sleepDialog is rebuilt on
     * every open because its range depends on the current study length.
     */
    private StudyTimeDialog studyTimeDialog;
    private SleepTimeDialog sleepDialog;
    private SelfStudyTipDialog tipDialog;
    private String planText;
    private boolean cancelable = false;
    private List<String> planHistory = null;
    private PlanHistoryDialog planHistoryDialog;

    /**
     * The defaults match the pickers' initial selections: 0 hours 25 minutes, and a 5-minute break
     * at wheel position 0.
     */
    private WheelCallBean studyDuration = new WheelCallBean(0, "0小时", 0, "25分钟");
    /**
     * Holds the study value computed at the previous study pick; 0 means no pick yet, which turns
     * off the break reset.
     */
    private double minStudyDuration = 0;
    private WheelCallBean sleepDuration = new WheelCallBean(0, "5分钟");

    //绑定控件
    TextView titleView;
    ImageView timeIcon;
    TextView timeLabel;
    TextView timeValue;
    ImageView timeBack;
    RelativeLayout timeLayout;

    ImageView sleepIcon;
    TextView sleepLabel;
    TextView sleepValue;
    ImageView sleepBack;
    RelativeLayout sleepLayout;

    ImageView planIcon;
    TextView planLabel;
    RelativeLayout planLayout;
    EditText planEdit;
    Button submitButton;
    TextView planHistoryText;
    ImageView planHistoryArrow;

    private static final int MAX_TIP_COUNT = 3;

    public SelfStudySettingDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        activity = (BaseActivity) context;
        setCancelable(true);
    }

    public SelfStudySettingDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.dialog);
        this.context = context;
        activity = (BaseActivity) context;
        // The argument is applied to the dialog and also kept in the field.
        setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_self_study_setting, null);
        ViewUtils.adaptView(layout);
        setContentView(layout);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popWindow_animation);

        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);

        // Loaded before bindListeners, which reads this list to prefill the plan field.
        planHistory = PlanHistoryUtils.loadPlans(context);
        bindViews(layout);
        bindListeners();
    }

    private void bindListeners() {
        //主要控件事件处理
        sleepLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // planText is assigned only here, so the value sent on submit is the trimmed field text;
        // submit is enabled only while that text is non-empty.
        planEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                planText = s.toString().trim();
                if (TextUtils.isEmpty(planText)) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }
        });

        //填充最近一条计划到输入框
        if (planHistory.size() > 0) {
            planEdit.setText(planHistory.get(0));
        }
    }

    private void bindViews(View layout) {
        //绑定控件
        titleView = layout.findViewById(R.id.tv_self_study_setting_title);
        timeIcon = layout.findViewById(R.id.iv_timer_time);
        timeLabel = layout.findViewById(R.id.tv_timer_time);
        timeValue = layout.findViewById(R.id.tv_timer_time_value);
        timeBack = layout.findViewById(R.id.iv_timer_time_back);
        timeLayout = layout.findViewById(R.id.rl_timer_time);
        sleepIcon = layout.findViewById(R.id.iv_timer_sleep);
        sleepLabel = layout.findViewById(R.id.tv_timer_sleep);
        sleepValue = layout.findViewById(R.id.tv_timer_sleep_value);
        sleepBack = layout.findViewById(R.id.iv_timer_sleep_back);
        sleepLayout = layout.findViewById(R.id.rl_timer_sleep);
        planIcon = layout.findViewById(R.id.iv_timer_plan);
        planLabel = layout.findViewById(R.id.tv_timer_plan);
        planLayout = layout.findViewById(R.id.rl_timer_plan);
        planEdit = layout.findViewById(R.id.et_learning_plan);
        submitButton = layout.findViewById(R.id.tv_timer_submit);
        planHistoryText = layout.findViewById(R.id.tv_timer_plan_history);
        planHistoryText.setVisibility(View.VISIBLE);
        planHistoryText.setOnClickListener(this);

        planHistoryArrow = layout.findViewById(R.id.iv_timer_plan_history_arrow);
        planHistoryArrow.setVisibility(View.VISIBLE);
        planHistoryArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_timer_plan_history_arrow:
            case R.id.tv_timer_plan_history:
                // The history dialog is created on the first tap and reused afterwards, so it
                // keeps the list loaded in onCreate.
                if (planHistoryDialog != null)
                    planHistoryDialog.show();
                else
                    showPlanHistory();
                break;
            case R.id.rl_timer_sleep:
                showSleepPicker();
                break;
            case R.id.tv_timer_submit:
                // Dismisses right away even when the tip dialog is shown; the tip's confirm still
                // sends the values held in this object's fields.
                submitOrShowTip();
                dismiss();
                break;
            case R.id.rl_timer_time:
                showStudyTimePicker();
                break;
        }
    }

    private void showPlanHistory() {
        showPlanHistoryDialog(planHistory);
    }


    /**
     * 提交前检查提示显示次数
     */
    private void submitOrShowTip() {
        // The count defaults to -1 and goes up by one each time the tip shows. With MAX_TIP_COUNT
        // 3, the tip appears on submits where the stored value is -1, 0, 1 and 2. While the tip
        // shows, the listener is reached only through the tip's confirm.
        int anInt = SpUtils.getIsEmptyInt(context, "sp_timer_tips_count", -1);
        LogUtils2.log("checkTipCount==> anInt==" + anInt);
        if (anInt < MAX_TIP_COUNT) {
            anInt++;
            showTipDialog();
            SpUtils.putIsEmptyInt(context, "sp_timer_tips_count", anInt);
        } else {
            //提示次数用完后直接返回结果
            if (submitListener != null)
                submitListener.onWheelSelected(studyDuration, sleepDuration, planText);
        }
    }

    private void showSleepPicker() {
        // A new picker is built each time because its upper limit is 0.4 of the current study
        // minutes; for example, 25 minutes gives 10.
        double sudyTimeDialogValue = computeStudyValue(studyDuration);
        sleepDialog = new SleepTimeDialog(context, sudyTimeDialogValue);

        sleepDialog.setCallback(new ResultListener<WheelCallBean>() {
            @Override
            public void onResult(WheelCallBean bean) {
                sleepDuration = bean;
                sleepValue.setText(bean.time);
            }
        });
        sleepDialog.show();
    }

    private void showStudyTimePicker() {
        if (studyTimeDialog == null)
            studyTimeDialog = new StudyTimeDialog(context);

        studyTimeDialog.setCallback(new ResultListener<WheelCallBean>() {
            @Override
            public void onResult(WheelCallBean bean) {
                studyDuration = bean;
                double sudyTimeDialogValue = computeStudyValue(studyDuration);
                //学习时长显著变小最小休息时长会超过学习时长 重置为默认休息时长5分钟
                if (minStudyDuration != 0 && sudyTimeDialogValue < minStudyDuration) {
                    sleepDuration = new WheelCallBean(0, "5分钟");
                    sleepValue.setText(sleepDuration.time);
                }
                //记录学习是时长 休息时长被动态限制 不允许超过学习时长
                minStudyDuration = sudyTimeDialogValue;
                // Joins the hour and minute labels; for example, 1小时 and 30分钟 become 1小时30分钟.
                timeValue.setText(bean.time + bean.chillTime);
            }
        });
        studyTimeDialog.show();
    }

    private void showTipDialog() {
        // Created once with its confirm listener; the listener reads the fields when confirm is
        // tapped, so it sends the latest selections.
        if (tipDialog == null) {
            tipDialog = new SelfStudyTipDialog(context);
            tipDialog.setListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (submitListener != null)
                        submitListener.onWheelSelected(studyDuration, sleepDuration, planText);
                }
            });
        }
        tipDialog.show();
    }

    public void setSubmitListener(WheelSelectListener listener) {
        this.submitListener = listener;
    }

    /**
     * 根据选中位置计算学习时间
     */
    private double computeStudyValue(WheelCallBean dur) {
        // Turns picker positions into study minutes. At hour position 0 the minute wheel starts at
        // 25, so the result is 25 + 5·chillPosition; otherwise it is 60·position +
        // 5·chillPosition. For example, position 1 with chillPosition 6 gives 90 minutes, and
        // scaling by 0.4 returns 36.
        int inSeconds = 0;
        if (dur.position == 0) {
            inSeconds = 60 * dur.position + 25 + 5 * dur.chillPosition;
        } else {
            inSeconds = 60 * dur.position + 5 * dur.chillPosition;
        }
        return ((double) inSeconds) * 0.4;
    }

    private void showPlanHistoryDialog(List<String> list) {
        // Reached from onClick only when no history dialog exists yet; the chosen plan goes into
        // the field, which updates planText through the watcher.
        planHistoryDialog = new PlanHistoryDialog(context, list);
        planHistoryDialog.setConfirmListener(new ResultListener<String>() {
            @Override
            public void onResult(String s) {
                planEdit.setText(s);
            }
        });
        planHistoryDialog.show();
    }
}
