/*
 * Runs one live study-room screen: a local preview and up to three remote video tiles, two member
 * strips, an auto-scrolling banner and a group chat fragment, all driven through a shared RTC
 * engine singleton. The room arrives as a serialized CreatRoomBean, either in the launching intent
 * or in saved state. initData then starts three timer messages: elapsed time, the balance deadline
 * and a periodic presenter refresh. Engine callbacks arrive as broadcasts, and EngineEventReceiver
 * dispatches them by event type to RemoteWindowManager, the presenter and the audio button.
 * Behaviour branches on the static SessionManager.callState role value and the tile layout on
 * totalNum; onDestroy undoes the timers, listeners, receiver and engine state set up here.
 */
package com.zennoria.myStudyroom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wushuangtech.broadcast.PhoneListener;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.wushuangtech.wstechapi.model.VideoCanvas;
import com.youth.banner.util.LogUtils;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;
import com.zennoria.myStudyroom.bean.ttt.EnterUserInfo;
import com.zennoria.myStudyroom.bean.ttt.JniObjs;
import com.zennoria.myStudyroom.dialog.ReportDialog;
import com.zennoria.myStudyroom.helper.RemoteWindow;
import com.zennoria.myStudyroom.view.autorecyclerview.AutoPollRecyclerView;
import com.zennoria.myStudyroom.view.picselecter.imageloader.PicSelectActivity;

import app.adapter.GroupMemberAdapter2;
import app.callback.UriCallback;
import app.chat.group.GroupChatCallback;
import app.chat.group.GroupChatFragment;
import app.chat.group.GroupViewCallback;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.EncourageInDialog;
import app.dialog.LoadStateListener;
import app.dialog.MemberListDialog;
import app.dialog.UserDetailDialog;
import app.dialog.UserDetailsListener;
import app.gift.anim.GiftAnimations;
import app.gift.overlay.GiftItem;
import app.gift.overlay.GiftOverlayManager;
import app.keyboard.CounterListener;
import app.keyboard.RtcEventHandler;
import app.keyboard.VisibilityListener;
import app.live.SessionManager;
import app.model.CrowdFinishEvent;
import app.model.FlagLabel;
import app.model.IntHolder;
import app.model2.ContactInfo;
import app.poll.PollAdapter;
import app.poll.PollItem;
import app.presenter.RoomPresenter;
import app.remote.RemoteWindowManager;
import app.ui.MoreMenu;
import app.util.DateHelper;
import app.util.LogUtils2;
import app.util.TimeUtils;
import app.util.statusbar.StatusBarUtil;
import app.view.GroupMemberView;
import app.view.TextInputView;
import app.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the view and listener interfaces so the presenter, member adapters, chat fragment and
 * dialogs all call back into this one activity.
 */
public class LiveActivity extends BaseActivity<GroupMemberView, RoomPresenter>
    implements GroupMemberView, BaseQuickAdapter.OnItemClickListener, CounterListener,
    TextInputView, GroupViewCallback, UserDetailsListener, UriCallback {
  /**
   * Static, so every instance shares it; any value other than 1 makes initData start on the
   * headset route with the headset icon.
   */
  public static int sRoomMode = 0;
  public TTTRtcEngine rtcEngine;
  /**
   * Holds the uid of the latest joiner with identity 1, and stays -1 until one arrives. The SEI
   * case renders that uid's stream into localViewLayout, and the bitrate and remote-mute cases
   * skip events for it.
   */
  public long myUid = -1L;
  public boolean isMuted = false;
  public boolean isBackCamera = false;
  /**
   * Set by both the join and SEI paths and never reset, so at most one remote video view is added
   * into localViewLayout per activity instance.
   */
  public boolean isRemoteVideoAdded = false;
  /**
   * Guards muteStates and isEnterReady in the SEI case, where mute states buffered before the
   * first remote layout are applied and cleared.
   */
  public final Object memberLock = new Object();
  public Map<Long, Boolean> muteStates = new HashMap<>();
  /**
   * False until the first SEI event lays out remote windows; until then, outside role 1, mute
   * events are stored in muteStates instead of being applied to windows.
   */
  public boolean isEnterReady;
  /**
   * Set by the audio-suspend event and cleared only by the matching resume; isSpeakerOn holds the
   * speakerphone state captured at suspend time.
   */
  public boolean isAudioSuspended;
  public boolean isSpeakerOn;
  /**
   * Chooses between the headset and speaker icon sets in toggleAudioRoute and the volume display;
   * route-change events (type 17) update it.
   */
  public boolean isHeadsetRoute;
  public SurfaceView localSurfaceView;
  public EngineEventReceiver engineReceiver;
  public PollAdapter pollAdapter;
  public ConfirmDialog errorExitDialog, exitDialog;
  public ConfirmDialog rechargeDialog;

  public RemoteWindowManager remoteViewManager;
  public PhoneListener phoneListener;
  public TelephonyManager telephonyManager;
  public GroupMemberAdapter2 leftMemberAdapter, rightMemberAdapter;
  /**
   * Backs leftMemberAdapter; updateMember replaces its contents, and the leave-channel case scans
   * it for GlyBean entries whose stId matches the departing uid.
   */
  public List memberList = new ArrayList();
  /**
   * Backs rightMemberAdapter and is replaced wholesale by showManagers.
   */
  public List rightMemberList = new ArrayList();
  /**
   * True while one tile fills the video area; onBackPressed checks it first, so back collapses the
   * tile before offering to exit.
   */
  public boolean isWindowExpanded = false;
  public boolean isAllMuted = false;
  public boolean isRestored = false;
  /**
   * Read from the create_time intent extra (0 when absent) and passed on in the chat fragment's
   * arguments.
   */
  public long createTime = 0;
  /**
   * Last list given to updateMember, kept so refreshMemberList can rebuild the banner when
   * showGroupList or the sound item changes.
   */
  public List<GroupMemberBean.GlyBean> groupMembers = null;
  public boolean hasSound = false;
  public ContactInfo soundBean = null;
  public CreatRoomBean creatRoom;
  public UserDetailDialog userDetailDialog;
  /**
   * Seat count from the room bean: 1 hides every remote tile, 2 keeps only remote1, and other
   * values keep all tiles (see applyRoleLayout and restoreLayout).
   */
  public int totalNum;
  /**
   * Last video tile tapped. It stays 0 until a tile is tapped, and while it is 0 onBackPressed
   * only clears the expanded flag.
   */
  public int clickedViewId = 0;
  public GroupChatFragment messageFragment = null;
  public ReportDialog reportDialog;
  public boolean showGroupList = true;
  public MemberListDialog giftDialog;
  /**
   * Main-thread handler created in initData: message 0 ticks every second, message 1 every minute,
   * and message 2 at the presenter's interval. onDestroy clears it and sets it to null.
   */
  public Handler timerHandler;
  /**
   * Epoch milliseconds when the paid duration runs out, from computeFinishTime; recomputed
   * whenever showMemberCount changes the duration.
   */
  public Long finishTime;
  @BindView(R.id.iv_small)
  public ImageView iv_small;
  @BindView(R.id.layout_small)
  public LinearLayout layout_small;
  @BindView(R.id.local_view_layout)
  public RelativeLayout localViewLayout;

  @BindView(R.id.remote1)
  public RemoteWindow remote1;

  @BindView(R.id.remote2)
  public RemoteWindow remote2;

  @BindView(R.id.remote3)
  public RemoteWindow remote3;
  @BindView(R.id.view_center_h)
  public View viewCenter_h;
  @BindView(R.id.view_center_v)
  public View viewCenter_v;
  @BindView(R.id.view_line_h)
  public View view_line_h;
  @BindView(R.id.view_line_v)
  public View view_line_v;
  @BindView(R.id.iv_my_gift)
  public ImageView iv_my_gift;
  @BindView(R.id.iv_self_channel)
  public ImageView iv_self_channel;

  public MoreMenu moreMenu;
  @BindView(R.id.img_more)
  public ImageView imgMore;
  @BindView(R.id.layout_view)
  public RelativeLayout layoutView;
  @BindView(R.id.text_str)
  public TextView textStr;
  @BindView(R.id.relative_layout_live)
  public RelativeLayout relative_layout_live;
  public LinearLayout giftContainer;
  @BindView(R.id.auto_poll_recycler_view)
  public AutoPollRecyclerView autoPollRecyclerView;
  @BindView(R.id.layout_bottom)
  public LinearLayout layoutBottom;
  @BindView(R.id.layout_channel)
  public LinearLayout layoutChannel;
  @BindView(R.id.layout_num)
  public LinearLayout layoutNum;
  @BindView(R.id.layout_switch_camera)
  public LinearLayout layoutSwitchCamera;
  @BindView(R.id.img_left)
  public ImageView left;
  @BindView(R.id.main_btn_audio_channel)
  public ImageView mAudioChannel;
  @BindView(R.id.main_btn_switch_camera)
  public ImageView mainBtnSwitchCamera;
  @BindView(R.id.rexycle_left)
  public RecyclerView rexycleLeft;
  @BindView(R.id.rexycle_right)
  public RecyclerView rexycleRight;
  @BindView(R.id.rl_message)
  public RelativeLayout rlMessage;
  @BindView(R.id.switch_camera)
  public ImageView switchCamera;
  @BindView(R.id.text_number)
  public TextView textNumber;
  @BindView(R.id.text_on)
  public TextView textOn;
  @BindView(R.id.text_on2)
  public TextView textOn2;
  @BindView(R.id.toolbar_img)
  public ImageView toolbarImg;
  @BindView(R.id.toolbar_title)
  public TextView toolbarTitle;

  @Override
  public void initView() {
    super.initView();
    // Copies the width into the height to make the count badge square; this only yields a square
    // when the width is a fixed pixel size, since a layout constant such as WRAP_CONTENT is copied
    // as-is.
    ViewGroup.LayoutParams layoutParams = layoutNum.getLayoutParams();
    layoutParams.height = layoutParams.width;
    layoutNum.setLayoutParams(layoutParams);
    toolbarTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });

    // Registered here and unregistered in onDestroy; the @Subscribe methods below receive their
    // events on the main thread.
    EventBus.getDefault().register(this);
    initDialogs();
    initPollBanner();
    // The engine is a singleton, so mute, camera and mirroring state set on it here outlives this
    // screen unless onDestroy resets it.
    rtcEngine = TTTRtcEngine.getInstance();
    // Only role 1 creates the local preview, so localSurfaceView stays null for other roles; the
    // re-add case 23 checks the same role for that reason.
    if (SessionManager.callState == 1) {
      updateVideo(getRequestedOrientation());
    }
    rexycleLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    rexycleRight.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    // Both strips use the same adapter type over separate lists; tapping an item in either calls
    // presenter.sendMessage with that member's phone and the room owner's phone.
    leftMemberAdapter = new GroupMemberAdapter2(memberList, this);
    rightMemberAdapter = new GroupMemberAdapter2(rightMemberList, this);
    rexycleLeft.setAdapter(leftMemberAdapter);
    rexycleRight.setAdapter(rightMemberAdapter);
    leftMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        GroupMemberBean.GlyBean bean = (GroupMemberBean.GlyBean) memberList.get(position);
        presenter.sendMessage(bean.getPhone(), creatRoom.getPhone());
      }
    });
    rightMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupMemberBean.GlyBean bean = (GroupMemberBean.GlyBean) rightMemberList.get(position);
        presenter.sendMessage(bean.getPhone(), creatRoom.getPhone());
      }
    });
  }

  /**
   * Also reached from the chat callback's onGroupJoined, so each group join plays one heart
   * animation.
   */
  @Override
  public void onJoinSuccess() {
    addHeartAnimation();
  }

  @Override
  public void onTextSubmit() {
    if (creatRoom != null) {
      showReport(creatRoom.getPhone(), creatRoom.getId());
    }
  }

  /**
   * Builds a fresh heart image on every call, centred horizontally 200 px above the bottom of the
   * live layout, and hands both the layout and the image to GiftAnimations to animate.
   */
  public void addHeartAnimation() {
    RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.relative_layout_live);
    ImageView imageView = new ImageView(this);
    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    param.bottomMargin = 200;
    imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_heart));
    imageView.setLayoutParams(param);
    imageView.bringToFront();
    rlayout.addView(imageView);
    GiftAnimations.playGiftAnimation(rlayout, imageView);
  }

  /**
   * Opens the picture picker with the allowed count; the picked paths come back in
   * onActivityResult under request code 1003 and are added to the report dialog.
   */
  @Override
  public void add(int num) {
    Intent intent = new Intent(this, PicSelectActivity.class);
    intent.putExtra("number", num);
    startActivityForResult(intent, 1003);
  }

  @Override
  public RoomPresenter createPresenter() {
    return new RoomPresenter();
  }

  @Override
  public void initStatusBar() {
    StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color000000));
  }

  /**
   * Leaves the RTC channel before finishing, so the engine session does not stay joined after the
   * base class handles the expired login.
   */
  @Override
  public void onLoginExpired() {
    super.onLoginExpired();
    rtcEngine.leaveChannel();
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker returns no Intent, so nothing is added to the report dialog.
    if (data == null) {
      return;
    }
    if (requestCode == 1003) {
      ArrayList<String> pathList = data.getStringArrayListExtra("pathlist");
      reportDialog.addImages(pathList);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (getResources().getConfiguration().orientation != 2) {
      int orientation = getResources().getConfiguration().orientation;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Layout and view binding happen before super.onCreate, and saved session state is restored
    // before it too, so all of it is in place when the base class's creation work runs.
    setContentView(R.layout.activity_live);
    ButterKnife.bind(this);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    if (savedInstanceState != null) {
      LogUtils2.log("=====================savedInstanceState != null");
      // Restoration only happens when the session token is empty, which marks lost static
      // SessionManager state. The saved role and room bean then replace it, and isRestored later
      // makes initData show the connection-failed popup.
      if (TextUtils.isEmpty(SessionManager.token)) {
        SessionManager.restoreSession(this);
        SessionManager.callState = savedInstanceState.getInt("mLocalRole", SessionManager.callState);
        creatRoom = (CreatRoomBean) savedInstanceState.getSerializable("creatBean");
        isRestored = true;
        LogUtils2.log("=====================savedInstanceState != null Constant.token==" + creatRoom.toString());
      }
    }
    super.onCreate(savedInstanceState);
    // The gift overlay is initialized and given its container here and released again in
    // onDestroy.
    GiftOverlayManager.initialize(this);
    giftContainer = (LinearLayout) findViewById(R.id.ll_gift_container);
    GiftOverlayManager.attachContainer(giftContainer);
  }

  @Override
  public void onDestroy() {
    if (autoPollRecyclerView != null) {
      autoPollRecyclerView.stop();
    }
    // Drops every pending tick so nothing fires on a destroyed activity; the handler is nulled
    // afterwards.
    timerHandler.removeCallbacksAndMessages(null);
    timerHandler = null;
    if (errorExitDialog != null) {
      errorExitDialog.dismiss();
    }
    EventBus.getDefault().unregister(this);
    if (phoneListener != null && telephonyManager != null) {
      telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
      phoneListener = null;
      telephonyManager = null;
    }
    // Wrapped because unregisterReceiver throws when the receiver was never registered, for
    // example if initData did not reach registerEngineReceiver.
    try {
      unregisterReceiver(engineReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Because the engine is shared, the local stream is unmuted and the camera returned to the
    // front one, leaving default engine state for the next screen.
    rtcEngine.muteLocalAudioStream(false);
    if (isBackCamera) {
      rtcEngine.switchCamera();
    }
    GiftOverlayManager.release();
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // These two keys are read back in onCreate when the session token has been lost.
    outState.putSerializable("creatBean", creatRoom);
    outState.putInt("mLocalRole", SessionManager.callState);
    LogUtils2.log("=====================onSaveInstanceState != null Constant.token==" + creatRoom.toString());
  }

  @Override
  public void initData() {
    super.initData();
    presenter.showTipsIfNeeded();
    // Without the extra, creatRoom keeps whatever onCreate restored from saved state, and totalNum
    // and createTime keep their defaults.
    if (getIntent().getSerializableExtra("creatBean") != null) {
      creatRoom = (CreatRoomBean) getIntent().getSerializableExtra("creatBean");
      totalNum = creatRoom.getTotalnum();
      createTime = getIntent().getLongExtra("create_time", 0);
      // The seat count is also published to SessionManager.version for use outside this class.
      SessionManager.version = totalNum;
    }
    presenter.setRoomInfo(creatRoom);
    if (creatRoom != null) {
      toolbarTitle.setText(TextUtils.isEmpty(creatRoom.getStudygroup_theme()) ? ""
          : creatRoom.getStudygroup_theme());
      // If getCrea is not numeric the parse fails and the first elapsed-time text is computed from
      // 0.
      String mDqcrea_time = creatRoom.getCrea();
      textStr.setText("开放:" + DateHelper.formatStartDate(mDqcrea_time));
      long time = 0;
      try {
        time = Long.parseLong(mDqcrea_time);
      } catch (Exception e) {
        e.printStackTrace();
      }
      textOn.setText(TimeUtils.getElapsedHms(time));
    }
    finishTime = computeFinishTime();
    // All three message kinds reschedule themselves, so each runs as a repeating timer until
    // removed; onDestroy, the network-loss case and error exits remove them all.
    timerHandler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
          // Reposts itself before updating, so the one-second tick continues while both
          // elapsed-time labels are refreshed from the room's start value.
          case 0: {
            timerHandler.sendEmptyMessageDelayed(0, 1000);
            textOn.setText(TimeUtils.getElapsedHms(Long.parseLong(creatRoom.getCrea())));
            textOn2.setText(TimeUtils.getElapsedHms(Long.parseLong(creatRoom.getCrea())));
          }
          break;
          case 1: {
            // Checked once a minute. While time remains the check is rescheduled, and at 5 minutes
            // (300000 ms) or less the recharge dialog opens unless already showing; e.g. 240000 ms
            // left shows it, 600000 ms does not.
            long leftTime = DateHelper.getRemainingMillis(finishTime);
            if (leftTime > 0) {
              timerHandler.sendEmptyMessageDelayed(1, 60000);
              String s = "==left===" + (DateHelper.getRemainingMillis(finishTime));
              if (DateHelper.getRemainingMillis(finishTime) <= 1000 * 60 * 5
                  && !rechargeDialog.isShowing()) {
                rechargeDialog.show();
              }
            } else {
              // Time is up: message 1 is not reposted, the other two ticks are removed and the
              // channel is left. A nonzero leave result hands the exit to presenter.leaveRoom; a
              // result of 0 finishes the activity directly.
              if (rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
              }
              showPopupMessage("余额已用尽");
              timerHandler.removeMessages(0);
              timerHandler.removeMessages(2);
              if (rtcEngine.leaveChannel() != 0) {
                presenter.leaveRoom();
              } else {
                finish();
              }
            }
          }
          break;
          // Asks the presenter for the effective time and reposts using its interval in minutes;
          // e.g. an interval of 3 gives 180000 ms.
          case 2:
            presenter.getEffectiveTime();
            timerHandler.sendEmptyMessageDelayed(2, presenter.getIntervalMinutes() * 60000);
            LogUtils.d("==fff===" + presenter.getIntervalMinutes() * 60000);
            break;
        }
        return false;
      }
    });
    // Start-up delays: elapsed time after 1 s, the balance check after 1 s, and the presenter
    // refresh after 60 s.
    timerHandler.sendEmptyMessageDelayed(0, 1000);
    timerHandler.sendEmptyMessageDelayed(1, 1000);
    timerHandler.sendEmptyMessageDelayed(2, 1000 * 60);
    if (isRestored) {
      showPopupMessage("连接服务器失败");
    }
    // Created before the receiver is registered, because engine events add, remove and update
    // tiles through it.
    remoteViewManager = new RemoteWindowManager(LiveActivity.this);
    if (sRoomMode != 1) {
      isHeadsetRoute = true;
      mAudioChannel.setImageResource(
          R.drawable.mainly_btn_headset_selector);
    }

    // Engine broadcasts reach this activity only after this registration; the phone-state listener
    // below is removed again in onDestroy.
    registerEngineReceiver();
    // 监听通话状态
    telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    phoneListener = new PhoneListener(this);
    if (telephonyManager != null) {
      telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
    // The resulting volume levels are handled in the receiver's type 4 case.
    rtcEngine.enableAudioVolumeIndication(300, 3);
    // Mirroring follows the camera: the remote mirror flag is set to the inverse of isBackCamera,
    // so switching to the back camera turns mirroring off.
    findViewById(R.id.main_btn_switch_camera).setOnClickListener((v) -> {
      rtcEngine.switchCamera();
      isBackCamera = !isBackCamera;
      LogUtils2.log(
          "findViewById mTTTEngine.setRemoteVideoMirrored(!mIsBackCamera)==" + !isBackCamera);
      rtcEngine.setRemoteVideoMirrored(!isBackCamera);
    });
    // Also fired through performClick from layout_channel, setFaceEnabled and setAllMuted, so
    // those mute changes all go through toggleAudioRoute.
    mAudioChannel.setOnClickListener((v) -> {
      toggleAudioRoute();
    });
    // These calls need creatRoom to be set; the chat fragment and the tile layout come last, after
    // totalNum is known.
    presenter.sendInvite(creatRoom.getPhone(), creatRoom.getId());
    LogUtils2.log("LiveActivity initData get updateMember 刷新连线成员");
    left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    initChatFragment();
    applyRoleLayout();
  }

  /* 按直播时长计算余额用完的时间 */
  private Long computeFinishTime() {
    // Both roles add kzbsc minutes (times 60) to a start in seconds and convert to milliseconds.
    // Role 1 starts at getCrea and role 2 at getDqcrea; e.g. start 1000 and kzbsc 30 give (1000 +
    // 1800) * 1000 = 2800000. Any other role returns 0.
    int role = SessionManager.callState;
    long time;
    if (role == 1) {
      double start = Long.parseLong(creatRoom.getCrea());
      double duration = creatRoom.getKzbsc() * 60.0;
      time = (long) ((start + duration) * 1000.0);
      LogUtils2.log("=== ===finishTime=" + time);
      LogUtils2.log("=== ===getKzbsc=" + creatRoom.getKzbsc());
    } else if (role == 2) {
      double start = Long.parseLong(creatRoom.getDqcrea());
      double duration = creatRoom.getKzbsc() * 60.0;
      time = (long) ((start + duration) * 1000.0);
    } else {
      time = 0L;
    }
    return time;
  }

  /**
   * Starts the auto-scrolling banner with only the tip item; refreshMemberList later replaces its
   * data with member and sound items.
   */
  private void initPollBanner() {
    List<PollItem> items = new ArrayList<>();
    items.add(new PollItem(PollItem.TYPE_TIP));
    pollAdapter = new PollAdapter(this, items);
    autoPollRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    autoPollRecyclerView.setAdapter(pollAdapter);
    autoPollRecyclerView.start();
  }

  /**
   * Role 1 toggles its own microphone through the audio button; other roles ask the window manager
   * to toggle the mute for the window of SessionManager.stId.
   */
  @Override
  public void setFaceEnabled(boolean isEnabled) {
    if (SessionManager.callState == 1) {
      mAudioChannel.performClick();
    } else {
      remoteViewManager.toggleLocalMute(SessionManager.stId);
    }
  }

  /**
   * Posts the text as a notice into the group chat; it is dropped if the chat fragment has not
   * been created yet.
   */
  @Override
  public void showNickname(String nickname) {
    if (messageFragment == null) {
      return;
    }
    messageFragment.sendNoticeMessage(nickname);
  }

  @Override
  public void showAvatar(String url) {
    new ConfirmDialog(this, null, "确定", "取消", url, true).show();
  }

  /**
   * A null list leaves both the strip and the count label unchanged.
   */
  @Override
  public void showManagers(List<GroupMemberBean.GlyBean> managerList, int num) {
    if (managerList != null) {
      rightMemberList.clear();
      rightMemberList.addAll(managerList);
      rightMemberAdapter.notifyDataSetChanged();
      textNumber.setText("" + num);
    }
  }

  /**
   * Acts as an exit: the channel is left, its result is only logged, and the activity finishes.
   */
  @Override
  public void hideLoading() {
    LogUtils2.log("exit i==" + rtcEngine.leaveChannel());
    finish();
  }

  /**
   * Submits the given text as content for the current room along with the owner's phone; nothing
   * is sent without a room.
   */
  @Override
  public void showTextError(String error) {
    if (creatRoom != null) {
      presenter.submitContent(creatRoom.getPhone(), error, creatRoom.getId());
    }
  }

  /**
   * Decides whether member entries appear in the banner, then rebuilds it.
   */
  @Override
  public void setVoiceEnabled(boolean isEnabled) {
    showGroupList = isEnabled;
    refreshMemberList();
  }

  @Override
  public void onMessageListChanged() {
    moreMenu.setMenuVisible(false);
  }

  @Override
  public void setAllMuteSwitch(boolean checked) {
    moreMenu.setAllMuteChecked(checked);
  }

  /**
   * The value is stored as the room's duration in minutes (kzbsc), and the deadline is recomputed
   * so the next minute check uses it.
   */
  @Override
  public void showMemberCount(long num) {
    creatRoom.setKzbsc(num);
    finishTime = computeFinishTime();
  }

  /**
   * The list must not be null; it fills the left strip and is kept as groupMembers for the banner
   * rebuild.
   */
  @Override
  public void updateMember(List<GroupMemberBean.GlyBean> list) {
    LogUtils2.log("LiveActivity updateMember 刷新连线成员");
    memberList.clear();
    memberList.addAll(list);
    leftMemberAdapter.notifyDataSetChanged();
    groupMembers = list;
    refreshMemberList();
  }

  /**
   * Fills a string resource's format with one value; e.g. a format of "%s kbps" with "120" gives
   * "120 kbps".
   */
  public void setFormatText(TextView view, int formatRes, String value) {
    view.setText(String.format(getResources().getString(formatRes), value));
  }

  /**
   * Closes the member list first so the detail sheet is not stacked on it; when the shown user is
   * the room owner, the room's start value is copied into the details before display.
   */
  @Override
  public void showUserDetail(UserDetailBean bean) {
    if (bean != null) {
      if (giftDialog != null && giftDialog.isShowing()) {
        giftDialog.dismiss();
      }
      userDetailDialog = new UserDetailDialog(this);
      if (bean.getUserDetails().getPhone().equals(creatRoom.getPhone())) {
        bean.getUserDetails().setCrea(creatRoom.getCrea());
      }
      userDetailDialog.setUserDetails(bean.getUserDetails());
      userDetailDialog.setListener(this);
      userDetailDialog.show(getSupportFragmentManager(), "liveActivity");
    }
  }

  /**
   * The first poll item is always the fixed TYPE_TIP item. Member items follow only when the group
   * list is enabled. The sound item comes last, and soundBean is set whenever hasSound is true.
   */
  public void refreshMemberList() {
    List<PollItem> items = new ArrayList<>();
    items.add(new PollItem(PollItem.TYPE_TIP));
    if (showGroupList && groupMembers != null && groupMembers.size() > 0) {
      for (GroupMemberBean.GlyBean bean : groupMembers) {
        PollItem pollItem = new PollItem();
        pollItem.setHeadUrl(bean.getHeadurl());
        pollItem.setContent(bean.getStudycontent());
        items.add(pollItem);
      }
    }
    if (hasSound) {
      items.add(new PollItem(PollItem.TYPE_SOUND, R.drawable.icon_sound, soundBean.getPhone()));
    }
    pollAdapter.setData(items);
  }

  /**
   * Handles taps in the member list dialog, indexing into that dialog's own list rather than
   * memberList.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
    GroupMemberBean.GlyBean bean = giftDialog.getMembers().get(position);
    presenter.sendMessage(bean.getPhone(), creatRoom.getPhone());
  }

  /**
   * A new report dialog on each call; reportDialog keeps the latest one so images picked through
   * add() reach it in onActivityResult.
   */
  private void showReport(String phone, String id) {
    reportDialog = new ReportDialog(this);
    reportDialog.setup(this, phone, id);
    reportDialog.show();
  }

  /**
   * report opens the report dialog for the displayed user and closes the detail sheet; add loads
   * group members for that user.
   */
  @Override
  public void onUserDetailsClick(View view, UserDetailsBean bean) {
    switch (view.getId()) {
      case R.id.report:
        if (creatRoom != null) {
          showReport(userDetailDialog.getUserDetails().getPhone(), creatRoom.getId());
          userDetailDialog.dismiss();
        }
        break;
      case R.id.add:
        presenter.loadGroupMembers(userDetailDialog.getUserDetails().getPhone());
        break;
    }
  }

  /**
   * The member dialog is built once and reused, but set up again with the room id and owner phone
   * on every open.
   */
  @OnClick({R.id.img_more, R.id.layout_num})
  public void onViewClicked() {
    if (giftDialog == null) {
      giftDialog = new MemberListDialog(this);
    }
    giftDialog.setup(this, creatRoom.getId(), creatRoom.getPhone());
    giftDialog.show();
  }

  @Override
  public void onUriPicked(Uri uri) {

  }

  @Override
  public void onReset() {

  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onCancelled() {

  }

  /**
   * The activity serves as the fragment's chat listener and presenter, and the callback below
   * turns chat events into member refreshes, heart animations and gift overlays.
   */
  private void addChatFragment(Bundle bundle) {
    messageFragment = new GroupChatFragment();
    messageFragment.setChatListener(this);
    messageFragment.setGroupCallback(new GroupChatCallback() {
      @Override
      public void onWheatChanged(String wheatPhone, boolean selfWheat) {
        // A wheat change for the local user reloads connected members through queryMember; any
        // other change reloads the audience through inviteMember.
        if (presenter != null) {
          if (selfWheat) {
            LogUtils2.log("LiveActivity enterRoom get updateMember 连线成员列表");
            presenter.queryMember(creatRoom.getPhone(), creatRoom.getId());
          } else {
            LogUtils2.log("LiveActivity enterRoom get updateMember 获取观众列表");
            presenter.inviteMember(creatRoom.getPhone(), creatRoom.getId());
          }
        }
      }

      @Override
      public void onGroupQuit(String uid) {
        if (presenter != null) {
          LogUtils2.log("LiveActivity outRoom get updateMember 获取观众列表");
          presenter.inviteMember(creatRoom.getPhone(), creatRoom.getId());
        }
      }

      @Override
      public void onGroupJoined(String uid) {
        LiveActivity.this.onJoinSuccess();
      }

      @Override
      public void onGroupInfoUpdated(String username, String gname, String count) {
        int num;
        // A non-numeric count falls back to 0, so the gift still animates.
        try {
          num = Integer.valueOf(count);
        } catch (Exception e) {
          e.printStackTrace();
          num = 0;
        }
        showGiftAnimation(username, gname, num);
      }
    });
    messageFragment.setArguments(bundle);
    messageFragment.setPresenter(this);
    getSupportFragmentManager().beginTransaction().replace(R.id.rl_message, messageFragment)
        .commit();
  }

  /**
   * 显示礼物动画
   */
  private void showGiftAnimation(String sguser, String name, int num) {
    // The current time in milliseconds becomes the gift item's id.
    long time = System.currentTimeMillis();
    LogUtils2.log("showGiftAmination userName==" + time);
    GiftOverlayManager.enqueue(
        new GiftItem(String.valueOf(time), name, num, name));
  }

  /**
   * Arguments carry the chat group id, room id, owner phone and create_time; the fragment replaces
   * whatever occupies rl_message.
   */
  private void initChatFragment() {
    LogUtils2.log("LiveActivity initMessageLayout");
    Bundle arguments = new Bundle();
    arguments.putString("group_name", "测试");
    arguments.putString("group_id", creatRoom.getImGroup());
    arguments.putString("id", creatRoom.getId());
    arguments.putString("admin_phone", creatRoom.getPhone());
    arguments.putLong("create_time", createTime);
    addChatFragment(arguments);   //聊天Fragment
  }

  /**
   * Runs once at the end of initData; restoreLayout applies the same seat rule again when an
   * expanded local tile collapses.
   */
  private void applyRoleLayout() {
    switch (totalNum) {
      case 1:
        hideAllRemote();
        break;
      case 2:
        hideSecondaryRemotes();
        break;
      default:
        break;
    }
  }

  /**
   * Leaves remote1 and the horizontal centre divider for the two-seat layout.
   */
  private void hideSecondaryRemotes() {
    remote2.hide();
    remote3.hide();
    viewCenter_v.setVisibility(View.GONE);
    view_line_h.setVisibility(View.GONE);
  }

  /* 隐藏放大模式下的悬浮控件 */
  private void hideSmallControls() {
    layoutChannel.setVisibility(View.GONE);
    layoutSwitchCamera.setVisibility(View.GONE);
    layout_small.setVisibility(View.GONE);
  }

  /* 收起浮层，回到初始状态 */
  private void restoreLayout() {
    // Undoes the local tile expansion: both main buttons return, the floating controls go away,
    // and the remote tiles come back per totalNum as in applyRoleLayout, with remote1 and the
    // horizontal divider shown for two seats.
    isWindowExpanded = false;
    mainBtnSwitchCamera.setVisibility(View.VISIBLE);
    mAudioChannel.setVisibility(View.VISIBLE);
    layoutChannel.setVisibility(View.GONE);
    layoutSwitchCamera.setVisibility(View.GONE);
    layout_small.setVisibility(View.GONE);
    localViewLayout.setVisibility(View.VISIBLE);
    switch (totalNum) {
      case 1:
        hideAllRemote();
        break;

      case 2:
        remote1.showFullscreen();
        hideSecondaryRemotes();
        viewCenter_h.setVisibility(View.VISIBLE);
        break;
      default:
        remote1.showFullscreen();
        remote2.showFullscreen();
        remote3.showFullscreen();
        viewCenter_h.setVisibility(View.VISIBLE);
        viewCenter_v.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.VISIBLE);
        view_line_v.setVisibility(View.VISIBLE);
        break;
    }
  }

  private void hideAllRemote() {
    remote1.hide();
    remote2.hide();
    remote3.hide();
    viewCenter_h.setVisibility(View.GONE);
    viewCenter_v.setVisibility(View.GONE);
    view_line_h.setVisibility(View.GONE);
    view_line_v.setVisibility(View.GONE);
  }

  /* 收起浮层，回到初始状态 */
  private void showAllWindows() {
    // Unlike restoreLayout, shows every tile and divider regardless of totalNum; remote2 and
    // remote3 collapse through here.
    isWindowExpanded = false;
    localViewLayout.setVisibility(View.VISIBLE);
    remote1.showFullscreen();
    remote2.showFullscreen();
    remote3.showFullscreen();
    viewCenter_h.setVisibility(View.VISIBLE);
    viewCenter_v.setVisibility(View.VISIBLE);
    view_line_h.setVisibility(View.VISIBLE);
    view_line_v.setVisibility(View.VISIBLE);
  }

  /**
   * Collapses an expanded remote1. Only totalNum 2 and 4 redraw the remotes; for other counts only
   * the local tile is made visible again.
   */
  private void restoreRemoteLayout() {
    isWindowExpanded = false;
    localViewLayout.setVisibility(View.VISIBLE);
    switch (totalNum) {
      case 2:
        remote1.showFullscreen();
        hideSecondaryRemotes();
        viewCenter_h.setVisibility(View.VISIBLE);
        break;
      case 4:
        remote1.showFullscreen();
        remote2.showFullscreen();
        remote3.showFullscreen();
        viewCenter_h.setVisibility(View.VISIBLE);
        viewCenter_v.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.VISIBLE);
        view_line_v.setVisibility(View.VISIBLE);
        break;
    }
  }


  @OnClick({R.id.local_view_layout, R.id.remote1, R.id.remote2, R.id.remote3, R.id.toolbar_img,
      R.id.layout_switch_camera, R.id.layout_channel, R.id.layout_small, R.id.iv_my_gift})
  public void onViewClicked(View view) {
    // Only the four video tiles are recorded, so onBackPressed collapses whichever of them was
    // tapped last.
    if (view.getId() == R.id.local_view_layout || view.getId() == R.id.remote1
        || view.getId() == R.id.remote2 || view.getId() == R.id.remote3) {
      clickedViewId = view.getId();
    }
    switch (view.getId()) {
      case R.id.iv_my_gift:
        showEncourageDialog(creatRoom.getId());
        break;
      case R.id.layout_small:
        // Closes the floating controls and shows the menu again; the tile layout itself is not
        // redrawn.
        isWindowExpanded = false;
        LogUtils2.log("switch_t layout_full ==true");
        moreMenu.setMenuVisible(true);
        hideSmallControls();
        break;
      case R.id.local_view_layout:
        // The local tile toggles. A second tap restores the grid; a first tap hides the remotes
        // and main buttons, and shows the floating controls only when the bottom bar is hidden,
        // since they then replace its buttons.
        if (isWindowExpanded) {
          restoreLayout();
        } else {
          isWindowExpanded = true;
          hideAllRemote();
          mainBtnSwitchCamera.setVisibility(View.GONE);
          mAudioChannel.setVisibility(View.GONE);
          if (layoutBottom.getVisibility() == View.GONE) {
            layoutChannel.setVisibility(View.VISIBLE);
            layoutSwitchCamera.setVisibility(View.VISIBLE);
            layout_small.setVisibility(View.VISIBLE);
          }
          localViewLayout.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.remote1:
        // A tile whose remoteId is -1 ignores taps and records nothing beyond clickedViewId.
        if (remote1.remoteId == -1) {
          return;
        }
        if (isWindowExpanded) {
          restoreRemoteLayout();
        } else {
          isWindowExpanded = true;
          localViewLayout.setVisibility(View.GONE);
          // The expanded tile is laid out according to the bottom bar's current visibility.
          remote1.updateLayout(layoutBottom.getVisibility());
          remote2.hide();
          remote3.hide();
          viewCenter_h.setVisibility(View.GONE);
          viewCenter_v.setVisibility(View.GONE);
          view_line_h.setVisibility(View.GONE);
          view_line_v.setVisibility(View.GONE);
        }
        break;
      case R.id.remote2:
        if (remote2.remoteId == -1) {
          return;
        }
        if (isWindowExpanded) {
          showAllWindows();
        } else {
          isWindowExpanded = true;
          localViewLayout.setVisibility(View.GONE);
          remote1.hide();
          remote2.updateLayout(layoutBottom.getVisibility());
          remote3.hide();
          viewCenter_h.setVisibility(View.GONE);
          viewCenter_v.setVisibility(View.GONE);
          view_line_h.setVisibility(View.GONE);
          view_line_v.setVisibility(View.GONE);
        }
        break;
      case R.id.remote3:
        if (remote3.remoteId == -1) {
          return;
        }
        if (isWindowExpanded) {
          showAllWindows();
        } else {
          isWindowExpanded = true;
          localViewLayout.setVisibility(View.GONE);
          remote1.hide();
          remote2.hide();
          remote3.updateLayout(layoutBottom.getVisibility());
          viewCenter_h.setVisibility(View.GONE);
          viewCenter_v.setVisibility(View.GONE);
          view_line_h.setVisibility(View.GONE);
          view_line_v.setVisibility(View.GONE);
        }
        break;
      // Anchors the menu to the bottom centre of R.id.layout; a tap while it is already open does
      // nothing.
      case R.id.toolbar_img:
        if (moreMenu.isShowing()) {
          return;
        }
        moreMenu.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        break;
      // The floating controls forward to the main buttons through performClick, so the same click
      // handlers run.
      case R.id.layout_channel:
        mAudioChannel.performClick();
        break;
      case R.id.layout_switch_camera:
        mainBtnSwitchCamera.performClick();
        break;
    }
  }

  /**
   * Only the cancel listener is set on the exit dialog, and it leaves the room: a leave result of
   * 0 finishes at once, while a nonzero result hands the exit to presenter.leaveRoom.
   */
  private void initDialogs() {
    exitDialog = new ConfirmDialog(this, "确定退出吗?",
        "继续学习", "确认退出", "退出将解散学习小组", true);
    exitDialog.setCancelListener(
        new CancelListener() {
          @Override
          public void onCancel() {
            // Notifies TTT server that current client is leaving broadcast channel
            int i = rtcEngine.leaveChannel();
            LogUtils2.log("ExitDialog cancle mTTTEngine.leaveChannel()==" + i);
            if (i != 0) {
              presenter.leaveRoom();
            } else {
              finish();
            }
          }
        });
    // Both buttons of the error dialog leave the room the same way; showExitDialogWithMessage
    // later replaces both listeners, and the replacements stay in place for every later show.
    errorExitDialog = new ConfirmDialog(this, "退出自习室",
        "确定", "取消", "", true);
    errorExitDialog.setCancelListener(
        new CancelListener() {
          @Override
          public void onCancel() {
            // Notifies TTT server that current client is leaving broadcast channel
            int i = rtcEngine.leaveChannel();
            LogUtils2.log("mErrorExitDialog cancle mTTTEngine.leaveChannel()==" + i);
            if (i != 0) {
              presenter.leaveRoom();
            } else {
              finish();
            }
          }
        });
    errorExitDialog.setSureListener(
        new ConfirmListener() {
          @Override
          public void onConfirm() {
            int i = rtcEngine.leaveChannel();
            LogUtils2.log("mErrorExitDialog sure mTTTEngine.leaveChannel()==" + i);
            if (i != 0) {
              presenter.leaveRoom();
            } else {
              finish();
            }
          }
        });
    moreMenu = new MoreMenu(this, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The menu is closed before any action, so it is not left on top of the next dialog or
        // screen.
        moreMenu.dismiss();
        switch (v.getId()) {
          case R.id.layout2:
            if (giftDialog == null) {
              giftDialog = new MemberListDialog(LiveActivity.this);
            }
            giftDialog.setup(LiveActivity.this, creatRoom.getId(), creatRoom.getPhone());
            giftDialog.show();
            break;
          case R.id.layout5:
            // Opens the share screen with a group-specific page address, a title and a body text.
            Intent intent2 = new Intent(LiveActivity.this, ShareActivity.class);
            intent2.putExtra("url",
                "http://api.studyroom.example/auto/share/studyShare.html?groupId=" + creatRoom.getId() + "&pakageSource=com.example.studyTogether");

            intent2.putExtra("Name", "学海  线上直播自习室");
            intent2.putExtra("Content", "组队学习，砥砺前行，邀请你加入我们的学习小组！");

            startActivity(intent2);
            break;
          // The exit title shows the time studied: role 1 reuses the label the one-second tick
          // maintains, role 2 recomputes from getDqcrea, and other roles open no dialog.
          case R.id.layout6:
            switch (SessionManager.callState) {
              case 1:
                exitDialog.setDialogTitle("你已经学习了" + textOn.getText().toString() + "\n        确定退出吗?");
                exitDialog.show();
                break;
              case 2:
                exitDialog.setDialogTitle("你已经学习了" + TimeUtils.getElapsedHms(
                    Long.parseLong(creatRoom.getDqcrea())) + "\n        确定退出吗?");
                exitDialog.setContentText("退出直播室");
                exitDialog.show();
                break;
            }
            break;
        }
      }
    });

    moreMenu.setVisibilityListener(
        new VisibilityListener() {
          @Override
          public void onVisibilityChanged(int id, boolean state) {
            switch (id) {
              // switch_a goes through the presenter, while switch_v applies the mute locally
              // through setAllMuted.
              case R.id.switch_a:
                presenter.setAllMuted(state);
                break;
              case R.id.switch_v:
                setAllMuted(state);
                break;

              // switch_t shows or hides the bottom bar and the gift icon together; the bottom
              // bar's visibility then decides how tile expansion places the controls.
              case R.id.switch_t:
                LogUtils2.log("switch_t boolean==" + state);
                if (state) {
                  layoutBottom.setVisibility(View.VISIBLE);
                  iv_my_gift.setVisibility(View.VISIBLE);
                } else {
                  layoutBottom.setVisibility(View.GONE);
                  iv_my_gift.setVisibility(View.GONE);
                }
                break;
            }
          }
        });
    // Opened by the minute check when 5 minutes or less remain; confirming opens the recharge
    // screen with a from-type extra.
    rechargeDialog = new ConfirmDialog(this,
        "余额已不多，还能支撑5分钟~\n为不影响你的学习，请尽快充值！", "立即充值", "以后再说",
        "余额用完将自动退出哟 ", true);
    rechargeDialog.setSureListener(new ConfirmListener() {
      @Override
      public void onConfirm() {
        Intent intent = new Intent(LiveActivity.this, RechargeActivity.class);
        intent.putExtra(RechargeActivity.FROM_TYPE_KEY, RechargeActivity.FROM_TYPE_HIDE_BALANCE);
        startActivity(intent);
      }
    });
  }

  /**
   * Registered as not exported, so only broadcasts from this app reach it; the application's event
   * handler is also given setLiveMode(false).
   */
  private void registerEngineReceiver() {
    engineReceiver = new EngineEventReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(RtcEventHandler.ACTION);
    registerReceiver(engineReceiver, filter,
        Context.RECEIVER_NOT_EXPORTED);
    MyApplication application = (MyApplication) getApplicationContext();
    application.rtcEventHandler.setLiveMode(false);
  }

  /**
   * Creates the local renderer, binds it to uid 0 with the given rotation, mirrors remote video
   * unless the back camera is active, turns beauty off and starts the preview. The surface is
   * drawn as a media overlay and inserted at child index 0 of localViewLayout.
   */
  private void updateVideo(int rotation) {
    localSurfaceView = TTTRtcEngine.CreateRendererView(this);
    // Set config for local canvas view
    rtcEngine.setupLocalVideo(new VideoCanvas(0L, 160102, localSurfaceView), rotation);
    rtcEngine.setRemoteVideoMirrored(!isBackCamera);
    rtcEngine.setBeautyFaceStatus(false, 0.5f, 0.5f);
    LogUtils2.log("updateVideo mTTTEngine.setRemoteVideoMirrored(!mIsBackCamera)==" + !isBackCamera);
    localSurfaceView.setZOrderMediaOverlay(true);
    localViewLayout.addView(localSurfaceView, 0);

    rtcEngine.startPreview();
  }

  /**
   * Shows the shared loading indicator while the dialog loads and dismisses it when loading ends.
   */
  private void showEncourageDialog(String id) {
    EncourageInDialog encourageDialog = new EncourageInDialog(id);
    encourageDialog.setLoadListener(new LoadStateListener() {
      @Override
      public void onLoadStarted() {
        showLoading();
      }

      @Override
      public void onLoadFinished() {
        dismissLoading();
      }
    });
    encourageDialog.show(getSupportFragmentManager(), "EncourageInDialog");
  }

  /**
   * Prefixes the message with a string resource and ": " and shows it in the error dialog with
   * whatever listeners it currently has; an empty message shows nothing, though an open menu is
   * still closed.
   */
  private void showPopupMessage(String msg) {
    if (moreMenu != null && moreMenu.isShowing()) {
      moreMenu.dismiss();
    }
    if (!TextUtils.isEmpty(msg)) {
      msg = getString(R.string.ttt_error_exit_dialog_prefix_msg) + ": " + msg;
      errorExitDialog.setContentText(msg);
      errorExitDialog.show();
    }
  }

  /**
   * Same as showPopupMessage, but first installs listeners that leave and finish without checking
   * the leave result.
   */
  private void showExitDialogWithMessage(String msg) {
    if (moreMenu != null && moreMenu.isShowing()) {
      moreMenu.dismiss();
    }
    if (!TextUtils.isEmpty(msg)) {
      msg = getString(R.string.ttt_error_exit_dialog_prefix_msg) + ": " + msg;
      errorExitDialog.setContentText(msg);
      errorExitDialog.setCancelListener(
          new CancelListener() {
            @Override
            public void onCancel() {
              // Notifies TTT server that current client is leaving broadcast channel
              rtcEngine.leaveChannel();
              finish();
            }
          });
      errorExitDialog.setSureListener(
          new ConfirmListener() {
            @Override
            public void onConfirm() {
              rtcEngine.leaveChannel();
              finish();
            }
          });
      errorExitDialog.show();
    }
  }

  @Override
  public void onBackPressed() {
    // Back collapses an expanded tile using the restore that matches the last tapped tile; with no
    // recorded tile, only the flag is cleared.
    if (isWindowExpanded) {
      switch (clickedViewId) {
        case R.id.local_view_layout:
          restoreLayout();
          break;
        case R.id.remote1:
          restoreRemoteLayout();
          break;
        case R.id.remote2:
        case R.id.remote3:
          showAllWindows();
          break;
      }
      isWindowExpanded = false;
    } else {
      // Otherwise the exit dialog shows the time studied; users outside role 1 see time computed
      // from getDqcrea and a different content line.
      if (SessionManager.callState == 1) {
        exitDialog.setDialogTitle("您已经学习了" + textOn.getText().toString() + "\n        确定退出吗?");
      } else {
        exitDialog.setDialogTitle("您已经学习了" + TimeUtils.getElapsedHms(
            Long.parseLong(creatRoom.getDqcrea())) + "\n        确定退出吗?");
        exitDialog.setContentText("退出直播室");
      }
      exitDialog.show();
    }
  }

  /**
   * Only role 1 can toggle. Each call flips isMuted, sets matching icons for the current route on
   * the self indicator and main button, tells the chat fragment and mutes or unmutes the local
   * stream; e.g. unmuted on headset, one call shows muted headset icons and mutes the stream.
   */
  public void toggleAudioRoute() {
    if (SessionManager.callState != 1) {
      return;
    }
    isMuted = !isMuted;
    if (isHeadsetRoute) {
      iv_self_channel.setImageResource(
          isMuted ? R.drawable.mainly_btn_muted_headset_selector : R.drawable.mainly_btn_headset_selector);
      mAudioChannel
          .setImageResource(!isMuted ? R.drawable.mainly_btn_headset_selector
              : R.drawable.mainly_btn_muted_headset_selector);
      if (messageFragment != null) {
        messageFragment.updateSelfWheat(isMuted);
      }
    } else {
      iv_self_channel.setImageResource(isMuted ? R.drawable.mainly_btn_mute_speaker_selector
          : R.drawable.mainly_btn_speaker_selector);
      mAudioChannel.setImageResource(
          !isMuted ? R.drawable.mainly_btn_speaker_selector : R.drawable.mainly_btn_mute_speaker_selector);
      if (messageFragment != null) {
        messageFragment.updateSelfWheat(isMuted);
      }
    }
    rtcEngine.muteLocalAudioStream(isMuted);
  }

  /**
   * Mutes or unmutes every remote window's speaking, then aligns the own microphone with the flag
   * by clicking the audio button only when the two differ, and posts a notice to chat. Outside
   * role 1 the click changes nothing, because toggleAudioRoute returns early.
   */
  public void setAllMuted(boolean allMuted) {
    isAllMuted = allMuted;
    ArrayList<RemoteWindow> remoteWindows = remoteViewManager.getRemoteWindows();
    for (int i = 0; i < remoteViewManager.getRemoteWindows().size(); i++) {
      RemoteWindow remoteWindow = remoteWindows.get(i);
      rtcEngine.muteRemoteSpeaking(remoteWindow.remoteId, allMuted);
    }
    if (isMuted != allMuted) {
      mAudioChannel.performClick();
    }
    if (allMuted) {
      showNickname("房主开启了全员禁麦");
    } else {
      showNickname("房主关闭了全员禁麦");
    }
  }

  /**
   * Has the same effect as tapping layout_small: the floating controls close and the menu
   * reappears.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScreen(IntHolder holder) {
    if (holder != null) {
      holder.getValue();
      isWindowExpanded = false;
      LogUtils2.log("switch_t layout_full ==true");
      moreMenu.setMenuVisible(true);
      hideSmallControls();
    }
  }

  /**
   * A FlagLabel with enabled set reloads room detail for the session phone.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateTarget(FlagLabel labelA) {
    if (labelA != null && labelA.enabled) {
      presenter.loadRoomDetail(SessionManager.phone);
    }
  }

  /**
   * Only type 1 ends the room; null events and other types are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onfinish(CrowdFinishEvent receiveBean) {
    LogUtils2.log("liveActivity void onfinish(ReceiveBean receiveBean)");
    if (receiveBean == null) {
      return;
    }
    if (receiveBean.getType() == 1) {
      exitRoom();
    }
  }

  /**
   * Stores the pushed contact for the banner's sound item; a name of "1" enables the item and any
   * other name removes it on the rebuild.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void pnPushBean(ContactInfo pushBean) {
    if (pushBean != null) {
      soundBean = pushBean;
      pushBean.getPhone();
      if (TextUtils.equals("1", pushBean.getName())) {
        hasSound = true;
      } else {
        hasSound = false;
      }
      refreshMemberList();
    }
  }

  /**
   * Uses the same leave rule as the exit dialogs: a result of 0 finishes directly, and a nonzero
   * result hands over to presenter.leaveRoom.
   */
  public void exitRoom() {
    LogUtils2.log("exitRoom() was called!... leave room");

    // Notifies TTT server that current client is leaving broadcast channel
    if (rtcEngine.leaveChannel() != 0) {
      presenter.leaveRoom();
    } else {
      finish();
    }
  }

  /**
   * Runs on the main thread, because registerReceiver was given no handler; each broadcast carries
   * one serialized JniObjs, and the switch on its mJniType includes cases that fall through.
   */
  public class EngineEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (RtcEventHandler.ACTION.equals(intent.getAction())) {
        final JniObjs mJniObjs =
            (JniObjs) intent.getSerializableExtra(RtcEventHandler.EXTRA_MSG);
        switch (mJniObjs.mJniType) {
          /* 用户加入频道 */
          case 1: {
            // An identity of 1 stores the uid in myUid. In role 3 that user's video is added once
            // into the local layout and other joiners get remote windows; in role 1 every joiner
            // gets a window with its identity; other roles add none. The member list is reloaded
            // in every role.
            final long uid = mJniObjs.mUid;
            LogUtils2.log("LiveActivity onReceive 接收到用户加入频道 uid ==" + uid);
            int identity = mJniObjs.mIdentity;
            if (identity == 1) {
              myUid = uid;
            }
            int localRole = SessionManager.callState;
            if (localRole == 3) {
              if (identity == 1) {
                if (!isRemoteVideoAdded) {
                  isRemoteVideoAdded = true;
                  LogUtils2.log("LiveActivity onReceive 接收到用户加入频道 identity == CLIENT_ROLE_ANCHOR==" + uid);
                  SurfaceView view = TTTRtcEngine.CreateRendererView(LiveActivity.this);
                  rtcEngine
                      .setupRemoteVideo(
                          new VideoCanvas(uid, 160102, view));
                  RelativeLayout rl_local = (RelativeLayout) findViewById(R.id.local_view_layout);
                  rl_local.addView(view);
                }
              } else {
                remoteViewManager.addRemoteWindow(SessionManager.stId, uid,
                    getRequestedOrientation());
              }
            } else if (localRole == 1) {
              LogUtils2.log("LiveActivity onReceive 接收到用户加入频道 Constant.mLocalRole == CLIENT_ROLE_ANCHOR uid==" + uid);
              EnterUserInfo info2 = new EnterUserInfo(uid, identity);
              remoteViewManager.addRemoteWindow(SessionManager.stId, info2);
            }
            LogUtils2.log("LiveActivity 用户加入频道 get updateMember 刷新连线成员");
            presenter.queryMember(creatRoom.getPhone(), creatRoom.getId());
            break;
          }

          /* 用户离开频道 */
          case 2: {
            final long uid2 = mJniObjs.mUid;
            remoteViewManager.removeRemoteWindow(SessionManager.stId, uid2);
            LogUtils2.log("Retrofit mJniObjs.mReason==" + mJniObjs.mReason);
            // In role 1, a leave with any reason other than 201 triggers a delayed update for each
            // connected member whose stId equals the departing uid.
            if (SessionManager.callState == 1 && mJniObjs.mReason != 201) {
              for (int i2 = 0; i2 < memberList.size(); i2++) {
                GroupMemberBean.GlyBean bean = (GroupMemberBean.GlyBean) memberList.get(i2);
                if (bean.getStId() == uid2) {
                  presenter.delayedUpdate("" + uid2, creatRoom.getStGroupId());
                }
              }
            }
            LogUtils2.log("LiveActivity 用户离开频道 get updateMember 刷新连线成员");
            presenter.queryMember(creatRoom.getPhone(), creatRoom.getId());
            break;
          }

          /* 音量提示 */
          case 4: {
            // While muted, every volume event is ignored, so the muted icon is not overwritten by
            // a level icon.
            if (isMuted) {
              return;
            }
            int audioLevel = mJniObjs.mAudioLevel;
            long uId = mJniObjs.mUid;
            if (uId == SessionManager.stId) {
              if (isHeadsetRoute) {
                // Levels for SessionManager.stId map to icons in bands: 0–3 small, 4–6 middle, 7–9
                // big; e.g. level 5 picks middle. Levels outside 0–9 leave the icon unchanged.
                if (audioLevel >= 0 && audioLevel <= 3) {
                  mAudioChannel
                      .setImageResource(R.drawable.mainly_btn_headset_small_selector);
                } else if (audioLevel > 3 && audioLevel <= 6) {
                  mAudioChannel
                      .setImageResource(R.drawable.mainly_btn_headset_middle_selector);
                } else if (audioLevel > 6 && audioLevel <= 9) {
                  mAudioChannel
                      .setImageResource(R.drawable.mainly_btn_headset_big_selector);
                }
              } else {
                if (audioLevel >= 0 && audioLevel <= 3) {
                  mAudioChannel
                      .setImageResource(R.drawable.mainly_btn_speaker_small_selector);
                } else if (audioLevel > 3 && audioLevel <= 6) {
                  mAudioChannel
                      .setImageResource(R.drawable.mainly_btn_speaker_middle_selector);
                } else if (audioLevel > 6 && audioLevel <= 9) {
                  mAudioChannel
                      .setImageResource(R.drawable.mainly_btn_speaker_big_selector);
                }
              }
            } else {
              // Levels for other uids go to their tiles.
              remoteViewManager.updateAudioLevel(mJniObjs.mUid, mJniObjs.mAudioLevel);
            }
            break;
          }

          /* 解析 SEI 中的用户位置 */
          case 5: {
            // Sorted by EnterUserInfo's ordering, which also decides the show indices below;
            // entries that ordering treats as equal are kept only once.
            final TreeSet<EnterUserInfo> mVideoOutUserList = new TreeSet<>();
            try {
              // Expects an object with a pos array of entries holding id, x and y strings; a
              // JSONException stops parsing, but users collected so far are still laid out below.
              JSONObject mSortVideoOutsOBj = new JSONObject(mJniObjs.mSEI);
              LogUtils2.log("====== ======pos" + mJniObjs.mSEI);
              JSONArray posArray = mSortVideoOutsOBj.getJSONArray("pos");// 获取用户和位置信息

              for (int i1 = 0; i1 < posArray.length(); i1++) {
                JSONObject jsonObject = (JSONObject) posArray.get(i1);
                String idText = jsonObject.getString("id");
                float x = Float.valueOf(jsonObject.getString("x")).floatValue(); // 获取X坐标
                float y = Float.valueOf(jsonObject.getString("y")).floatValue(); // 获取Y坐标

                long remote_user_id;
                // An id such as "1234:abc" yields 1234, and a plain "1234" is parsed whole.
                int firstSeparatorIndex = idText.indexOf(":");

                // id 含 ":" 时取其前面的部分作为用户Id
                if (firstSeparatorIndex > 0) {
                  remote_user_id = Long
                      .parseLong(idText.substring(0, firstSeparatorIndex));
                } else {
                  remote_user_id = Long
                      .parseLong(idText);
                }

                LogUtils2.log("CALL_BACK_ON_SEI parse user id : " + remote_user_id);
                // The entry for myUid gets no tile; that uid's stream is rendered once into
                // localViewLayout instead.
                if (remote_user_id != myUid) {
                  EnterUserInfo info = new EnterUserInfo(remote_user_id,
                      2);
                  info.setXYLocation(x, y);
                  mVideoOutUserList.add(info);
                } else if (!isRemoteVideoAdded) {
                  LogUtils2.log(
                      "CALL_BACK_ON_SEI ======parse user id : " + remote_user_id + " for i==" + i1);
                  isRemoteVideoAdded = true;
                  SurfaceView view = TTTRtcEngine.CreateRendererView(LiveActivity.this);
                  LogUtils2.log("CALL_BACK_ON_SEI ======parse user id : " + remote_user_id);
                  rtcEngine
                      .setupRemoteVideo(
                          new VideoCanvas(remote_user_id, 160102, view));
                  RelativeLayout rl_local2 = (RelativeLayout) findViewById(
                      R.id.local_view_layout);
                  rl_local2.addView(view);
                }
              }
            } catch (JSONException js_error) {
              LogUtils2.log("CALL_BACK_ON_SEI parse xml error : " + js_error.getLocalizedMessage());
            }

            // 按排序后的顺序设置显示位置
            int induxs = 0;
            // Assigns 0, 1, 2 and so on in sorted order, so the first user in the ordering gets
            // index 0.
            for (Iterator it = mVideoOutUserList.iterator(); it.hasNext(); ) {
              EnterUserInfo e = (EnterUserInfo) it.next();
              e.mShowIndex = induxs;
              induxs++;
            }
            for (EnterUserInfo e : mVideoOutUserList) {
              LogUtils2.log("CALL_BACK_ON_SEI user list : " + e.getId() + " | index : " + e.mShowIndex);
              remoteViewManager
                  .addRemoteWindow(SessionManager.stId, e.getId(), getRequestedOrientation(), e.mShowIndex);
            }
            // Applies the mute states case 16 buffered before this first layout, then marks entry
            // ready so later mute events go straight to the windows.
            synchronized (memberLock) {
              if (muteStates.size() > 0) {
                Set<Map.Entry<Long, Boolean>> entries = muteStates.entrySet();
                for (Map.Entry<Long, Boolean> entry : entries) {
                  remoteViewManager.setRemoteMuted(entry.getKey(), entry.getValue());
                }
              }
              muteStates.clear();
              isEnterReady = true;
            }
            int visibleCount = remoteViewManager.getNextIndex();
            LogUtils2.log("用户直播位置 index==" + visibleCount);
            if (creatRoom != null) {
              LogUtils2.log("用户直播位置 11 index==" + visibleCount);
              presenter.setMuteDuration(creatRoom.getId(), visibleCount + 2);
            }
            break;
          }

          /* 网络断开 */
          case 7:
            // A lost network ends the session: the channel is left, every timer stops and the
            // error dialog offers the exit.
            rtcEngine.leaveChannel();
            timerHandler.removeCallbacksAndMessages(null);
            showPopupMessage(getString(R.string.ttt_error_network_disconnected));
            break;

          /* 暂停音频 */
          case RtcEventHandler.TYPE_AUDIO_SUSPEND:
            // Records the speakerphone state for the resume to restore. The local stream is muted
            // only if the user had not muted it already, so the resume leaves a user mute in place.
            isAudioSuspended = true;
            isSpeakerOn = rtcEngine.isSpeakerphoneEnabled();
            if (isSpeakerOn) {
              rtcEngine.setEnableSpeakerphone(false);
            }
            if (!isMuted) {
              rtcEngine.muteLocalAudioStream(true);
            }
            rtcEngine.muteAllRemoteAudioStreams(true);
            break;

          /* 恢复音频 */
          case RtcEventHandler.TYPE_AUDIO_RESUME:
            // Only undoes a suspension the suspend case recorded. A resume event without a prior
            // suspend does nothing.
            if (isAudioSuspended) {
              if (isSpeakerOn) {
                rtcEngine.setEnableSpeakerphone(true);
              }
              if (!isMuted) {
                rtcEngine.muteLocalAudioStream(false);
              }
              rtcEngine.muteAllRemoteAudioStreams(false);
              isAudioSuspended = false;
            }
            break;

          /* 视频上行码率 */
          case 12:
            // Role 1 shows no upload video rate; other roles show it on their own tile.
            if (SessionManager.callState == 1) {
              break;
            }
            String video_send_rate = String.format(
                getResources().getString(R.string.ttt_video_upspeed),
                String.valueOf(mJniObjs.mVideoSentBitrate));
            remoteViewManager.updateVideoRate(SessionManager.stId, video_send_rate);
            break;

          /* 音频下行码率，随后也更新视频下行和音频上行码率 */
          case 13:
            // A report for myUid breaks out of the whole switch, skipping the fall-through cases
            // too; for any other uid, type 13 updates audio download, video download and, outside
            // role 1, the own audio upload.
            if (mJniObjs.mUid == myUid) {
              break;
            }
            String audio_recv_rate = String.format(
                getResources().getString(R.string.ttt_audio_downspeed),
                String.valueOf(mJniObjs.mAudioRecvBitrate));
            remoteViewManager.updateAudioRate(mJniObjs.mUid, audio_recv_rate);
            // fall through

          /* 视频下行码率，随后也更新音频上行码率 */
          case 11:
            // Type 11 enters here, so it updates video download and then, outside role 1, the own
            // audio upload.
            if (mJniObjs.mUid == myUid) {
              break;
            }
            String video_recv_rate = String.format(
                getResources().getString(R.string.ttt_video_downspeed),
                String.valueOf(mJniObjs.mVideoRecvBitrate));
            remoteViewManager.updateVideoRate(mJniObjs.mUid, video_recv_rate);
            // fall through

          /* 音频上行码率 */
          case 14:
            if (SessionManager.callState != 1) {
              String audio_send_rate = String.format(
                  getResources().getString(R.string.ttt_audio_upspeed),
                  String.valueOf(mJniObjs.mAudioSentBitrate));
              remoteViewManager.updateAudioRate(SessionManager.stId, audio_send_rate);
            }
            break;

          /* 远端静音状态 */
          case 16: {
            final long uId2 = mJniObjs.mUid;
            final boolean isDisableAudio = mJniObjs.mIsDisableAudio;
            LogUtils2.log("OnRemoteAudioMuted CALL_BACK_ON_MUTE_AUDIO start! .... "
                + mJniObjs.mUid + " | mIsMuteAuido : " + isDisableAudio);
            // A user counts as muted when all-mute is on or the user disabled audio. Outside role
            // 1, events before the first SEI layout are kept in muteStates keyed by uid, so only
            // the latest state per user is applied later.
            boolean isMute = isAllMuted || isDisableAudio;
            if (uId2 == myUid) {
              break;
            } else if (SessionManager.callState != 1) {
              if (isEnterReady) {
                remoteViewManager.setRemoteMuted(uId2, isMute);
              } else {
                muteStates.put(uId2, isMute);
              }
            } else {
              remoteViewManager.setRemoteMuted(uId2, isMute);
            }
            break;
          }

          /* 音频路由变化 */
          case 17: {
            int audioOutPut = mJniObjs.mAudioRoute;
            // Routes 1 and 2 are treated as speaker and update the icon at once; any other route
            // only sets the headset flag, and the icon changes on the next volume or mute update.
            if (audioOutPut == 1 || audioOutPut == 2) {
              isHeadsetRoute = false;
              mAudioChannel.setImageResource(isMuted ? R.drawable.mainly_btn_mute_speaker_selector
                  : R.drawable.mainly_btn_speaker_selector);
            } else {
              isHeadsetRoute = true;
            }
            break;
          }

          /* 错误退出 */
          case 20: {
            int errorType = mJniObjs.mErrorType;
            // Type 104 requests a delayed update for the creator and shows the exit dialog,
            // without leaving the channel or stopping timers here; the dialog's new listeners
            // leave on either button.
            if (errorType == 104) {
              String anchorExited = getResources().getString(R.string.ttt_error_exit_anchor_exited);
              presenter.delayedUpdate(creatRoom.getCreat3tId(), creatRoom.getStGroupId());
              showExitDialogWithMessage(anchorExited);
              break;
            }
            String errorMsg;
            // Other types map to messages; an unknown type gives an empty message, so the channel
            // is left and timers stop, but no dialog appears.
            if (errorType == 101) {
              errorMsg = getResources().getString(R.string.ttt_error_exit_kicked);
            } else if (errorType == 102) {
              errorMsg = getResources().getString(R.string.ttt_error_exit_push_rtmp_failed);
            } else if (errorType == 103) {
              errorMsg = getResources().getString(R.string.ttt_error_exit_server_overload);
            } else if (errorType == 105) {
              errorMsg = getResources().getString(R.string.ttt_error_exit_relogin);
            } else if (errorType == 108) {
              errorMsg = getResources().getString(R.string.ttt_error_exit_other_anchor_enter);
            } else if (errorType == 106) {
              errorMsg = getResources().getString(R.string.ttt_error_exit_noaudio_upload);
            } else if (errorType == 107) {
              errorMsg = getResources().getString(R.string.ttt_error_exit_novideo_upload);
            } else if (errorType == 109) {
              errorMsg = getResources().getString(R.string.ttt_error_exit_token_expired);
            } else if (errorType == 110) {
              errorMsg = "长时间无音频或视频上行\n推流失败";
            } else {
              errorMsg = "";
            }
            LogUtils2.log("======" + errorMsg);
            int leaveResult = rtcEngine.leaveChannel();
            timerHandler.removeCallbacksAndMessages(null);
            showExitDialogWithMessage(errorMsg);
            // A failed leave is reported to the presenter after the dialog is shown.
            if (leaveResult != 0) {
              presenter.onLeaveChannelFailed();
            }
            break;
          }

          /* 静音状态 */
          case 21:
            LogUtils2.log("===== ===mJniObjs.mUid====" + mJniObjs.mUid + "==是否静音==" + mJniObjs.mIsDisableAudio);
            // For SessionManager.stId the event sets the local stream mute, its own tile, the
            // all-mute flag across every tile and the chat fragment's state. For another uid its
            // tile is updated, and while all-mute is on and that user has audio enabled, its
            // speaking is muted in the engine.
            if (mJniObjs.mUid == SessionManager.stId) {
              LogUtils2.log("===== ======333333");
              rtcEngine.muteLocalAudioStream(mJniObjs.mIsDisableAudio);
              remoteViewManager.setAudioMuted(mJniObjs.mUid, mJniObjs.mIsDisableAudio);
              isAllMuted = mJniObjs.mIsDisableAudio;
              remoteViewManager.setAllAudioMuted(isAllMuted);
              if (messageFragment != null) {
                messageFragment.updateSelfWheat(isAllMuted);
              }
            } else {
              LogUtils2.log("===== ======" + isAllMuted + mJniObjs.mIsDisableAudio);
              if (isAllMuted && !mJniObjs.mIsDisableAudio) {
                LogUtils2.log("===== ======333334");
                rtcEngine.muteRemoteSpeaking(mJniObjs.mUid, isAllMuted);
              }
              LogUtils2.log("===== ======77777777");
              remoteViewManager.setAudioMuted(mJniObjs.mUid, mJniObjs.mIsDisableAudio);
            }
            break;

          /* 重新添加本地视图 */
          case 23:
            // Puts the local preview back as the only child of localViewLayout; only role 1
            // creates a local surface to put back.
            if (SessionManager.callState == 1) {
              localViewLayout.removeAllViews();
              localViewLayout.addView(localSurfaceView, 0);
            }
            break;

          /* 推流地址状态 */
          case 24:
            LogUtils2.log("====== 长时间无音频或视频上行，推流失败" + mJniObjs.status);
            // A false status sets a new RTMP push URL built from SessionManager's prefix and the
            // room's group id.
            if (!mJniObjs.status) {
              rtcEngine.updateRtmpUrl(SessionManager.pushUrlPrefix + creatRoom.getStGroupId());
            }
            break;

          default:
            break;
        }
      }
    }
  }


}
