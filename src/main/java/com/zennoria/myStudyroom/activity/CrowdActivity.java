/*
 * Runs the screen for a joined study room. initData reads the QuickBean passed in the intent and
 * takes one of two paths: it plays a replay URL in the VideoView, seeking to how long the room has
 * existed, or it starts the live stream on the engine's renderer view. The GroupMemberPresenter
 * loads members, details and gifts and reports back through MainView callbacks such as
 * showManagers, showManagerPage and showGiftTotal; these fill the two member lists, the polling
 * strip and the seat layout chosen from totalNum. A Handler keeps two self-reposting loops, one
 * refreshing the elapsed-time label each second and one stepping a hint animation every
 * heartInterval ms. The chat fragment attached in onCreate reports seat, join, quit and gift
 * events, which lead to presenter reloads or overlay animations. onDestroy stops the loops, the
 * players and the overlay, and unregisters from EventBus.
 */
package com.zennoria.myStudyroom.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.GiftDialogCall;
import com.zennoria.myStudyroom.bean.GiftItemBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;
import com.zennoria.myStudyroom.dialog.ReportDialog;
import com.zennoria.myStudyroom.view.FullyLinearLayoutManager;
import com.zennoria.myStudyroom.view.autorecyclerview.AutoPollRecyclerView;
import com.zennoria.myStudyroom.view.picselecter.imageloader.PicSelectActivity;

import androidx.annotation.NonNull;

import app.widget.adapter.BaseQuickAdapter;
import app.keyboard.CounterListener;
import app.keyboard.KeyboardWatcher;
import app.live.LivePublisher;
import app.live.SessionManager;
import app.adapter.GroupMemberAdapter2;
import app.presenter.GroupMemberPresenter;
import app.dialog.RemoveUserDialog;
import app.dialog.ConfirmDialog;
import app.dialog.CancelListener;
import app.dialog.GiftDialog;
import app.dialog.UserDetailsListener;
import app.dialog.ResultListener;
import app.dialog.ConfirmListener;
import app.dialog.MemberListDialog;
import app.dialog.UserDetailDialog;
import app.chat.dialog.ChatDialog;
import app.chat.group.GroupChatFragment;
import app.chat.group.GroupChatCallback;
import app.chat.group.GroupViewCallback;
import app.view.MainView;
import app.view.TextInputView;
import app.callback.UriCallback;
import app.model.CrowdFinishEvent;
import app.gift.overlay.GiftOverlayManager;
import app.gift.overlay.GiftItem;
import app.gift.anim.GiftAnimations;
import app.poll.PollItem;
import app.poll.PollAdapter;
import app.util.AnalyticsTracker;
import app.util.ClickUtils2;
import app.util.ImageLoader;
import app.util.LogUtils2;
import app.util.statusbar.StatusBarUtil;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import ttt.ijk.media.exo.widget.media.IjkVideoView;
import ttt.ijk.media.player.IMediaPlayer;

public class CrowdActivity extends BaseActivity<MainView, GroupMemberPresenter> implements MainView, BaseQuickAdapter.OnItemClickListener, CounterListener, TextInputView, GroupViewCallback, UserDetailsListener, UriCallback {
    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.view_center_h)
    public View viewCenter_h;
    @BindView(R.id.view_center_v)
    public View viewCenter_v;
    @BindView(R.id.view_line_h)
    public View view_line_h;
    @BindView(R.id.view_line_v)
    public View view_line_v;
    @BindView(R.id.text_number)
    public TextView textNumber;
    /**
     * The four seat containers. Their view tag holds the GlyBean shown in that seat, set by the
     * room-layout methods and read back by onViewClicked(View) when a seat is tapped for removal.
     */
    @BindView(R.id.rl_num1)
    public RelativeLayout rlNum1;
    @BindView(R.id.rl_num2)
    public RelativeLayout rlNum2;
    @BindView(R.id.rl_num3)
    public RelativeLayout rlNum3;
    @BindView(R.id.rl_num4)
    public RelativeLayout rlNum4;
    @BindView(R.id.tv_num1)
    public TextView tvNum1;
    @BindView(R.id.iv_num1)
    public ImageView ivNum1;
    @BindView(R.id.tv_num2)
    public TextView tvNum2;
    @BindView(R.id.iv_num2)
    public ImageView ivNum2;
    @BindView(R.id.tv_num3)
    public TextView tvNum3;
    @BindView(R.id.iv_num3)
    public ImageView ivNum3;
    @BindView(R.id.tv_num4)
    public TextView tvNum4;
    @BindView(R.id.iv_num4)
    public ImageView ivNum4;
    /**
     * Remote tiles for the extra seats. Besides the layout, their visibility decides how far
     * runGiftAnimation walks: remote1 gates the seat-2 icon and remote2 gates the seat-3 icon.
     */
    @BindView(R.id.remote1)
    public RelativeLayout remote1;
    @BindView(R.id.remote2)
    public RelativeLayout remote2;
    @BindView(R.id.remote3)
    public RelativeLayout remote3;
    @BindView(R.id.layout_video_view)
    public RelativeLayout layout_video_view;
    @BindView(R.id.layout_view)
    public RelativeLayout layout_view;
    @BindView(R.id.rexycle_left)
    public RecyclerView rexycleLeft;
    @BindView(R.id.rexycle_right)
    public RecyclerView rexycleRight;
    @BindView(R.id.rl_message)
    public RelativeLayout rlMessage;
    @BindView(R.id.layout_num)
    public LinearLayout layoutNum;
    @BindView(R.id.layout_view_inspect)
    public RelativeLayout layout_view_inspect;
    @BindView(R.id.local_view_layout)
    public RelativeLayout localViewLayout;
    @BindView(R.id.auto_poll_recycler_view)
    public AutoPollRecyclerView autoPollRecyclerView;
    @BindView(R.id.toolbar_back)
    public LinearLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_report)
    public ImageView toolbarReport;
    @BindView(R.id.toolbar_share)
    public ImageView toolbarShare;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;
    @BindView(R.id.toolbar_img)
    public ImageView toolbarImg;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.img_more)
    public ImageView imgMore;
    /**
     * The adapters wrap leftMembers and rightMembers directly. showManagers and showManagerPage
     * clear and refill these same list objects, then notify, so the adapters never need a new
     * list.
     */
    public GroupMemberAdapter2 leftAdapter, rightAdapter;
    public List<GroupMemberBean.GlyBean> leftMembers = new ArrayList<>();
    public List<GroupMemberBean.GlyBean> rightMembers = new ArrayList<>();
    /**
     * Read from the "joinBean" intent extra in initData. Almost every presenter call takes its
     * phone and id from it.
     */
    public QuickBean joinBean;
    /**
     * Created by attachChatFragment during onCreate. Every later use is null-checked because the
     * keyboard, gift and animation paths can run without it.
     */
    public GroupChatFragment chatFragment = null;
    public LivePublisher livePublisher;
    public CreatRoomBean roomInfo;
    /**
     * Created by the engine in initData and placed in layout_video_view. onDestroy clears it after
     * removing all views from that layout.
     */
    public IjkVideoView rendererView;// 渲染控制
    public TTTRtcEngine rtcEngine;
    /**
     * Handles message 0 (the clock label) and message 1 (the hint animation). Each message reposts
     * itself, so both loops run until onDestroy clears the queue.
     */
    public Handler handler;
    public long quickTime = 0;//回放跳转位置（秒）
    /**
     * Delay in milliseconds between message-1 ticks, so each hint animation starts 2 s after the
     * previous one.
     */
    public long heartInterval = 2000;
    public ClickUtils2 clickUtils;
    /**
     * Holds 0 or 1. In replay mode it alternates the two targets; in live mode 1 means the seat
     * icons have been walked and the next tick goes to the input view.
     */
    public int primaryStage = 0; //大动画轮番点赞&跳出输入框
    /**
     * Holds 0 to 3, the next seat icon to animate in live mode. runGiftAnimation resets it to 0
     * whenever the walk ends.
     */
    public int secondaryStage = 0;//小动画轮番点赞

    @BindView(R.id.prepare_view)
    public PrepareView prepareView;
    @BindView(R.id.videoview_ijk_crowd)
    public VideoView videoview_ijk_crowd;

    /**
     * Registered by playVideo. Only onPlayStateChanged does anything; onPlayerStateChanged is left
     * empty.
     */
    public VideoView.OnStateChangeListener stateListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            //监听VideoPlayer的播放状态
            switch (playState) {
                // Both completion and error go through showErrorDialog, whose dialog buttons stop
                // the engine player and finish the activity.
                case VideoView.STATE_PLAYBACK_COMPLETED: //播放结束
                    LogUtils2.log("STATE_PLAYBACK_COMPLETED");
                    showErrorDialog("直播已停止");
                    break;
                case VideoView.STATE_ERROR: //直播失败
                    LogUtils2.log("CrowdActivity STATE_ERROR");
                    showErrorDialog("直播已停止!");
                    break;
                case VideoView.STATE_PLAYING:
                    // The video size is only logged; the layout below does not depend on it.
                    int[] videosize = videoview_ijk_crowd.getVideoSize();
                    LogUtils2.log("视频宽：" + videosize[0]);
                    LogUtils2.log("视频高：" + videosize[1]);
                    LogUtils2.log("quickTime==" + quickTime * 1000);
                    // Once playback starts, the view fills the width and wraps its height, and the
                    // PrepareView cover holding the thumbnail is hidden.
                    ViewGroup.LayoutParams layoutParams = videoview_ijk_crowd.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    videoview_ijk_crowd.setLayoutParams(layoutParams);
                    prepareView.setVisibility(View.GONE);
                    // quickTime is in seconds and seekTo takes milliseconds, so 300 s becomes
                    // 300000 ms. It is used once: a later return to STATE_PLAYING (after a pause)
                    // goes on from where the replay stood.
                    if (quickTime > 0) {
                        videoview_ijk_crowd.seekTo(quickTime * 1000);
                        quickTime = 0;
                    }
                    break;
            }
        }
    };
    /**
     * Set by updatePollItems to the number of members last loaded. onApplyMic compares it with
     * totalNum.
     */
    public int onlineCount;
    /**
     * Seat count taken from joinBean.getTotalnum(). showManagers switches on it to choose the
     * one-, two- or four-seat layout.
     */
    public int totalNum;
    /**
     * Size of the last member list passed to showManagers, or 0 when that list was null.
     */
    public int memberCount = 0;
    public PollAdapter pollAdapter;
    /**
     * The seat preselected in the gift dialog. Every branch that opens the dialog sets all five
     * flags together, so exactly one seat flag is true.
     */
    public boolean num1Selected;
    public boolean num2Selected;
    public boolean num3Selected;
    public boolean num4Selected;
    /**
     * When true, showGiftDialog uses the GiftDialog constructor that takes no seat flags.
     */
    public boolean previewSelected;
    /**
     * A non-empty value means replay mode. It chooses the playback branch in initData and the
     * animation sequence in runGiftAnimation.
     */
    public String videoUrl;
    /**
     * Parsed in initData as the replay's length in seconds.
     */
    public String startTime;
    public LinearLayout giftContainer;
    /**
     * Stays null until showGiftTotal stores it. showGiftDialog treats null as "ask the presenter
     * first".
     */
    public List<GiftItemBean> giftItems =null;
    /**
     * Stored by the gift dialog's send callback and read by showGiftSent after the presenter
     * confirms. It must be set before showGiftSent runs.
     */
    public GiftDialogCall pendingGift;
    /**
     * Set from the total passed to showGiftTotal and lowered locally by each confirmed gift's
     * price.
     */
    public double balance;
    @BindView(R.id.iv_num1_gift1)
    public ImageView iv_num1_gift1;
    @BindView(R.id.iv_num1_gift1_pv)
    public ImageView iv_num1_gift1_pv;
    @BindView(R.id.iv_num2_gift1)
    public ImageView iv_num2_gift1;
    @BindView(R.id.iv_num3_gift1)
    public ImageView iv_num3_gift1;
    @BindView(R.id.iv_num4_gift1)
    public ImageView iv_num4_gift1;
    /**
     * Only initData calls it. The state listener is added before start() so the first state
     * changes are delivered.
     */
    private void playVideo(String url) {
        videoview_ijk_crowd.setUrl(url);
        videoview_ijk_crowd.addOnStateChangeListener(stateListener);
        videoview_ijk_crowd.setPlayerFactory(IjkPlayerFactory.create());
        videoview_ijk_crowd.start();
    }

    /**
     * Does nothing for a null or empty message. Otherwise the dialog text becomes the prefix
     * string resource, ": ", then the message. The dialog exists only after initView has built it.
     */
    private void showErrorDialog(String message) {
        if (!TextUtils.isEmpty(message)) {
            message = getString(R.string.ttt_error_exit_dialog_prefix_msg) + ": " + message;
            if (exitDialog != null) {
                exitDialog.setContentText(message);
                exitDialog.show();
            }
        }
    }

    /**
     * The strip starts with a single TYPE_TIP item until updatePollItems replaces the data.
     * start() begins the automatic scrolling that setVoiceEnabled can stop and restart.
     */
    private void initPollList() {
        List<PollItem> pollItems = new ArrayList<>();
        pollItems.add(new PollItem(PollItem.TYPE_TIP));
        pollAdapter = new PollAdapter(this, pollItems);
        autoPollRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //添加适配器
        autoPollRecyclerView.setAdapter(pollAdapter);
        //开启轮询
        autoPollRecyclerView.start();
    }

    /**
     * Passes the chat group id, room id and room phone to the fragment; "group_name" is a fixed
     * text. It reads joinBean, so joinBean must already be set when onCreate reaches this call.
     */
    private void initChatFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("group_name","测试");
        bundle.putString("group_id",joinBean.getImGroup());
        bundle.putString("id", joinBean.getId());
        bundle.putString("admin_phone", joinBean.getPhone());
        attachChatFragment(bundle);
    }

    /**
     * Hides all four seats, the three remote tiles and the four divider lines together.
     */
    private void hideAllRooms() {
        rlNum1.setVisibility(View.GONE);
        rlNum2.setVisibility(View.GONE);
        rlNum3.setVisibility(View.GONE);
        rlNum4.setVisibility(View.GONE);
        remote1.setVisibility(View.GONE);
        remote2.setVisibility(View.GONE);
        remote3.setVisibility(View.GONE);
        viewCenter_h.setVisibility(View.GONE);
        viewCenter_v.setVisibility(View.GONE);
        view_line_h.setVisibility(View.GONE);
        view_line_v.setVisibility(View.GONE);
    }

    @Override
    public void showTextError(String error) {
        if (joinBean != null) {
            presenter.loadUserInGroup(joinBean.getPhone(), error);
        }
    }

    /**
     * exitDialog is built once in initView with both buttons wired to leave the room.
     */
    public ConfirmDialog exitDialog, tipDialog;
    public ReportDialog reportDialog;
    public MemberListDialog memberDialog;
    public UserDetailDialog userDetailDialog;

    /**
     * Builds a new ChatDialog on every call and shows it with an empty tag.
     */
    public void showChatDialog() {
        new ChatDialog().show(getSupportFragmentManager(), "");
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        initPollList();
        clickUtils = new ClickUtils2();
        // Cancel and confirm do the same thing, stopping the engine player and finishing. Either
        // button therefore leaves the room.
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
        // Both member strips scroll horizontally and get their own adapter over their own backing
        // list.
        rexycleLeft.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rexycleRight.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        leftAdapter = new GroupMemberAdapter2(leftMembers, this);
        rightAdapter = new GroupMemberAdapter2(rightMembers, this);
        rexycleLeft.setAdapter(leftAdapter);
        rexycleRight.setAdapter(rightAdapter);

        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        // Disabling nested scrolling keeps the strips from passing scroll to their parents.
        rexycleLeft.setHasFixedSize(true);
        rexycleLeft.setNestedScrollingEnabled(false);
        rexycleRight.setHasFixedSize(true);
        rexycleRight.setNestedScrollingEnabled(false);
        // The left button stops the live player, then asks the presenter for the member list.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rtcEngine.stopIjkPlayer();
                presenter.loadMemberList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The publisher is only used later, by showRoomCreated.
        livePublisher = new LivePublisher();
        joinBean = (QuickBean) getIntent().getSerializableExtra("joinBean");
        if (joinBean != null) {
            videoUrl = joinBean.getVideourl();
            startTime = joinBean.getStart_time();
            totalNum = joinBean.getTotalnum();
            // Copies the seat count into SessionManager.version and the open type into
            // SessionManager.lastError. showGiftDialog later checks lastError against "1".
            SessionManager.version = totalNum;
            SessionManager.lastError = joinBean.getOpentype();
            LogUtils2.log(String.format("CrowdActivity --> totalnum==%s, opentype==%s", totalNum, joinBean.getOpentype()));
        }
        // The intent must carry joinBean, because from here on it is used without a null check.
        presenter.setGroupId(joinBean.getId());
        toolbarTitle.setText(joinBean.getStudygroup_theme());
        rtcEngine = TTTRtcEngine.getInstance();
        // A View can have only one parent, and addView throws IllegalStateException if the
        // renderer is still attached elsewhere. So it is detached first.
        rendererView = rtcEngine.CreateIjkRendererView(CrowdActivity.this);
        if (rendererView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) rendererView.getParent();
            viewGroup.removeView(rendererView);
        }
        layout_video_view.addView(rendererView);
        // Live stream address: the session's play prefix followed by the room's stGroupId. Only
        // the live branch uses it.
        String mIjkUrl = SessionManager.playUrlPrefix + joinBean.getStGroupId();
        // A non-empty videoUrl selects replay mode. The VideoView is shown and the live layouts
        // are hidden; otherwise the reverse happens and the engine plays mIjkUrl.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoview_ijk_crowd.setVisibility(View.VISIBLE);
            layout_video_view.setVisibility(View.GONE);
            layout_view.setVisibility(View.GONE);
            // oldTime is the seconds elapsed since the room's crea time, and videoCountTime is
            // startTime in seconds. For example, 300 s elapsed on a 3600 s video gives quickTime
            // 300 and playback starts, while 4000 s elapsed shows the exit dialog. A non-numeric
            // crea or startTime throws NumberFormatException here.
            long oldTime = TimeUtils.getSecondsSince(Long.valueOf(Long.parseLong(joinBean.getCrea())));
            long videoCountTime = Long.parseLong(startTime);
            LogUtils2.log("视频播放时长oldTime==" + oldTime + "秒, 视频时长 videoCountTime==" + videoCountTime + "秒");
            // Hides the PrepareView start button and uses Glide to load a fixed drawable into its
            // thumbnail as the cover until playing begins.
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            View stateBtn = prepareView.findViewById(R.id.start_play);
            stateBtn.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.drawable.hunpin1)).into(thumb);
            if (videoCountTime > oldTime) {
                quickTime = oldTime;
                playVideo(videoUrl);
            } else {
                showErrorDialog("直播已停止");
            }
        } else {
            videoview_ijk_crowd.setVisibility(View.GONE);
            layout_video_view.setVisibility(View.VISIBLE);
            rtcEngine.startIjkPlayer(mIjkUrl, true);
        }
        // Any renderer error shows the exit dialog.
        rendererView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                showErrorDialog("直播已停止");
                return false;
            }
        });
        // A tap in the top strip passes that member's phone and the room phone to
        // loadMembersOfGroup. The member-dialog handler onItemClick passes SessionManager.phone
        // instead.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMemberBean.GlyBean glyBean = leftMembers.get(position);
                presenter.loadMembersOfGroup(glyBean.getPhone(), joinBean.getPhone());
            }
        });
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMemberBean.GlyBean glyBean = rightMembers.get(position);
                presenter.loadMembersOfGroup(glyBean.getPhone(), joinBean.getPhone());
            }
        });
        ((MyApplication) getApplicationContext()).rtcEventHandler.setLiveMode(false);
        LogUtils2.log("CrowdActivity initData getPerson updateMember 刷新连线成员");
        // The same reload that onGroupQuit runs when someone leaves.
        presenter.applyAndLoad(joinBean.getPhone(), joinBean.getId());
        // Sets the label at once; message 0 then refreshes it every second from the same crea
        // time.
        time.setText(TimeUtils.getElapsedHms(Long.valueOf(Long.parseLong(joinBean.getCrea()))));
        // Each case reposts its own message before doing its work, so one loop keeps ticking while
        // the other runs. Removing the repost would stop that loop after a single tick.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 0:
                        handler.sendEmptyMessageDelayed(0, 1000);
                        time.setText(TimeUtils.getElapsedHms(Long.valueOf(Long.parseLong(joinBean.getCrea()))));
                        break;
                    case 1:
                        handler.sendEmptyMessageDelayed(1, heartInterval);
                        runGiftAnimation();
                        break;
                }
                return false;
            }
        });
        // The first clock tick comes 1 s later because the label is already set. The animation
        // loop's first tick runs immediately.
        handler.sendEmptyMessageDelayed(0, 1000);
        handler.sendEmptyMessage(1);

        // Keyboard show and hide events are forwarded to the chat fragment when it exists.
        KeyboardWatcher.attach(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (chatFragment != null) {
                    chatFragment.onKeyboardShow();
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (chatFragment != null) {
                    chatFragment.onKeyboardHide();
                }
            }
        });
    }

    @Override
    public void onApplyMic() {
        if (onlineCount < totalNum) {
            long createTime = 0;
            if (chatFragment != null) {
                createTime = chatFragment.getCreateTime();
            }
            presenter.openLianMai(joinBean.getPhone(), joinBean.getStudygroup_theme(), createTime);
        } else {//直播已满
            showEmpty();
        }
    }

    /**
     * Rebuilds the whole poll list on every call and swaps it into the adapter; three members give
     * four items. It also refreshes onlineCount for onApplyMic.
     */
    public void updatePollItems(List<GroupMemberBean.GlyBean> glyBeen) {
        List<PollItem> pollItems = new ArrayList<>();
        // The list always starts with the TYPE_TIP entry, followed by one item per member.
        pollItems.add(new PollItem(PollItem.TYPE_TIP));
        // An empty or null list counts as nobody online.
        onlineCount = glyBeen != null ? glyBeen.size() : 0;
        if (glyBeen != null && glyBeen.size() > 0) {
            for (GroupMemberBean.GlyBean glyBean : glyBeen) {
                PollItem pollItem = new PollItem();
                pollItem.setHeadUrl(glyBean.getHeadurl());
                pollItem.setContent(glyBean.getStudycontent());
                pollItems.add(pollItem);
            }
        }
        pollAdapter.setData(pollItems);
    }

    @Override
    public void showGiftSent(int price) {
        balance = balance - price;
        GiftItemBean giftBean = pendingGift.getBean();
        int total = pendingGift.getTotal();
        List<GroupMemberBean.GlyBean> myList = pendingGift.getMyList();
        if (myList != null) {
            for (int i = 0; i < myList.size(); i++) {
                if (myList.get(i).isSelect()) {
                    showGiftAnimation(String.valueOf(i), giftBean.getReward_icon(), total);
                    // The member's position is passed as giftId, the reward name as content, and
                    // the reward icon as both img_url and userIcon.
                    showOrderInfo(myList.get(i).getPosition(), giftBean.getReward_name(), giftBean.getReward_icon(), total, giftBean.getReward_icon());
                }
            }
        }
    }

    /**
     * Shows the local view plus remote1 with the horizontal center divider. Only members at
     * positions "1" and "2" get a tag and avatar; any other position is ignored.
     */
    private void setTwoRoomsVisib(List<GroupMemberBean.GlyBean> members) {
        localViewLayout.setVisibility(View.VISIBLE);
        remote1.setVisibility(View.VISIBLE);
        remote2.setVisibility(View.GONE);
        remote3.setVisibility(View.GONE);
        viewCenter_h.setVisibility(View.VISIBLE);
        viewCenter_v.setVisibility(View.GONE);
        view_line_h.setVisibility(View.VISIBLE);
        view_line_v.setVisibility(View.VISIBLE);
        if (members != null && members.size() > 0) {
            for (GroupMemberBean.GlyBean member : members) {
                String position = member.getPosition();
                if (TextUtils.equals(position, "1")) {
                    String url = member.getHeadurl();
                    rlNum1.setTag(member);
                    ivNum1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadDefaultUserPhoto(this, url, ivNum1);
                } else if (TextUtils.equals(position, "2")) {
                    String url = member.getHeadurl();
                    rlNum2.setTag(member);
                    ivNum2.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadDefaultUserPhoto(this, url, ivNum2);
                }
            }
        }
    }

    /**
     * Shows every tile and divider. All four avatars are hidden first, so a seat with no member in
     * this list ends up without one. Positions "1" to "4" are then filled in.
     */
    private void setFourRoomsVisib(List<GroupMemberBean.GlyBean> members) {
        localViewLayout.setVisibility(View.VISIBLE);
        remote1.setVisibility(View.VISIBLE);
        remote2.setVisibility(View.VISIBLE);
        remote3.setVisibility(View.VISIBLE);
        viewCenter_h.setVisibility(View.VISIBLE);
        viewCenter_v.setVisibility(View.VISIBLE);
        view_line_h.setVisibility(View.VISIBLE);
        view_line_v.setVisibility(View.VISIBLE);
        if (members != null && members.size() > 0) {
            ivNum1.setVisibility(View.GONE);
            ivNum2.setVisibility(View.GONE);
            ivNum3.setVisibility(View.GONE);
            ivNum4.setVisibility(View.GONE);
            for (GroupMemberBean.GlyBean member : members) {
                String position = member.getPosition();
                if (TextUtils.equals(position, "1")) {
                    String url = member.getHeadurl();
                    rlNum1.setTag(member);
                    ivNum1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadDefaultUserPhoto(this, url, ivNum1);
                } else if (TextUtils.equals(position, "2")) {
                    String url = member.getHeadurl();
                    rlNum2.setTag(member);
                    ivNum2.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadDefaultUserPhoto(this, url, ivNum2);
                } else if (TextUtils.equals(position, "3")) {
                    String url = member.getHeadurl();
                    rlNum3.setTag(member);
                    ivNum3.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadDefaultUserPhoto(this, url, ivNum3);
                } else if (TextUtils.equals(position, "4")) {
                    String url = member.getHeadurl();
                    rlNum4.setTag(member);
                    ivNum4.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadDefaultUserPhoto(this, url, ivNum4);
                }
            }
        }

    }

    /**
     * Shows only the local view. The first member in the list goes to seat 1 whatever its position
     * value is.
     */
    private void setOneRoomsVisib(List<GroupMemberBean.GlyBean> members) {
        localViewLayout.setVisibility(View.VISIBLE);
        remote1.setVisibility(View.GONE);
        remote2.setVisibility(View.GONE);
        remote3.setVisibility(View.GONE);
        viewCenter_h.setVisibility(View.GONE);
        viewCenter_v.setVisibility(View.GONE);
        view_line_h.setVisibility(View.GONE);
        view_line_v.setVisibility(View.GONE);
        if (members != null && members.size() > 0) {
            String url = members.get(0).getHeadurl();
            rlNum1.setTag(members.get(0));
            ivNum1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadDefaultUserPhoto(this, url, ivNum1);
        }
    }

    @Override
    public void showUserDetail(UserDetailBean userDetailBean) {
        if (memberDialog != null && memberDialog.isShowing()) {
            memberDialog.dismiss();
        }
        if (userDetailBean != null) {
            userDetailDialog = new UserDetailDialog(this);
            // When the shown user is the room's phone owner, the room's crea value is copied into
            // the details before display.
            if(userDetailBean.getUserDetails().getPhone().equals(joinBean.getPhone())){
                userDetailBean.getUserDetails().setCrea(joinBean.getCrea());
            }
            userDetailDialog.setUserDetails(userDetailBean.getUserDetails());
            userDetailDialog.setListener(this);
            userDetailDialog.show(getSupportFragmentManager(), "crowdActivity");
        }
    }

    @Override
    public void showEmpty() {
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog(this, "直播位置已满", "去创建", "以后再说", "创建自己的学习小组，就肯定有位置啦~！", true);
            tipDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                    Intent intent = new Intent(CrowdActivity.this, CreatRoomActivity.class);
                    startActivity(intent);
                    HashMap<String, Object> params = new HashMap<>();
                    AnalyticsTracker.onEvent(CrowdActivity.this, params, CrowdActivity.this.getClass().getSimpleName(), "no_seat");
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
    public void showManagers(List<GroupMemberBean.GlyBean> members) {
        LogUtils2.log("CrowaActivity updateMember 刷新连线成员");
        // The lists are cleared and refilled in place, so leftAdapter keeps pointing at the same
        // list.
        leftMembers.clear();
        leftMembers.addAll(members);
        leftAdapter.notifyDataSetChanged();
        memberCount = 0;
        if (members != null) {
            memberCount = members.size();
            // Free seats are counted against a fixed 4, not totalNum. Three members show "1".
            toolbarRight.setText("" + (4 - members.size()));
        }
        updatePollItems(members);
        layout_view_inspect.setVisibility(View.VISIBLE);
        // The four seat containers are visible only for a whitelisted session.
        if(SessionManager.isWhiteListed(CrowdActivity.this)){
            rlNum1.setVisibility(View.VISIBLE);
            rlNum2.setVisibility(View.VISIBLE);
            rlNum3.setVisibility(View.VISIBLE);
            rlNum4.setVisibility(View.VISIBLE);
        }else{
            rlNum1.setVisibility(View.GONE);
            rlNum2.setVisibility(View.GONE);
            rlNum3.setVisibility(View.GONE);
            rlNum4.setVisibility(View.GONE);
        }
        // Layout choice: totalNum 1, or any value other than 2 or 4, uses one seat. With 2 or 4
        // seats, a single member still gets one seat and more members get the two- or four-seat
        // layout. With totalNum 3 and two members, the default branch runs setOneRoomsVisib. A
        // memberCount of 0 leaves the previous layout as it is.
        if (memberCount > 0) {
            switch (totalNum) {
                case 1:
                default:
                    LogUtils2.log("totalnum==" + totalNum + " case 1: setOneRoomsVisib");
                    setOneRoomsVisib(members);
                    break;
                case 2:
                    if (memberCount == 1) {
                        LogUtils2.log("totalnum==" + totalNum + " case 2: setOneRoomsVisib");
                        setOneRoomsVisib(members);
                    } else {
                        LogUtils2.log("totalnum==" + totalNum + " case 2: setTwoRoomsVisib");
                        setTwoRoomsVisib(members);
                    }
                    break;
                case 4:
                    if (memberCount == 1) {
                        LogUtils2.log("totalnum==" + totalNum + " case 4: setOneRoomsVisib");
                        setOneRoomsVisib(members);
                    } else {
                        LogUtils2.log("totalnum==" + totalNum + " case 4: setFourRoomsVisib");
                        setFourRoomsVisib(members);
                    }
                    break;
            }
        }
    }

    @Override
    public void showTitle(String msg) {
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog(this, "余额不足", "立即充值", "以后再说", msg, true);
            tipDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                    Intent intent = new Intent(CrowdActivity.this, RechargeActivity.class);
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
    public void showRoomCreated(CreatRoomBean roomBean) {
        roomInfo = roomBean;
        livePublisher.startPublishing(this, roomBean.getStGroupId(), LivePublisher.ROLE_BROADCASTER);
        rtcEngine.joinChannel("", roomBean.getStGroupId(), SessionManager.stId);
        LogUtils2.log("=====GroupId====" + roomBean.getStGroupId() + "====userid=====" + SessionManager.stId);
    }

    @Override
    public void showManagerPage(List<GroupMemberBean.GlyBean> members, int listLength) {
        rightMembers.clear();
        rightMembers.addAll(members);
        rightAdapter.notifyDataSetChanged();
        textNumber.setText("" + listLength);
    }

    /**
     * The member dialog is created once and reused, but setup runs on every open so it always
     * carries the current room id and phone.
     */
    @OnClick({R.id.img_more, R.id.layout_num})
    public void onViewClicked() {
        if (memberDialog == null) {
            memberDialog = new MemberListDialog(this);
        }
        memberDialog.setup(CrowdActivity.this, joinBean.getId(), joinBean.getPhone());
        memberDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupMemberBean.GlyBean glyBean = memberDialog.getMembers().get(position);
        presenter.loadMembersOfGroup(glyBean.getPhone(), SessionManager.phone);
    }

    @Override
    public void showRefreshDone() {
        rtcEngine.stopIjkPlayer();
        dismissLoading();
        finish();
    }

    @Override
    public void showOrderInfo(String giftId, String content, String img_url, int num, String userIcon) {
        if (chatFragment != null) {
            StringBuffer sb = new StringBuffer().append("!!!!").append(",").append(img_url).append(",").append(num).append(",").append(giftId).append(",").append(content).append(",").append("[").append(userIcon).append("]");
            chatFragment.sendTextMessage(sb.toString());
        }
    }

    @Override
    public void showGiftTotal(double total, List<GiftItemBean> giftItems) {
        balance = total;
        this.giftItems = giftItems;
        showGiftDialog();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.color000000));
    }

    @Override
    public void setInputEnabled(boolean enabled) {

    }

    @Override
    public void setFaceEnabled(boolean enabled) {

    }

    @Override
    public void setVoiceEnabled(boolean enabled) {
        if (enabled) {
            autoPollRecyclerView.setVisibility(View.VISIBLE);
            autoPollRecyclerView.start();
        } else {
            autoPollRecyclerView.setVisibility(View.GONE);
            autoPollRecyclerView.stop();
        }
    }

    /**
     * Each queued item is keyed by the current time in milliseconds and uses the url both as icon
     * and image. The overlay manager must be initialized, which onCreate does, and not yet
     * released.
     */
    private void showGiftAnimation(String userName, String url, int num) {
        long currentTime = System.currentTimeMillis();
        LogUtils2.log("showGiftAmination userName==" + currentTime);
        GiftItem giftItem = new GiftItem(String.valueOf(currentTime), url, num, url);
        GiftOverlayManager.enqueue(giftItem);
    }

    @Override
    public void onMessageListChanged() {
    }

    @Override
    public void onLoginExpired() {
        super.onLoginExpired();
        rtcEngine.stopIjkPlayer();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        rtcEngine.stopIjkPlayer();
        presenter.loadMemberList();
        videoview_ijk_crowd.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep-screen-on is set before the content view. The views are bound before super.onCreate
        // runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_crowd);
        ButterKnife.bind(this);
        // Registration must stay balanced with the unregister in onDestroy so the event bus does
        // not keep this activity.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // The fragment is attached after super.onCreate, and the gift overlay is initialized
        // before its container is attached.
        initChatFragment();
        GiftOverlayManager.initialize(this);
        giftContainer = (LinearLayout) findViewById(R.id.ll_gift_container);
        GiftOverlayManager.attachContainer(giftContainer);
    }

    @Override
    public GroupMemberPresenter createPresenter() {
        return new GroupMemberPresenter();
    }

    @Override
    public void onDestroy() {
        if (autoPollRecyclerView != null) {
            autoPollRecyclerView.stop();
        }
        // Passing null removes every pending message and callback, so neither handler loop can
        // repost after destruction. The handler is then cleared.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (userDetailDialog != null) {
            userDetailDialog.dismiss();
            userDetailDialog = null;
        }
        // The live player is stopped, the renderer is removed from its layout, and the replay
        // VideoView is released.
        rtcEngine.stopIjkPlayer();
        layout_video_view.removeAllViews();
        videoview_ijk_crowd.release();
        rendererView = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Local audio is unmuted on the way out.
        rtcEngine.muteLocalAudioStream(false);
        GiftOverlayManager.release();
        super.onDestroy();
    }

    @Override
    public void onUserDetailsClick(View view, UserDetailsBean userDetails) {
        switch (view.getId()) {
            case R.id.report:
                if (joinBean != null) {
                    showReportDialog(userDetailDialog.getUserDetails().getPhone(), joinBean.getId());
                    userDetailDialog.dismiss();
                }
                break;
            case R.id.add:
                presenter.loadStudyInfo(userDetailDialog.getUserDetails().getPhone());
                break;
        }
    }

    @Override
    public void add(int maxSelected) {
        Intent intent = new Intent(this, PicSelectActivity.class);
        intent.putExtra("number", maxSelected);
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultIntent == null) {
            return;
        }
        switch (requestCode) {
            case 1003:
                ArrayList<String> paths = resultIntent.getStringArrayListExtra("pathlist");
                reportDialog.addImages(paths);
                break;
        }
    }

    @Override
    public void onReset() {
    }

    @OnClick({R.id.rl_num1, R.id.rl_num2, R.id.rl_num3, R.id.rl_num4, R.id.toolbar_report, R.id.toolbar_share,
            R.id.iv_num1_gift1_pv,R.id.iv_num1_gift1,R.id.iv_num2_gift1,R.id.iv_num3_gift1,R.id.iv_num4_gift1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_num1_gift1_pv:
                num1Selected=true;
                num2Selected=false;
                num3Selected=false;
                num4Selected=false;
                previewSelected=true;
                showGiftDialog();
                break;
            case R.id.iv_num1_gift1:
                num1Selected=true;
                num2Selected=false;
                num3Selected=false;
                num4Selected=false;
                previewSelected=false;
                showGiftDialog();
                break;
            case R.id.iv_num2_gift1:
                num1Selected=false;
                num2Selected=true;
                num3Selected=false;
                num4Selected=false;
                previewSelected=false;
                showGiftDialog();
                break;
            case R.id.iv_num3_gift1:
                num1Selected=false;
                num2Selected=false;
                num3Selected=true;
                num4Selected=false;
                previewSelected=false;
                showGiftDialog();
                break;
            case R.id.iv_num4_gift1:
                num1Selected=false;
                num2Selected=false;
                num3Selected=false;
                num4Selected=true;
                previewSelected=false;
                showGiftDialog();
                break;
            case R.id.rl_num1:
            case R.id.rl_num2:
            case R.id.rl_num3:
            case R.id.rl_num4:
                // The member was stored as the seat's tag by the room-layout methods. The dialog
                // result is passed to updateMemberRole with that member's stId and position.
                GroupMemberBean.GlyBean member = (GroupMemberBean.GlyBean) view.getTag();
                if (member != null) {
                    RemoveUserDialog removeDialog = new RemoveUserDialog("是否踢出", "确定", "取消", "用户\"" + member.getNickname() + "\"", false);
                    removeDialog.setListener(new ResultListener<String>() {
                        @Override
                        public void onResult(String result) {
                            presenter.updateMemberRole(member.getStId(), joinBean.getId(), member.getPosition(), result);
                            removeDialog.dismiss();
                        }
                    });
                    removeDialog.show(getSupportFragmentManager(), "RemoveUserDialog");
                }
                break;
            case R.id.toolbar_report:
                if (joinBean != null) {
                    showReportDialog(joinBean.getPhone(), joinBean.getId());
                }
                break;
            case R.id.toolbar_share:
                // Opens the share screen with a page address built from the room id, plus a fixed
                // name and description.
                Intent intent1 = new Intent(CrowdActivity.this, ShareActivity.class);
                intent1.putExtra("url", "http://api.studyroom.example/auto/share/studyShare.html?groupId=" + joinBean.getId());
                intent1.putExtra("Name", "学伴  线上直播自习室");
                intent1.putExtra("Content", "组队学习，砥砺前行，邀请你加入我们的学习小组！");
                startActivity(intent1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onfinish(CrowdFinishEvent event) {
        LogUtils2.log("CrowdActivity onfinish");
        if (event != null && event.getType() == 2) {
            if(chatFragment != null) {
                chatFragment.setNotifyOnExit(false);
            }
            finish();
        }
    }

    private void showReportDialog(String phone, String groupId) {
        // A new dialog is built on every call and kept in reportDialog, so onActivityResult can
        // hand picked images to it.
        reportDialog = new ReportDialog(this);
        reportDialog.setup(CrowdActivity.this, phone, groupId);
        reportDialog.show();
    }

    private void attachChatFragment(Bundle bundle) {
        // The activity is both chat listener and presenter for the fragment. replace() puts it
        // into rl_message and drops any fragment already there.
        chatFragment = new GroupChatFragment();
        chatFragment.setChatListener(this);
        chatFragment.setGroupCallback(new GroupChatCallback() {
            @Override
            public void onWheatChanged(String uid, boolean isUp) {
                if (presenter != null) {
                    if (isUp) {
                        LogUtils2.log("CrowaActivity enterRoom getMember updateMember 刷新连线成员");
                        presenter.loadGroupDetail(joinBean.getPhone(), joinBean.getId());
                    } else {
                        LogUtils2.log("CrowaActivity enterRoom getAudience updateMember 刷新观众");
                        presenter.applyForGroup(joinBean.getPhone(), joinBean.getId());
                    }
                }
            }

            @Override
            public void onGroupJoined(String joinName) {
                onMenuOpen();
            }

            @Override
            public void onGroupQuit(String quitName) {
                if (presenter != null) {
                    LogUtils2.log("CrowaActivity outRoom getPerson updateMember 刷新观众");
                    presenter.applyAndLoad(joinBean.getPhone(), joinBean.getId());
                }
            }

            @Override
            public void onGroupInfoUpdated(String userName, String amount, String num) {
                LogUtils2.log("giftAmin(String drawable, String count === " + num);
                int number=0;
                try {
                    number = Integer.valueOf(num);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showGiftAnimation(userName, amount, number);
            }
        });
        chatFragment.setArguments(bundle);
        chatFragment.setPresenter(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_message, chatFragment)
                .commit();
    }

    @Override
    public void onMenuOpen() {
        RelativeLayout root = (RelativeLayout) findViewById(R.id.relative_layout_live); //this is view container

        ImageView img = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Layout margins are in pixels, so this offset is not scaled for screen density.
        layoutParams.bottomMargin = 200;
        img.setImageDrawable(getResources().getDrawable(R.drawable.icon_heart));
        img.setLayoutParams(layoutParams);
        img.bringToFront();
        root.addView(img);
        GiftAnimations.playGiftAnimation(root, img);
    }

    @Override
    public void onLeaveGroup() {
        if(joinBean != null) {
            num1Selected=true;
            num2Selected=false;
            num3Selected=false;
            num4Selected=false;
            previewSelected=false;
            showGiftDialog();
        }
    }

    @Override
    public void onTextSubmit() {
        if (joinBean != null) {
            showReportDialog(joinBean.getPhone(), joinBean.getId());
        }
    }

    @Override
    public void onKeyBack() {
        if (chatFragment != null) {
            chatFragment.sendNoticeMessage("给学播点赞");
        }
    }

    /**
     * Picks one view per tick. In replay mode it alternates the preview gift icon and the chat
     * input. In live mode it walks the seat icons 1 to 4, then the input view; a hidden remote1 or
     * remote2 cuts the walk short and goes to the input. With every tile visible, ticks give
     * icon1, icon2, icon3, icon4, input and then repeat. With only the local view they give icon1,
     * input. A null target, as when there is no chat fragment, skips that tick.
     */
    private void runGiftAnimation() {
        View target = null;
        if (!TextUtils.isEmpty(videoUrl)) {
            switch (primaryStage) {
                case 0:
                    primaryStage = 1;
                    target = iv_num1_gift1_pv;
                    break;
                case 1:
                    primaryStage = 0;
                    if (chatFragment != null) {
                        target = chatFragment.getInputView();
                    }
                    break;
            }
        } else {
            switch (primaryStage) {
                case 0://小动画从未触发
                    switch (secondaryStage) {
                        case 0:
                            secondaryStage = 1;
                            target = iv_num1_gift1;
                            break;
                        case 1:
                            secondaryStage = 2;
                            // remote1 being visible means the layout has a second seat, so its
                            // icon becomes the target; otherwise both stages reset and the input
                            // view is targeted.
                            if (remote1.getVisibility() == View.VISIBLE){
                                target = iv_num2_gift1;
                            } else {
                                secondaryStage = 0;
                                primaryStage = 0;
                                if (chatFragment != null) {
                                    target = chatFragment.getInputView();
                                }
                            }
                            break;
                        case 2:
                            secondaryStage = 3;
                            if (remote2.getVisibility() == View.VISIBLE){
                                target = iv_num3_gift1;
                            } else {
                                secondaryStage = 0;
                                primaryStage = 0;
                                if (chatFragment != null) {
                                    target = chatFragment.getInputView();
                                }
                            }
                            break;
                        // Seat 4 is reached only after remote2 was visible. This ends the walk,
                        // and primaryStage 1 makes the next tick target the input view.
                        case 3:
                            secondaryStage = 0;
                            primaryStage = 1;
                            target = iv_num4_gift1;
                            break;
                    }
                    break;
                case 1: //大动画已触发
                    switch (secondaryStage) {
                        default:
                        case 0:
                            primaryStage = 0;
                            secondaryStage = 0;
                            if (chatFragment != null) {
                                target = chatFragment.getInputView();
                            }
                            break;
                    }
                    break;
            }
        }
        if(target != null) {
            // Scales to 0.9, then 1.1, then back while rocking 10 degrees either way, all over
            // 1000 ms.
            animateGiftView(target, 0.9f, 1.1f, 10f, 1000);
        }
    }

    /**
     * Scale runs through 1, amplitude, degree, degree and back to 1 at 0, 25, 50, 75 and 100
     * percent. Rotation flips between -bounds and +bounds every 10 percent and returns to 0.
     * Because both end at their start values, repeated runs leave the view unchanged. A null view
     * returns at once.
     */
    private void animateGiftView(final View view, final float amplitude, final float degree, final float bounds, final long duration) {
        if (view == null) return;
        final ObjectAnimator anim;
        PropertyValuesHolder scalePvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0, 1), Keyframe.ofFloat(.25f, amplitude), Keyframe.ofFloat(.5f, degree), Keyframe.ofFloat(.75f, degree), Keyframe.ofFloat(1, 1));
        PropertyValuesHolder scalePvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0, 1), Keyframe.ofFloat(.25f, amplitude), Keyframe.ofFloat(.5f, degree), Keyframe.ofFloat(.75f, degree), Keyframe.ofFloat(1, 1));
        Keyframe k0 = Keyframe.ofFloat(0, 0f);
        Keyframe k1 = Keyframe.ofFloat(0.1f, -bounds);
        Keyframe k2 = Keyframe.ofFloat(0.2f, bounds);
        Keyframe k3 = Keyframe.ofFloat(0.3f, -bounds);
        Keyframe k4 = Keyframe.ofFloat(0.4f, bounds);
        Keyframe k5 = Keyframe.ofFloat(0.5f, -bounds);
        Keyframe k6 = Keyframe.ofFloat(0.6f, bounds);
        Keyframe k7 = Keyframe.ofFloat(0.7f, -bounds);
        Keyframe k8 = Keyframe.ofFloat(0.8f, bounds);
        Keyframe k9 = Keyframe.ofFloat(0.9f, -bounds);
        Keyframe k10 = Keyframe.ofFloat(1f, 0f);

        PropertyValuesHolder shake = PropertyValuesHolder.ofKeyframe(View.ROTATION, k0, k1, k2, k3, k4, k5, k6, k7, k8, k9, k10);
        anim = ObjectAnimator.ofPropertyValuesHolder(view, scalePvhX, scalePvhY, shake);
        anim.setDuration(duration);
        anim.start();
    }

    public void showGiftDialog() {
        // Returns without opening anything when the stored open type is "1" and the session is
        // whitelisted.
        if (TextUtils.equals(SessionManager.lastError, "1") && SessionManager.isWhiteListed(CrowdActivity.this)) {
            return;
        }
        // Without gift items it only asks the presenter for data, and the dialog opens later
        // through showGiftTotal. Otherwise the dialog lists the top-strip members, the gifts and
        // the balance, with seat flags unless preview is selected.
        if (giftItems == null) {
            presenter.loadGroupData();

        } else if (leftAdapter != null) {
            GiftDialog ongoingDialog = null;
            if (previewSelected) {
                ongoingDialog = new GiftDialog(leftAdapter.getData(), giftItems, balance);
            } else {
                ongoingDialog = new GiftDialog(leftAdapter.getData(), giftItems, balance,num1Selected,num2Selected,num3Selected,num4Selected);
            }
            ongoingDialog.setSendCallback(new ResultListener<GiftDialogCall>() {
                @Override
                public void onResult(GiftDialogCall giftCall) {
                    // The call is kept so showGiftSent can animate and announce it after the
                    // presenter confirms against the current balance.
                    pendingGift = giftCall;
                    presenter.confirmGift(giftCall, balance);
                }
            });
            ongoingDialog.show(getSupportFragmentManager(), "giftDialog");
        }
    }

    @Override
    public void onUriPicked(Uri uri) {

    }
}
