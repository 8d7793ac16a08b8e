/*
 * Shows and edits the user's profile (photo, nickname, sex, invite code, study stage, city and
 * study target), and shows a reward hint next to each field that is still unfilled while a
 * campaign bean with usestate 1 is present. Profile and campaign data arrive in one of two ways:
 * as intent extras read in initData, or, in skip mode, through UserInfoPresenter callbacks such as
 * showInfoDetail and showHuodongUpdate. Edits made in other screens come back as EventBus events
 * delivered on the main thread. showInfoUpdate decides which hint rows are visible, and the
 * handler for each field hides its row with a one-time toast. Leaving in skip mode asks the
 * presenter for the balance, and showSelmoney then either closes the screen or shows the gift
 * dialog that leads to MainActivity.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.bean.SelmoneyBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;
import com.zennoria.myStudyroom.pictureselector.PictureBean;

import app.dialog.ConfirmListener;
import app.dialog.GiftSuccessDialog;
import app.model.StringPair;
import app.model.TitleHolder;
import picture.PictureCallback;
import picture.PictureSelectPresenter;
import app.presenter.UserInfoPresenter;
import app.live.SessionManager;
import app.util.ClipboardUtils;
import app.util.ImageLoader;
import app.util.NumberUtils;
import app.util.ToastUtil;
import app.view.UpdateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the UpdateView that UserInfoPresenter calls back into and as the PictureCallback for
 * photoHelper; createPresenter supplies the presenter that the inherited presenter field refers
 * to.
 */
public class InfoActivity extends BaseActivity<UpdateView, UserInfoPresenter> implements UpdateView, PictureCallback {
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;
    /*-----------------------------------头像---------------------------------------*/
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_photo)
    public TextView tvPhoto;
    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.rl_photo)
    public RelativeLayout rlPhoto;
    /*-----------------------------------昵称---------------------------------------*/
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_nick_value)
    public TextView tvNickValue;
    @BindView(R.id.iv_nick_arrow)
    public ImageView ivNickArrow;
    @BindView(R.id.rl_nick)
    public RelativeLayout rlNick;
    /*-----------------------------------性别---------------------------------------*/
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_nick_sex)
    public TextView tvNickSex;
    @BindView(R.id.iv_sex_arrow)
    public ImageView ivSexArrow;
    @BindView(R.id.rl_sex)
    public RelativeLayout rlSex;
    /*-----------------------------------邀请码---------------------------------------*/
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_code_value)
    public TextView tvCodeValue;
    @BindView(R.id.tv_code_copy)
    public TextView tvCodeCopy;
    /**
     * Tapping this label asks the presenter for invite-code information through loadInviteCode.
     */
    @BindView(R.id.tv_waht_code)
    public TextView tvWahtCode;
    @BindView(R.id.rl_code)
    public RelativeLayout rlCode;
    /*-----------------------------------学习阶段---------------------------------------*/
    @BindView(R.id.tv_stage)
    public TextView tvStage;
    @BindView(R.id.tv_stage_value)
    public TextView tvStageValue;
    @BindView(R.id.iv_stage_arrow)
    public ImageView ivStageArrow;
    @BindView(R.id.rl_stage)
    public RelativeLayout rlStage;
    /*-----------------------------------所在城市---------------------------------------*/
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_address_value)
    public TextView tvAddressValue;
    @BindView(R.id.iv_address_arrow)
    public ImageView ivAddressArrow;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    /*-----------------------------------活动新人礼---------------------------------------*/
    @BindView(R.id.layout_event)
    public LinearLayout layout_event;
    @BindView(R.id.img_left)
    public ImageView img_left;
    /**
     * The hint rows layout01 to layout06 pair with text1 to text6 and belong, in that order, to
     * photo, nickname, sex, city, study stage and study target; each text holds "+N", and the
     * reward toasts strip the "+" to get N.
     */
    @BindView(R.id.layout_01)
    public LinearLayout layout01;
    @BindView(R.id.layout_02)
    public LinearLayout layout02;
    @BindView(R.id.layout_03)
    public LinearLayout layout03;
    @BindView(R.id.layout_04)
    public LinearLayout layout04;
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.text2)
    public TextView text2;
    @BindView(R.id.text3)
    public TextView text3;
    @BindView(R.id.text4)
    public TextView text4;
    @BindView(R.id.layout_05)
    public LinearLayout layout05;
    @BindView(R.id.text5)
    public TextView text5;
    @BindView(R.id.layout_06)
    public LinearLayout layout06;
    @BindView(R.id.text6)
    public TextView text6;
    /**
     * Created in onCreate after super.onCreate returns; it receives forwarded activity results and
     * reports the chosen image through onPictureSelected.
     */
    public PictureSelectPresenter photoHelper;
    /**
     * Null until it is filled from the info_bean extra or by showInfoDetail; the event handlers
     * and showPictureUpdate copy edits into it so that later reads see current values.
     */
    public InfoBean infoBean;
    /**
     * Only initSkipDialog creates it, and only in skip mode; showSelmoney shows it.
     */
    public GiftSuccessDialog rewardDialog;       //奖励弹窗
    /**
     * The campaign currently in effect; showInfoUpdate shows hint rows only while this is non-null
     * with usestate 1.
     */
    public HuodongBean huodongBean;          //活动

    /* 显示活动奖励提示信息 */
    private void showEventRewards(HuodongBean huodong) {
        // A null campaign changes nothing, so the banner and hint rows keep their current
        // visibility.
        if (huodong == null) {
            return;
        }
        // Usestate 1 shows the banner and its title; the hint rows themselves are left for
        // showInfoUpdate to decide.
        if (huodong.getUsestate() == 1) { //1正常
            layout_event.setVisibility(View.VISIBLE);
            text.setText(huodong.getTitle());
            if (!TextUtils.isEmpty(huodong.getGivemoney())) {
                // givemoney must parse as a double; it is scaled by 10, so "1.5" becomes 15.0
                // before NumberUtils.parseRoundedInt turns it into the int shown after "+". All
                // six texts get the same value.
                text1.setText("+" + NumberUtils.parseRoundedInt(Double.parseDouble(huodong.getGivemoney()) * 10));
                text2.setText("+" + NumberUtils.parseRoundedInt(Double.parseDouble(huodong.getGivemoney()) * 10));
                text3.setText("+" + NumberUtils.parseRoundedInt(Double.parseDouble(huodong.getGivemoney()) * 10));
                text4.setText("+" + NumberUtils.parseRoundedInt(Double.parseDouble(huodong.getGivemoney()) * 10));
                text5.setText("+" + NumberUtils.parseRoundedInt(Double.parseDouble(huodong.getGivemoney()) * 10));
                text6.setText("+" + NumberUtils.parseRoundedInt(Double.parseDouble(huodong.getGivemoney()) * 10));
            }
        } else {
            // Any other state hides the banner and all six hint rows together.
            layout_event.setVisibility(View.GONE);
            layout01.setVisibility(View.GONE);
            layout02.setVisibility(View.GONE);
            layout03.setVisibility(View.GONE);
            layout04.setVisibility(View.GONE);
            layout05.setVisibility(View.GONE);
            layout06.setVisibility(View.GONE);
        }
    }

    /**
     * Treats a head image as unset when the URL is empty or contains any of three fixed image
     * paths; the photo hint and the sex handling both rely on this test.
     */
    private boolean isDefaultHeadUrl(String url) {
        return TextUtils.isEmpty(url)
                || url.contains("webpage/auto/userimg/216140998.jpeg")
                || url.contains("webpage/auto/userimg/nv.png")
                || url.contains("webpage/auto/userimg/nan.png");
    }

    private void initSkipDialog() {
        rewardDialog = new GiftSuccessDialog(this);
        rewardDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming the gift dialog opens MainActivity with main_intent_type 1 and closes
                // this screen.
                Intent intent = new Intent(InfoActivity.this, MainActivity.class);
                intent.putExtra("main_intent_type", 1);
                InfoActivity.this.startActivity(intent);
                InfoActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister call in onDestroy; the @Subscribe handlers below only receive
        // events between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showInfoUpdate(InfoBean user) {
        // A null user leaves every view unchanged.
        if (user != null) {
            //活动有效时，未填写的资料项显示奖励提示
            if (isDefaultHeadUrl(user.getHeadurl())) {
                if (huodongBean != null && huodongBean.getUsestate() == 1) {
                    layout01.setVisibility(View.VISIBLE);
                } else {
                    layout01.setVisibility(View.GONE);
                }
            } else {
                layout01.setVisibility(View.GONE);
            }
            // A nickname counts as unset when it equals "用户" followed by the username, for example
            // username "abc" with nickname "用户abc".
            if (("用户" + user.getUsername()).equals(user.getNickname())) {
                if (huodongBean != null && huodongBean.getUsestate() == 1) {
                    layout02.setVisibility(View.VISIBLE);
                } else {
                    layout02.setVisibility(View.GONE);
                }
            } else {
                layout02.setVisibility(View.GONE);
            }
            // Sex counts as unset when the string is empty or sexState is 0.
            if (TextUtils.isEmpty(user.getSex()) || user.getSexState() == 0) {
                if (huodongBean != null && huodongBean.getUsestate() == 1) {
                    layout03.setVisibility(View.VISIBLE);
                } else {
                    layout03.setVisibility(View.GONE);
                }
            } else {
                layout03.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(user.getAddress())) {
                if (huodongBean != null && huodongBean.getUsestate() == 1) {
                    layout04.setVisibility(View.VISIBLE);
                } else {
                    layout04.setVisibility(View.GONE);
                }
            } else {
                layout04.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(user.getStudystage_name())) {
                if (huodongBean != null && huodongBean.getUsestate() == 1) {
                    layout05.setVisibility(View.VISIBLE);
                } else {
                    layout05.setVisibility(View.GONE);
                }
            } else {
                layout05.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(user.getStudytarget())) {
                if (huodongBean != null && huodongBean.getUsestate() == 1) {
                    layout06.setVisibility(View.VISIBLE);
                } else {
                    layout06.setVisibility(View.GONE);
                }
            } else {
                layout06.setVisibility(View.GONE);
            }
            //头像
            String pictureUrl = user.getHeadurl();
            // An empty URL keeps whatever image ivPhoto already shows.
            if (!TextUtils.isEmpty(pictureUrl)) {
                ImageLoader.getInstance().loadWithPlaceholderAndBorder(this, pictureUrl, ivPhoto, R.drawable.user_photo_defant);
            }
            //昵称
            tvNickValue.setText(user.getNickname() == null ? "" : user.getNickname());
            //性别
            showUpdateState(user.getSex(), false);
            //邀请码
            tvCodeValue.setText(user.getInvitecode());
            //学习阶段
            tvStageValue.setText(user.getStudystage_name() == null ? "" : user.getStudystage_name());
            //所在城市
            tvAddressValue.setText(user.getAddress() == null ? "" : user.getAddress());
        }
    }

    @Override
    public void showInfoDetail(InfoBean user) {
        // infoBean is stored before rendering so that the click handlers and event handlers work
        // on this user.
        infoBean = user;
        showInfoUpdate(user);
    }

    @Override
    public void showUpdateText(String text) {
        // The text is written to the city field, and the city hint row is the one checked below.
        tvAddressValue.setText(text);
        //奖励提示信息
        if (layout04.getVisibility() == View.VISIBLE) {
            layout04.setVisibility(View.GONE);
            Toast.makeText(this, "已获赠" + text4.getText().toString().replace("+", "") + "牛盾", Toast.LENGTH_SHORT).show();
        }
    }

    public void openStudyTarget() {
        Intent intent = new Intent(this, StudyTargetActivity.class);
        Bundle bundle = new Bundle();
        // Without infoBean, StudyTargetActivity is started with no extras at all.
        if (infoBean != null) {
            bundle.putString("study_target", infoBean.getStudytarget());
            bundle.putString("studytimesurface", infoBean.getStudytimesurface());
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to photoHelper, which handles picture selection and reports back
        // through onPictureSelected.
        photoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A visible right toolbar button means skip mode, so back goes through loadBalance like the
        // left button instead of simply closing.
        if (toolbarRight.getVisibility() == View.VISIBLE) {
            presenter.loadBalance();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate so they are already set for anything the base
        // class runs during creation.
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        //初始化数据
        toolbarTitle.setText(R.string.mine_info);
        // photoHelper exists only from this point on, so code that runs inside super.onCreate must
        // not use it.
        photoHelper = new PictureSelectPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNick(TitleHolder text) {
        if (text != null) {
            tvNickValue.setText(text.text);
            // Keeps infoBean in step so that rl_nick opens the editor with the new nickname.
            infoBean.setNickname(text.text);
            //奖励提示信息
            if (layout02.getVisibility() == View.VISIBLE) {
                layout02.setVisibility(View.GONE);
                Toast.makeText(this, "已获赠" + text2.getText().toString().replace("+", "") + "牛盾", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecord(RecordBean.StudystageListBean text) {
        if (text != null) {
            // Shows the chosen stage's typename; stage selection is started from rl_stage.
            tvStageValue.setText(text.getTypename());
            //奖励提示信息
            if (layout05.getVisibility() == View.VISIBLE) {
                layout05.setVisibility(View.GONE);
                Toast.makeText(this, "已获赠" + text5.getText().toString().replace("+", "") + "牛盾", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTarget(StringPair pair) {
        if (null != pair) {
            // Stores target and time surface (first and second of the pair) so the next
            // openStudyTarget passes them on; the displayed views are not changed.
            if (infoBean != null) {
                infoBean.setStudytarget(pair.first);
                infoBean.setStudytimesurface(pair.second);
            }
            //奖励提示信息
            if (layout06.getVisibility() == View.VISIBLE) {
                layout06.setVisibility(View.GONE);
                Toast.makeText(this, "已获赠" + text6.getText().toString().replace("+", "") + "牛盾", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.img_left, R.id.rl_nick, R.id.rl_sex, R.id.rl_address, R.id.rl_photo,
            R.id.rl_stage, R.id.rl_study_target, R.id.toolbar_right,
            R.id.tv_waht_code, R.id.tv_code_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // Same rule as onBackPressed: in skip mode the left button goes through
                // loadBalance instead of closing.
                if (toolbarRight.getVisibility() == View.VISIBLE) {
                    presenter.loadBalance();
                } else {
                    finish();
                }
                break;
            case R.id.rl_nick:
                if (infoBean != null) {
                    String nick = infoBean.getNickname();
                    // Does nothing until infoBean has loaded, because the current nickname is
                    // passed to the editor.
                    presenter.openPage(NickActivity.class, nick);
                }
                break;
            case R.id.rl_sex:
                // Passes the currently displayed sex label, trimmed, as the picker's starting
                // value.
                presenter.showSexPicker(tvNickSex.getText().toString().trim());
                break;
            case R.id.rl_address:
                presenter.loadAddressList();
                break;
            case R.id.rl_photo:
                //开启/拍摄图片
                photoHelper.selectPicture(this);
                break;
            case R.id.rl_stage:
                Intent intent = new Intent(this, RecordActivity.class);
                // Opens RecordActivity with intent_type 1; the chosen stage is shown by onRecord.
                intent.putExtra("intent_type", 1);
                startActivity(intent);
                break;
            case R.id.rl_study_target:
                openStudyTarget();
                break;
            case R.id.toolbar_right:
                presenter.loadBalance();
                break;
            case R.id.tv_code_copy:
                // Copies the invite code as displayed, with surrounding whitespace trimmed.
                ClipboardUtils.copyToClipboard(this, tvCodeValue.getText().toString().trim());
                break;
            case R.id.tv_waht_code:
                presenter.loadInviteCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        final Intent intent = getIntent();
        // When the info_bean extra exists, both beans come from the intent and nothing is loaded
        // from the presenter.
        if (intent.getParcelableExtra("info_bean") != null) {
            infoBean = intent.getParcelableExtra("info_bean");
            // huodongBean must be assigned before showInfoUpdate runs, because the hint visibility
            // reads it.
            huodongBean = intent.getParcelableExtra("huodong_bean");
            //显示活动奖励提示信息
            showEventRewards(huodongBean);
            showInfoUpdate(infoBean);
        }
        // Skip mode: with no user passed in, the right toolbar button is shown, the gift dialog is
        // prepared, and the profile is loaded through the presenter.
        if (infoBean == null) {  //未携带用户信息时，显示跳过并加载用户信息
            toolbarRight.setVisibility(View.VISIBLE);
            toolbarRight.setText("跳过");
            initSkipDialog();
            presenter.loadPersonalInfo();
        }
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void showHuodongUpdate(HuodongBean huodong) {
        // huodongBean is set before loadInfo is requested for SessionManager.phone, so any later
        // showInfoUpdate checks hints against this campaign.
        huodongBean = huodong;
        //显示活动奖励提示信息
        showEventRewards(huodong);
        //重新获取用户信息
        presenter.loadInfo(SessionManager.phone, true);
    }

    @Override
    public void showUpdateState(String sex, boolean isReward) {
        //性别显示
        if (TextUtils.isEmpty(sex)) {
            // An empty value shows the secrecy label and, unlike the default case below, never
            // hides the hint or shows a toast.
            tvNickSex.setText(getString(R.string.secrecy));
        } else {
            switch (sex) {
                case "0":
                    tvNickSex.setText(getString(R.string.man));
                    // Returning here skips the reward handling when showInfoUpdate only refreshes
                    // the label.
                    if (!isReward) {
                        return;
                    }
                    // The same reward steps follow in each case: hide the sex hint once with a
                    // toast, then reset a default head image to the placeholder drawable.
                    if (layout03.getVisibility() == View.VISIBLE) {
                        layout03.setVisibility(View.GONE);
                        Toast.makeText(this, "已获赠" + text3.getText().toString().replace("+", "") + "牛盾", Toast.LENGTH_SHORT).show();
                    }
                    // Checks infoBean's stored URL, so a photo uploaded earlier through
                    // showPictureUpdate is kept.
                    if (infoBean != null && isDefaultHeadUrl(infoBean.getHeadurl())) {
                        ivPhoto.setImageResource(R.drawable.user_photo_defant);
                    }
                    break;
                case "1":
                    tvNickSex.setText(getString(R.string.woman));
                    if (!isReward) {
                        return;
                    }
                    if (layout03.getVisibility() == View.VISIBLE) {
                        layout03.setVisibility(View.GONE);
                        Toast.makeText(this, "已获赠" + text3.getText().toString().replace("+", "") + "牛盾", Toast.LENGTH_SHORT).show();
                    }
                    if (infoBean != null && isDefaultHeadUrl(infoBean.getHeadurl())) {
                        ivPhoto.setImageResource(R.drawable.user_photo_defant);
                    }
                    break;
                default:
                    // Any value other than "0" or "1" is shown as secrecy but still counts as an
                    // answered sex for the reward.
                    tvNickSex.setText(getString(R.string.secrecy));
                    if (!isReward) {
                        return;
                    }
                    if (layout03.getVisibility() == View.VISIBLE) {
                        layout03.setVisibility(View.GONE);
                        Toast.makeText(this, "已获赠" + text3.getText().toString().replace("+", "") + "牛盾", Toast.LENGTH_SHORT).show();
                    }
                    if (infoBean != null && isDefaultHeadUrl(infoBean.getHeadurl())) {
                        ivPhoto.setImageResource(R.drawable.user_photo_defant);
                    }
                    break;
            }
        }
    }

    @Override
    public void showPictureUpdate(UpdatePictureBean userPhoto) {
        if (userPhoto != null) {
            String url = userPhoto.getHeadurl();
            if (!TextUtils.isEmpty(url)) {
                // Stores the new URL so that isDefaultHeadUrl no longer reports a default photo in
                // the sex handling.
                if (infoBean != null) {
                    infoBean.setHeadurl(url);
                }
                //设置照片
                ImageLoader.getInstance().loadWithPlaceholderAndBorder(this, url, ivPhoto, R.drawable.user_photo_defant);
                //奖励提示信息
                if (layout01.getVisibility() == View.VISIBLE) {
                    layout01.setVisibility(View.GONE);
                    // Unlike the other hints, this reward message goes through
                    // ToastUtil.showCenterMessage.
                    ToastUtil.showCenterMessage(this, "已获赠" + text1.getText().toString().replace("+", "") + "牛盾");
                }
                // Posts the same bean to EventBus so other subscribers can update; it is posted
                // only for a non-empty URL.
                EventBus.getDefault().post(userPhoto);
            }
        }
    }

    @Override
    public void showSelmoney(SelmoneyBean bean) {
        // A null balance closes the screen without showing a dialog.
        if (bean == null) {
            finish();
        } else {
            // money is scaled by 10 like givemoney; for example "0" gives 0 and closes the screen,
            // while "2" gives 20 and shows the dialog.
            int num = NumberUtils.parseRoundedInt(Double.parseDouble(bean.getMoney()) * 10);
            if (num == 0) {
                finish();
            } else {
                // loadBalance is only triggered while toolbarRight is visible, and initData shows
                // that button in the same branch that calls initSkipDialog.
                rewardDialog.setGiftInfo(bean);
                rewardDialog.show();
            }
        }
    }

    @Override
    public void onPictureSelected(PictureBean picture) {
        // Hands the chosen file's path to the presenter for compression; the upload result arrives
        // later in showPictureUpdate.
        presenter.compressPicture(picture.getPath());
    }
}
