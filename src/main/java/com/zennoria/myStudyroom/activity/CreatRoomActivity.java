/*
 * Runs the create-room screen: it gathers a title, a learning plan, a member limit that cycles
 * through 1, 2 and 4, an optional password and a list of picked items, then hands them to
 * CreateRoomPresenter. The text watchers and the password switch copy input into fields and ask
 * the presenter to re-judge the create button, whose answer comes back through showRoomFlag. After
 * createRoom succeeds, showRoomInfo starts publishing and joins the RTC channel. The join result
 * arrives as a broadcast in EngineEventReceiver, which opens LiveActivity and closes this screen.
 * The receiver is registered in initView and unregistered in onDestroy, so initView must run
 * before the screen is destroyed.
 */
package com.zennoria.myStudyroom.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.AddBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;
import com.zennoria.myStudyroom.view.ClearEditText;
import com.zennoria.myStudyroom.view.MyGridView;

import app.adapter.ImagePickAdapter;
import app.keyboard.RtcEventHandler;
import app.live.LivePublisher;
import app.live.SessionManager;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.CancelListener;
import app.dialog.PlanHistoryDialog;
import app.dialog.PlanHistoryUtils;
import app.dialog.ResultListener;
import app.view.RoomView;
import app.util.ActivityStack;
import app.util.ClickUtils;
import app.util.EmojiInputFilter;
import app.util.LengthInputFilter;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.presenter.CreateRoomPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own RoomView, so the presenter calls back into showRoomFlag, showRoomInfo and
 * showRoomRefreshDone on this instance.
 */
public class CreatRoomActivity extends BaseActivity<RoomView, CreateRoomPresenter> implements RoomView {

    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;
    @BindView(R.id.gridview_add)
    public MyGridView gridviewAdd;
    @BindView(R.id.edit_title)
    public ClearEditText editTitle;
    @BindView(R.id.et_learning_plan)
    public EditText etLearningPlan;
    @BindView(R.id.btn_create_room)
    public Button btn_create_room;
    @BindView(R.id.iv_number_sub)
    public ImageView ivNumberSub;
    @BindView(R.id.tv_number_limit)
    public TextView tvNumberLimit;
    @BindView(R.id.iv_number_add)
    public ImageView ivNumberAdd;
    @BindView(R.id.tv_civilization)
    public TextView tvCivilization;
    @BindView(R.id.switch_v)
    public SwitchCompat switchV;
    @BindView(R.id.edit_room_pass)
    public ClearEditText editRoomPass;
    public ImagePickAdapter gridAdapter;
    /**
     * Shared by reference with gridAdapter, so any change here followed by notifyDataSetChanged
     * redraws the grid; the adapter cast in initView needs this to stay an ArrayList.
     */
    public List<AddBean> list1 = new ArrayList<>();
    public List<String> learningPlans = null;
    public TTTRtcEngine rtcEngine;
    /**
     * Holds only 1, 2 or 4 once the +/- buttons are used, starting at 1.
     */
    public int numberLimit = 1;
    public LivePublisher roomHelper;
    /**
     * Mirrors the trimmed title text; it is null until the title watcher fires for the first time.
     */
    public String roomTitle = null;
    public String learningPlan = null;
    public String roomPassword = null;
    public boolean passwordEnabled = false;
    public EngineEventReceiver engineReceiver;
    public ConfirmDialog balanceDialog;
    public PlanHistoryDialog learningPlanDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_creat_room);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initView.
        unregisterReceiver(engineReceiver);
    }

    @Override
    public void initView() {
        super.initView();
        // History is read before the prefill below, which shows the entry at index 0.
        learningPlans = PlanHistoryUtils.loadPlans(this);
        tvNumberLimit.setText(String.valueOf(numberLimit));
        tvCivilization.setText(Html.fromHtml(String.format(getString(R.string.str_convention_on_civilization), getString(R.string.string_vest_text))));

        rtcEngine = TTTRtcEngine.getInstance();
        roomHelper = new LivePublisher();
        // The receiver listens only for RtcEventHandler.ACTION, which is how engine join results
        // reach this screen.
        engineReceiver = new EngineEventReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RtcEventHandler.ACTION);
        registerReceiver(engineReceiver, intentFilter);

        // The list starts with one blank AddBean, so the grid shows one cell before anything is
        // picked.
        list1.add(new AddBean());

        // Emoji are filtered out first, then the title is capped at 10 characters; the plan below
        // gets the same emoji filter with a cap of 20.
        editTitle.setFilters(new InputFilter[]{new EmojiInputFilter(this), new LengthInputFilter(10, this)});
        etLearningPlan.setFilters(new InputFilter[]{new EmojiInputFilter(this), new LengthInputFilter(20, this)});

        gridAdapter = new ImagePickAdapter((ArrayList<AddBean>) list1, this);
        gridAdapter.setListener(new ImagePickAdapter.ImageActionListener() {
            @Override
            public void onDeleteClicked(int position) {
                // Removes from the same list the adapter reads, so the refresh right after it
                // shows the removal.
                list1.remove(position);
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddClicked() {
                hideKeyboard(CreatRoomActivity.this);
                Intent intent = new Intent(CreatRoomActivity.this, SelectContactsActivity.class);
                // Sends the current selection under "added"; the result comes back under "add" in
                // onActivityResult with request code 1000.
                intent.putParcelableArrayListExtra("added", (ArrayList<? extends Parcelable>) list1);
                startActivityForResult(intent, 1000);
            }
        });
        gridviewAdd.setAdapter(gridAdapter);
        // Listeners are attached before the prefill below, so setText on the plan and title fires
        // afterTextChanged, fills learningPlan and roomTitle, and lets the presenter re-judge the
        // button straight away.
        setupTextListeners();
        if (learningPlans.size() > 0) {
            etLearningPlan.setText(learningPlans.get(0));
        }
        // This local value shadows the field; the field is set only by the title watcher when
        // setText runs.
        String roomTitle = SpUtils.getPermanentString(this, "SP_LIVE_NAME");
        if (!TextUtils.isEmpty(roomTitle)) {
            editTitle.setText(roomTitle);
        }
    }

    private void setupTextListeners() {
        // Turning the switch off hides the password box but leaves roomPassword as it was; only
        // passwordEnabled tells the presenter and createRoom whether it counts.
        switchV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passwordEnabled = isChecked;
                if (isChecked) {
                    editRoomPass.setVisibility(View.VISIBLE);
                } else {
                    editRoomPass.setVisibility(View.GONE);
                }
                presenter.updateSubmitEnabled(passwordEnabled, roomTitle, learningPlan, roomPassword);
            }
        });
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a title of spaces is stored as an empty string, for example "  "
                // becomes "".
                roomTitle = s.toString().trim();
                presenter.updateSubmitEnabled(passwordEnabled, roomTitle, learningPlan, roomPassword);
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
            public void afterTextChanged(Editable s) {
                learningPlan = s.toString().trim();
                presenter.updateSubmitEnabled(passwordEnabled, roomTitle, learningPlan, roomPassword);
            }
        });
        editRoomPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                roomPassword = s.toString().trim();
                presenter.updateSubmitEnabled(passwordEnabled, roomTitle, learningPlan, roomPassword);
            }
        });
    }

    /**
     * Most ids here are also bound with debounced listeners in the generated binding class, which
     * routes every click to this method.
     */
    @OnClick({R.id.btn_create_room, R.id.iv_number_sub, R.id.iv_number_add, R.id.tv_civilization, R.id.rl_timer_plan})
    public void onViewClicked(View view) {
        // Drops a second tap on the same view within 1000 ms, so a double tap cannot start
        // createRoom twice.
        if (ClickUtils.isFastClick(view, 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_create_room:
                hideKeyboard(this);
                // Checks the raw box text, while createRoom is sent the trimmed roomTitle field.
                if (TextUtils.isEmpty(editTitle.getText().toString())) {
                    ToastUtil.showCenterMessage(this, "请输入标题");
                    return;
                }
                if (passwordEnabled) {
                    // With the password on, anything under 4 characters is refused; the upper
                    // bound comes from elsewhere.
                    if (roomPassword.length() < 4) {
                        ToastUtil.showCenterMessage(this, "请输入4-6个英文/数字，区分大小写");
                        return;
                    }
                }
                showLoading();
                // The loading shown above is hidden later by showRoomRefreshDone or by the
                // local-join branch of the receiver.
                presenter.createRoom(roomTitle, learningPlan, numberLimit, list1, passwordEnabled, roomPassword);
                break;
            case R.id.iv_number_sub:
                // 人数在 1、2、4 之间循环
                switch (numberLimit) {
                    case 1:
                        numberLimit = 4;
                        break;
                    case 2:
                        numberLimit = 1;
                        break;
                    case 4:
                        numberLimit = 2;
                        break;
                }
                tvNumberLimit.setText(String.valueOf(numberLimit));
                break;
            case R.id.iv_number_add:
                // Steps up 1 → 2 → 4 and wraps from 4 back to 1, so pressing + three times from 1
                // returns to 1.
                switch (numberLimit) {
                    case 1:
                        numberLimit = 2;
                        break;
                    case 2:
                        numberLimit = 4;
                        break;
                    case 4:
                        numberLimit = 1;
                        break;
                }
                tvNumberLimit.setText(String.valueOf(numberLimit));
                break;
            case R.id.tv_civilization:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("clausecode", "wmgy");
                startActivity(intent);
                break;
            case R.id.rl_timer_plan:
                showLearningPlanDialog();
                break;
        }
    }

    private void showLearningPlanDialog() {
        // A new dialog is built on every open from the history list loaded in initView.
        learningPlanDialog = new PlanHistoryDialog(this, learningPlans);
        learningPlanDialog.setConfirmListener(new ResultListener<String>() {
            @Override
            public void onResult(String result) {
                // Setting the text fires the plan watcher, which updates learningPlan and the
                // button state.
                etLearningPlan.setText(result);
            }
        });
        learningPlanDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the keyboard is hidden whether the screen closes by back
        // press or by the receiver's finish call.
        hideKeyboard(CreatRoomActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 comes only from onAddClicked; resultCode is not checked, so any returned
        // intent replaces the selection.
        if (requestCode == 1000 && data != null) {
            List<AddBean> list2 = data.getParcelableArrayListExtra("add");
            // The list is cleared and refilled in place instead of being replaced, because
            // gridAdapter holds this same instance.
            list1.clear();
            list1.addAll(0, list2);
            String msg = "==list1===" + list1.size();
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public CreateRoomPresenter createPresenter() {
        return new CreateRoomPresenter();
    }

    @Override
    public void showRoomFlag(boolean flag) {
        // Enabled only when the presenter says so, based on the switch, title, plan and password
        // passed from the watchers.
        btn_create_room.setEnabled(flag);
    }

    @Override
    public void showRoomInfo(CreatRoomBean creatRoomBean) {
        // Starts publishing as anchor in the new group, then joins the RTC channel with the same
        // group id and the session user id; success or failure comes back through
        // EngineEventReceiver.
        roomHelper.startPublishing(this, creatRoomBean.getStGroupId(), LivePublisher.ROLE_ANCHOR);
        rtcEngine.joinChannel("", creatRoomBean.getStGroupId(), SessionManager.stId);
        String msg = "==Constant.mLocalUserID==" + SessionManager.stId;
        // Saves the title for the next prefill in initView and adds the plan to the history shown
        // by the plan dialog.
        SpUtils.putPermanentString(this, "SP_LIVE_NAME", roomTitle);
        PlanHistoryUtils.savePlan(this, learningPlan);
    }

    @Override
    public void showRoomRefreshDone() {
        hideLoading();
        // The balance dialog is built once and reused on later calls, so its listeners are
        // attached only once.
        if (balanceDialog == null) {
            balanceDialog = new ConfirmDialog(this, "余额不足", "立即充值", "以后再说", "为不影响你的学习，请尽快充值！", true);
            balanceDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    balanceDialog.dismiss();
                    Intent intent = new Intent(CreatRoomActivity.this, RechargeActivity.class);
                    // Tells the recharge screen which entry point opened it.
                    intent.putExtra(RechargeActivity.FROM_TYPE_KEY, RechargeActivity.FROM_TYPE_SHOW_BALANCE_2);
                    startActivity(intent);
                }
            });
            balanceDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    balanceDialog.dismiss();
                }
            });
        }
        balanceDialog.show();
    }

    public class EngineEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores any other action, though the filter registered in initView admits only this
            // one.
            if (RtcEventHandler.ACTION.equals(action)) {
                JniObjs data = (JniObjs) intent.getSerializableExtra(RtcEventHandler.EXTRA_MSG);

                switch (data.mJniType) {
                    // Handled only while this activity is the top sub-activity. presenter.loadRoom
                    // is called whatever the error type. Then error types 1 to 8 each show their
                    // own toast, and any other value shows nothing.
                    case 0: // 进入房间消息
                        Activity currentSubActivity = ActivityStack.getTopSubActivity();
                        if (currentSubActivity instanceof CreatRoomActivity) {
                            presenter.loadRoom();
                            if (data.mErrorType == 1) {
                                Toast.makeText(CreatRoomActivity.this,
                                        getResources().getString(R.string.ttt_error_enterchannel_format),
                                        Toast.LENGTH_SHORT).show();
                            } else if (data.mErrorType == 2) {
                                Toast.makeText(CreatRoomActivity.this,
                                        getResources().getString(R.string.ttt_error_enterchannel_timeout),
                                        Toast.LENGTH_SHORT).show();
                            } else if (data.mErrorType == 3) {
                                Toast.makeText(CreatRoomActivity.this,
                                        getResources().getString(R.string.ttt_error_enterchannel_token_invaild),
                                        Toast.LENGTH_SHORT).show();
                            } else if (data.mErrorType == 4) {
                                Toast.makeText(CreatRoomActivity.this,
                                        getResources().getString(R.string.ttt_error_enterchannel_version),
                                        Toast.LENGTH_SHORT).show();
                            } else if (data.mErrorType == 5) {
                                Toast.makeText(CreatRoomActivity.this,
                                        getResources().getString(R.string.ttt_error_enterchannel_unconnect),
                                        Toast.LENGTH_SHORT).show();
                            } else if (data.mErrorType == 6) {
                                Toast.makeText(CreatRoomActivity.this,
                                        getResources().getString(R.string.ttt_error_enterchannel_room_no_exist),
                                        Toast.LENGTH_SHORT).show();
                            } else if (data.mErrorType == 7) {
                                Toast.makeText(CreatRoomActivity.this,
                                        getResources().getString(R.string.ttt_error_enterchannel_verification_failed),
                                        Toast.LENGTH_SHORT).show();
                            } else if (data.mErrorType == 8) {
                                Toast.makeText(CreatRoomActivity.this,
                                        getResources().getString(R.string.ttt_error_enterchannel_unknow),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case RtcEventHandler.TYPE_LOCAL_JOIN: // 本地加入房间通知
                        // Moves on only if this screen is on top and SessionManager.callState is
                        // 1; otherwise the loading stays shown.
                        currentSubActivity = ActivityStack.getTopSubActivity();
                        if (currentSubActivity instanceof CreatRoomActivity) {
                            if (SessionManager.callState != 1) {
                                return;
                            }
                            String msg = "=====GroupId====" + presenter.getRoom().getStGroupId()
                                    + "====userid=====" + SessionManager.stId;
                            Intent intent1 = new Intent();
                            // Passes the room held by the presenter to LiveActivity under
                            // "creatBean", then closes this screen so back does not return to it.
                            intent1.putExtra("creatBean", presenter.getRoom());
                            intent1.setClass(CreatRoomActivity.this, LiveActivity.class);
                            startActivity(intent1);
                            hideLoading();
                            finish();
                        }
                        break;
                }
            }
        }
    }
}
