/*
 * Lets a user apply for a live seat in an existing study group, then moves them into the live
 * screen once the real-time engine reports they have joined. initView loads saved learning plans
 * and sets up the input, the dialogs and the button state. initData reads the group details from
 * the Intent and registers EngineEventReceiver. Pressing the create button sends the trimmed plan
 * to DeputyPresenter. The presenter answers through the CreateRoomView callbacks: showRoomCreated
 * starts publishing and joins the channel, and engine results come back as broadcasts. The
 * receiver then shows errors, re-queries the presenter, or opens LiveActivity.
 */
package com.zennoria.myStudyroom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.utils.ContextUtil;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;

import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.PlanHistoryDialog;
import app.dialog.PlanHistoryUtils;
import app.dialog.ResultListener;
import app.keyboard.RtcEventHandler;
import app.live.LivePublisher;
import app.live.SessionManager;
import app.model.CrowdFinishEvent;
import app.presenter.DeputyPresenter;
import app.util.ActivityStack;
import app.util.AnalyticsTracker;
import app.util.ClickUtils;
import app.util.ClickUtils2;
import app.util.EmojiInputFilter;
import app.util.LengthInputFilter;
import app.view.CreateRoomView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import ttt.ijk.media.exo.tttextra.MyLog;

public class LianMaiActivity extends BaseActivity<CreateRoomView, DeputyPresenter> implements CreateRoomView {
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.et_learning_plan)
    public EditText etLearningPlan;
    @BindView(R.id.btn_create_room)
    public Button btnCreateRoom;
    @BindView(R.id.tv_civilization)
    public TextView tvCivilization;

    /**
     * Starts publishing as broadcaster in showRoomCreated.
     */
    public LivePublisher roomJoiner;
    public EngineEventReceiver engineReceiver;
    public TTTRtcEngine rtcEngine;
    public ConfirmDialog exitDialog;
    /**
     * Set by showRoomCreated and read by the receiver. It stays null until the presenter reports a
     * created seat, so the receiver checks it before use.
     */
    public CreatRoomBean creatRoomBean;
    /**
     * Shared by showRoomExists and showRoomFull, whichever ran last.
     */
    public ConfirmDialog tipDialog;
    /**
     * Its isFastClick() result is used to drop repeated local-join broadcasts, not clicks.
     */
    public ClickUtils2 seatHelper;
    public String theme, phone;
    public Long createTime;

    public PlanHistoryDialog planDialog;
    /**
     * Starts null and is filled by initView, and initData reads it. The plan picker also shows
     * this list.
     */
    public List<String> learningPlans = null;
    /**
     * Trimmed text of the plan field, kept current by the TextWatcher. It is the value sent to
     * addDeputy.
     */
    public String learningPlan = null;


    @Override
    public void initData() {
        super.initData();
        roomJoiner = new LivePublisher();
        seatHelper = new ClickUtils2();
        rtcEngine = TTTRtcEngine.getInstance();
        // groupId goes only to the presenter. theme, phone and createTime are kept until the
        // local-join event copies them onto the live screen's data.
        String groupId = getIntent().getStringExtra("groupId");
        theme = getIntent().getStringExtra("theme");
        phone = getIntent().getStringExtra("phone");
        // Falls back to 0 when the caller put no create_time extra.
        createTime = getIntent().getLongExtra("create_time", 0);
        presenter.setRoomId(groupId);
        engineReceiver = new EngineEventReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RtcEventHandler.ACTION);
        // Registered here and unregistered in onDestroy. Engine callbacks reach this screen only
        // while it is registered.
        registerReceiver(engineReceiver, intentFilter);

        // Prefills the field with the first saved plan. This expects learningPlans to have been
        // loaded already, since the field starts null and size() is called on it directly.
        if (learningPlans.size() > 0) {
            etLearningPlan.setText(learningPlans.get(0));
        }
    }

    @Override
    public void initView() {
        super.initView();
        learningPlans = PlanHistoryUtils.loadPlans(this);

        // The civilization text is a format string filled with the vest text, then rendered as
        // HTML so its markup shows as styled text.
        tvCivilization.setText(Html.fromHtml(String.format(getString(R.string.str_lianmai_civilization1), getString(R.string.string_vest_text))));

        // Each change to the text passes the emoji filter and then a LengthInputFilter built with
        // 20.
        etLearningPlan.setFilters(new InputFilter[]{
                new EmojiInputFilter(this),
                new LengthInputFilter(20, this)});

        // Both buttons of this dialog do the same thing: stop the player and close the screen. It
        // is shown only through showError.
        exitDialog = new ConfirmDialog(this, "退出自习室", "确定", "取消", "", true);
        exitDialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                rtcEngine.stopIjkPlayer();
                finish();
            }
        });
        exitDialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                rtcEngine.stopIjkPlayer();
                finish();
            }
        });

        etLearningPlan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                learningPlan = editable.toString().trim();
                // Whitespace-only input trims to "", so typing "   " keeps the create button
                // disabled.
                if (TextUtils.isEmpty(learningPlan)) {
                    btnCreateRoom.setEnabled(false);
                } else {
                    btnCreateRoom.setEnabled(true);
                }
            }
        });
    }


    @OnClick({R.id.btn_create_room, R.id.tv_civilization, R.id.rl_timer_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_create_room:
                // Taps within 1000 ms of the last one are ignored, so only one addDeputy request
                // goes out per burst.
                if (!ClickUtils.isFastDoubleClick(view, 1000)) {    //防止重复点击,或双击
                    // The loading indicator is dismissed in showStart or when the local-join
                    // broadcast arrives.
                    showLoading();
                    presenter.addDeputy(learningPlan);
                }
                break;
            case R.id.rl_timer_plan:    //学习计划选择
                showLearningPlanPicker();
                break;
            case R.id.tv_civilization: //详情点击监听
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("clausecode", "wmgy");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife bound before super.onCreate, so the bound views
        // already exist if the base class's onCreate reaches initView or initData.
        setContentView(R.layout.activity_lian_mai);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.str_apply_lian_mai);
    }


    private void showLearningPlanPicker() {
        // A new dialog is built on each tap from the current learningPlans. The chosen plan goes
        // into the field, and the TextWatcher then updates learningPlan and the button.
        planDialog = new PlanHistoryDialog(this, learningPlans);
        planDialog.setConfirmListener(new ResultListener<String>() {
            @Override
            public void onResult(String result) {
                etLearningPlan.setText(result);
            }
        });
        planDialog.show();
    }

    @Override
    public void showStart() {
        // Finishes this screen instead of going on to the live screen.
        dismissLoading();
        finish();
    }

    /**
     * 通知 申请的席位 已满
     */
    @Override
    public void showRoomExists() {
        // tipDialog is shared with showRoomFull and rebuilt on each call, so each prompt gets
        // its own text and buttons.
        if (tipDialog != null) {
            // The old dialog is dismissed first so two prompts never stack up.
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog(this, "直播位置已满", "去创建", "以后再说", "创建自己的学习小组，就肯定有位置啦~！", true);
            tipDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                    Intent intent = new Intent(LianMaiActivity.this, CreatRoomActivity.class);
                    startActivity(intent);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // Logs a "no_seat" event under this class's simple name, with an empty
                    // parameter map.
                    AnalyticsTracker.onEvent(LianMaiActivity.this, hashMap, LianMaiActivity.this.getClass().getSimpleName(), "no_seat");
                }
            });
            tipDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    /**
     * 账号余额不足 的提示
     */
    @Override
    public void showRoomFull() {
        // Rebuilds the shared dialog with its own text and a recharge action, like showRoomExists.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog(this, "余额不足", "立即充值", "以后再说", "为不影响你的学习，请尽快充值！", true);
            tipDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                    Intent intent = new Intent(LianMaiActivity.this, RechargeActivity.class);
                    // The extra tells RechargeActivity which entry path opened it.
                    intent.putExtra(RechargeActivity.FROM_TYPE_KEY, RechargeActivity.FROM_TYPE_SHOW_BALANCE_3);
                    startActivity(intent);
                }
            });
            tipDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    tipDialog.dismiss();
                }
            });
        }

        tipDialog.show();
    }

    @Override
    public DeputyPresenter createPresenter() {
        return new DeputyPresenter();
    }

    @Override
    public void showRoomCreated(CreatRoomBean creatRoomBean) {
        this.creatRoomBean = creatRoomBean;
        // Publishing starts before joinChannel. The join result comes back asynchronously as an
        // RtcEventHandler broadcast, handled by EngineEventReceiver.
        roomJoiner.startPublishing(this, creatRoomBean.getStGroupId(), LivePublisher.ROLE_BROADCASTER);
        rtcEngine.joinChannel("", creatRoomBean.getStGroupId(), SessionManager.stId);
    }


    /**
     * 创建直播间 消息监听
     */
    public class EngineEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RtcEventHandler.ACTION.equals(intent.getAction())) {
                JniObjs objs = (JniObjs) intent.getSerializableExtra(RtcEventHandler.EXTRA_MSG);
                MyLog.d("UI onReceive callBack... mJniType : " + objs.mJniType);
                switch (objs.mJniType) {
                    case 0://加入频道（房间）
                        // Join results are handled only when CrowdActivity is the top
                        // sub-activity. Otherwise the whole join branch is skipped.
                        if (ActivityStack.getTopSubActivity() instanceof CrowdActivity) {//仅在 CrowdActivity 位于栈顶时处理
                            switch (objs.mErrorType) {
                                case 0://加入频道成功
                                    break;
                                case 1://非法的 appID 格式。
                                    Toast.makeText(ContextUtil.getContext(), getString(R.string.ttt_error_enterchannel_format), Toast.LENGTH_SHORT).show();
                                    break;
                                case 2://加入频道超时
                                    Toast.makeText(ContextUtil.getContext(), getString(R.string.ttt_error_enterchannel_timeout), Toast.LENGTH_SHORT).show();
                                    break;
                                case 3://进入频道时使用的 token 无效
                                    Toast.makeText(ContextUtil.getContext(), getString(R.string.ttt_error_enterchannel_token_invaild), Toast.LENGTH_SHORT).show();
                                    break;
                                case 4://不符合要求的 sdk 版本
                                    Toast.makeText(ContextUtil.getContext(), getString(R.string.ttt_error_enterchannel_version), Toast.LENGTH_SHORT).show();
                                    break;
                                case 5://网络未建立
                                    Toast.makeText(ContextUtil.getContext(), getString(R.string.ttt_error_enterchannel_unconnect), Toast.LENGTH_SHORT).show();
                                    break;
                                case 6://房间不存在
                                    // Room-not-found sets callState and, if a seat was created,
                                    // asks the presenter to update it and returns. That skips the
                                    // queryDeputy call below.
                                    SessionManager.callState = 3;
                                    Toast.makeText(ContextUtil.getContext(), getString(R.string.ttt_error_enterchannel_room_no_exist), Toast.LENGTH_SHORT).show();
                                    if (creatRoomBean != null) {
                                        presenter.updateDeputy(creatRoomBean.getCreat3tId(), creatRoomBean.getStGroupId());
                                        return;
                                    }
                                    break;
                                case 7://验证失败
                                    Toast.makeText(ContextUtil.getContext(), getString(R.string.ttt_error_enterchannel_verification_failed), Toast.LENGTH_SHORT).show();
                                    break;
                                case 8://未知错误
                                    Toast.makeText(ContextUtil.getContext(), getString(R.string.ttt_error_enterchannel_unknow), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            // Every other join result, success included, falls through to here.
                            // For example, mErrorType 2 shows the timeout toast, then sets
                            // callState to 3 and re-queries.
                            SessionManager.callState = 3;
                            presenter.queryDeputy();
                        }
                        break;
                    case 20://将要退出频道（房间）
                        // Codes outside 101–109 leave error_msg empty. In that case showError
                        // shows nothing, but queryDeputy still runs.
                        String error_msg = "";
                        int errorType = objs.mErrorType;
                        if (errorType == 101){//被踢出
                            error_msg = getResources().getString(R.string.ttt_error_exit_kicked);
                        } else if (errorType == 102){//推流失败
                            error_msg = getResources().getString(R.string.ttt_error_exit_push_rtmp_failed);
                        } else if (errorType == 103){//服务器过载
                            error_msg = getResources().getString(R.string.ttt_error_exit_server_overload);
                        } else if (errorType == 104){//主播已退出
                            error_msg = getResources().getString(R.string.ttt_error_exit_anchor_exited);
                        } else if (errorType == 105){//重复登录
                            error_msg = getResources().getString(R.string.ttt_error_exit_relogin);
                        } else if (errorType == 108){//其他主播进入
                            error_msg = getResources().getString(R.string.ttt_error_exit_other_anchor_enter);
                        } else if (errorType == 106){//无音频上传
                            error_msg = getResources().getString(R.string.ttt_error_exit_noaudio_upload);
                        } else if (errorType == 107){//无视频上传
                            error_msg = getResources().getString(R.string.ttt_error_exit_novideo_upload);
                        } else if (errorType == 109){//token 过期
                            error_msg = getResources().getString(R.string.ttt_error_exit_token_expired);
                        }
                        // Code 104 is the only exit code that does not re-query the presenter,
                        // though its message is still shown.
                        if (errorType != 104){
                            presenter.queryDeputy();
                        }
                        showError(error_msg);
                        break;
                    case 7://网络丢失
                        showError(getString(R.string.ttt_error_network_disconnected));
                        break;
                    case RtcEventHandler.TYPE_LOCAL_JOIN://主播上麦
                            // If seatHelper reports a fast repeat, this local-join broadcast is
                            // dropped, so LiveActivity is not opened twice.
                            if (seatHelper.isFastClick()) {
                                return;
                            }
                            // The live screen is opened only while this activity is on top. The
                            // player is stopped first and the bean gets the theme and phone read
                            // from the launching Intent.
                            if (ActivityStack.getTopSubActivity() instanceof LianMaiActivity) {
                                dismissLoading();
                                rtcEngine.stopIjkPlayer();
                                if (creatRoomBean != null) {
                                    creatRoomBean.setStudygroup_theme(theme);
                                    creatRoomBean.setPhone(phone);
                                }
                                // Posts CrowdFinishEvent(2, 0) before LiveActivity starts, for any
                                // subscribers, then this screen finishes.
                                EventBus.getDefault().post(new CrowdFinishEvent(2, 0));
                                Intent liveIntent = new Intent();
                                liveIntent.putExtra("creatBean", creatRoomBean);
                                liveIntent.putExtra("create_time", createTime);
                                liveIntent.setClass(LianMaiActivity.this, LiveActivity.class);
                                startActivity(liveIntent);
                                finish();
                            }
                        break;
                }
            }
        }
    }


    private void showError(String errorStr) {
        // An empty message shows nothing. Otherwise the dialog text becomes the prefix string, ":
        // ", then the message.
        if (!TextUtils.isEmpty(errorStr)) {
            String showError = getString(R.string.ttt_error_exit_dialog_prefix_msg) + ": " + errorStr;
            exitDialog.setContentText(showError);
            exitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // initData did not run. The catch lets destruction finish.
            unregisterReceiver(engineReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
