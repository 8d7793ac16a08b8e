/*
 * Shows the user's profile page: avatar, nickname, sex, study stats, invite code, study stage, two
 * counters, an optional activity row, and a menu list built by the presenter. MinePresenter loads
 * the data and calls back through showInfo and showHuodongList. These fill the views and also copy
 * the nickname, photo URL and room code into SessionManager and shared preferences. Edits made on
 * other screens arrive as EventBus events, handled on the main thread by updating the view and
 * sending the changed field to the presenter. Views must be found in initView before any callback
 * runs, and the EventBus registration made in initData is undone in onDestroy.
 */
package com.zennoria.myStudyroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.LearnSignHistoryActivity;
import com.zennoria.myStudyroom.activity.WalletActivity;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;

import androidx.annotation.Nullable;

import app.adapter.MineAdapter;
import app.base.BaseFragment;
import app.live.SessionManager;
import app.model.CaptionHolder;
import app.model.EmptyMarker;
import app.model.LabelHolder;
import app.model.LogoutEvent;
import app.model.StringPair;
import app.model.TitleHolder;
import app.presenter.MinePresenter;
import app.util.ClipboardUtils;
import app.util.ImageLoader;
import app.util.LogUtils2;
import app.util.NumberUtils;
import app.util.SpUtils;
import app.util.TimeUtils;
import app.view.InfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<InfoView, MinePresenter> implements InfoView {

    /**
     * Built once in initAdapter from presenter.buildMenuItems(); showHuodongList redraws it for
     * tasks 2 and 3.
     */
    public MineAdapter adapter;

    /**
     * Looked up in initView and read through the static getter by the delayed scroll-to-top
     * runnable.
     */
    public ScrollView scrollView;
    public static ScrollView getScrollView(MineFragment fragment){
        return fragment.scrollView;
    }

    /**
     * Set only by showHuodongList task 1, and true only when usestate is 1; showInfo reads it to
     * reveal the activity row, never to hide it.
     */
    public boolean huodongActive = false;

    public ImageView ivPhoto;

    public TextView tvUserName;

    public LinearLayout llSex;
    public ImageView ivSex;
    public TextView tvSex;

    public RecyclerView recyclerviewMine;
    @BindView(R.id.view_statue_mine)
    public View view_statue;

    /**
     * Sizes the top spacer to the status bar height at full width. The host activity must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    private void setStatusBarPadding(){
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.height = ((BaseActivity)getActivity()).getStatusBarHeight();
        view_statue.setLayoutParams(layout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page start/end analytics pair is only reported once the base class has set created,
        // so visibility changes before creation go untracked.
        if(created){
            if (isVisibleToUser) {
                LogUtils2.log("BaseFragment setUserVisibleHint "+isVisibleToUser+" "+MineFragment.class.getSimpleName());
                MobclickAgent.onPageStart(MineFragment.class.getSimpleName());
            } else {
                LogUtils2.log("BaseFragment setUserVisibleHint "+isVisibleToUser+" "+MineFragment.class.getSimpleName());
                MobclickAgent.onPageEnd(MineFragment.class.getSimpleName());
            }
        }
        // Reloads profile info every time the page becomes visible, with or without created, as
        // long as the presenter exists.
        if(isVisibleToUser){
            if(presenter != null) {
                presenter.loadInfo(SessionManager.phone, false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        // view_statue is not looked up below; it comes from the generated binding, so it must
        // already be bound here.
        setStatusBarPadding();

        scrollView = rootView.findViewById(R.id.scrollView);

        // Views without @BindView are found by hand, so each of these ids must exist in
        // fragment_third or later calls on the field fail with a NullPointerException.
        rlInfo = rootView.findViewById(R.id.rl_info);
        ivPhoto = rootView.findViewById(R.id.iv_mine_photo);
        llSex = rootView.findViewById(R.id.ll_mine_sex);
        ivSex = rootView.findViewById(R.id.iv_mine_sex);
        tvSex = rootView.findViewById(R.id.tv_mine_sex);
        tvUserName = rootView.findViewById(R.id.tv_user_name);
        ivArrow = rootView.findViewById(R.id.iv_mine_arrow);

        tvStudyCompanion = rootView.findViewById(R.id.tv_study_companion);
        tvStudyCompanionNum = rootView.findViewById(R.id.tv_study_companion_num);
        tvStudyTime = rootView.findViewById(R.id.tv_study_time);
        tvStudyTimeNum = rootView.findViewById(R.id.tv_study_time_num);

        tvMineCode = rootView.findViewById(R.id.tv_mine_code);
        tvMineCodeNum = rootView.findViewById(R.id.tv_mine_code_num);
        tvMineCodeCopy = rootView.findViewById(R.id.tv_mine_code_copy);

        recyclerviewMine = rootView.findViewById(R.id.recyclerview_mine);

        // Must follow the recyclerviewMine lookup and needs a non-null presenter, since the menu
        // items come from it.
        initAdapter();

        // Three seconds after setup, scrolls the page back to the top; the runnable reads
        // scrollView at run time through the static getter.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MineFragment.this.getScrollView(MineFragment.this).fullScroll(ScrollView.FOCUS_UP);
            }
        },3000);
    }

    @Override
    public void initData() {
        super.initData();

        // EventBus throws if the same subscriber registers twice, so initData must run only once
        // between this and the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The answer comes back through showHuodongList, which sets huodongActive and the activity
        // row.
        presenter.loadPromotions();
    }

    private void initAdapter(){
        // The adapter gets both the presenter's menu list and the presenter itself, so its rows
        // can call back into it.
        adapter = new MineAdapter(presenter.buildMenuItems());
        recyclerviewMine.setAdapter(adapter);
        recyclerviewMine.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setPresenter(presenter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initData; without it the bus keeps a reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public RelativeLayout rlInfo;
    public TextView tvStudyCompanion;
    public TextView tvStudyCompanionNum;
    public TextView tvMineCode;
    public TextView tvMineCodeNum;
    public TextView tvStudyTime;
    public TextView tvStudyTimeNum;
    public TextView tvMineCodeCopy;
    public ImageView ivArrow;

    /**
     * Taken from the last showInfo and cleared by resetUserInfo, so the copy click does nothing
     * while logged out.
     */
    public String inviteCode;

    @OnClick({R.id.ll_info,R.id.rl_mine_code,R.id.rl_study_companion,R.id.rl_my_wallet,R.id.rl_my_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                presenter.openInfoEdit(this);
                break;
            case R.id.rl_mine_code:
                // An empty code is not copied, but the CopyCode analytics event below is still
                // sent.
                if(!TextUtils.isEmpty(inviteCode))
                    ClipboardUtils.copyToClipboard(getContext(),inviteCode);

                MobclickAgent.onEvent(getContext(),"eventId_mine_menu","CopyCode");
                break;
            case R.id.rl_my_wallet:
                presenter.openMenuPage(WalletActivity.class);
                MobclickAgent.onEvent(getContext(),"eventId_mine_menu",WalletActivity.class.getSimpleName());
                break;
            case R.id.rl_my_zan:
                Intent i = new Intent(getContext(), LearnSignHistoryActivity.class);
                // Request code 1 is matched in onActivityResult, which reloads the info when that
                // screen closes.
                startActivityForResult(i,1);
                MobclickAgent.onEvent(getContext(),"eventId_mine_menu",LearnSignHistoryActivity.class.getSimpleName());
                break;
            case R.id.rl_study_companion:
                // This row only reports the analytics event and opens nothing.
                MobclickAgent.onEvent(getContext(),"eventId_mine_menu","MyStudy");
                break;
        }
    }

    @Override
    public void showInfo(InfoBean info) {
        // A null info is ignored, so the views keep whatever they showed before.
        if(info != null){
            // The room code in the session is the same invite code shown below.
            SessionManager.roomCode = info.getInvitecode();

            updatePhoto(info.getHeadurl());

            String nick = info.getNickname();
            // With no nickname, the phone number is shown and stored as the name. For example, an
            // empty nickname for phone 13800000000 shows and saves 13800000000.
            if(TextUtils.isEmpty(nick)){
                nick = SessionManager.phone;
            }
            tvUserName.setText(nick);
            SessionManager.nickName = nick;
            // Stored under sp_im_nick, the same key that onNick writes.
            SpUtils.putCommonString(getContext(),"sp_im_nick",nick);

            showSex(info.getSex());

            tvStudyCompanionNum.setText(info.getLearningpartner_num());
            // Logged-in values use color333333; resetUserInfo switches the same views back to
            // color999999 with an ellipsis.
            tvStudyCompanionNum.setTextColor(getResources().getColor(R.color.color333333));

            // Study duration is passed through TimeUtils.formatHoursMinutes before display.
            String formatTime = TimeUtils.formatHoursMinutes(info.getStudy_duration());
            tvStudyTimeNum.setText(formatTime);
            tvStudyTimeNum.setTextColor(getResources().getColor(R.color.color333333));

            inviteCode = info.getInvitecode();
            // The copy label is shown only after info has loaded and is hidden again by
            // resetUserInfo.
            tvMineCodeCopy.setVisibility(View.VISIBLE);

            tvMineCodeNum.setText(inviteCode);
            tvMineCodeNum.setTextColor(getResources().getColor(R.color.color333333));

            tv_user_no_login.setVisibility(View.GONE);
            tv_mine_education.setVisibility(View.VISIBLE);
            // An empty study stage name hides the label that was made visible just above; a
            // non-empty one shows it.
            if (TextUtils.isEmpty(info.getStudystage_name())){
                tv_mine_education.setText(info.getStudystage_name());
                tv_mine_education.setVisibility(View.GONE);
            }else{
                tv_mine_education.setText(info.getStudystage_name());
                tv_mine_education.setVisibility(View.VISIBLE);
            }

            // Depends on call order: if the activity result came first with usestate 1, the row is
            // shown here even when showHuodongList hid it for a missing token.
            if(huodongActive)
                ll_huodong.setVisibility(View.VISIBLE);

            // niudun goes through NumberUtils.truncateToIntString; the like count is shown as
            // returned.
            tv_my_niudun.setText(NumberUtils.truncateToIntString(info.getNiudun()));
            tv_my_zan_num.setText(info.getDianzannum());
        }
    }

    /**
     * An empty URL changes nothing: the old image, SessionManager.photoUrl and sp_im_photo all
     * stay as they were.
     */
    private void updatePhoto(String photoUrl){
        if(!TextUtils.isEmpty(photoUrl)){
            ImageLoader.getInstance().loadWithPlaceholderAndBorder(getContext(), photoUrl, ivPhoto, R.drawable.user_photo_defant);
            SessionManager.photoUrl = photoUrl;
            SpUtils.putCommonString(getContext(),"sp_im_photo",photoUrl);
        }
    }

    /**
     * Maps the string to a char code, then picks the view. For example, "0" becomes 0 and shows
     * the man icon, "2" becomes 3 and hides the icon with the secrecy text, and "1" becomes 2,
     * which has no case of its own and falls to default. An empty or null value hides the whole
     * row.
     */
    private void showSex(String sex){
        if(!TextUtils.isEmpty(sex)) {
            char sexChar = 65535;
            switch (sex) {
                case "0":
                    sexChar = 0;
                    break;
                case "1":
                    sexChar = 2;
                    break;
                case "2":
                    sexChar = 3;
                    break;
            }
            // only "0" and "2" have their own branch, every other value shows the woman icon
            switch (sexChar){
                case 0:
                    ivSex.setVisibility(View.VISIBLE);
                    ivSex.setImageResource(R.drawable.icon_mine_nan);
                    tvSex.setText(R.string.man);
                    llSex.setVisibility(View.VISIBLE);
                    break;
                default:
                    ivSex.setVisibility(View.VISIBLE);
                    ivSex.setImageResource(R.drawable.icon_mine_nv);
                    tvSex.setText(R.string.woman);
                    llSex.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ivSex.setVisibility(View.GONE);
                    tvSex.setText(R.string.secrecy);
                    llSex.setVisibility(View.VISIBLE);
                    break;
            }
        }else{
            llSex.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNick(TitleHolder pack){
        if(pack != null) {
            tvUserName.setText(pack.text);
            presenter.updateInfoField("01", pack.text, null);

            SessionManager.nickName = pack.text;
            SpUtils.putCommonString(getContext(),"sp_im_nick",pack.text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTarget(StringPair pack){
        if(pack != null) {
            presenter.updateInfoField("05", pack.first, pack.second);
        }
    }

    @BindView(R.id.tv_user_no_login)
    public TextView tv_user_no_login;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event){
        resetUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSoucess(EmptyMarker event){
        presenter.loadInfo(SessionManager.phone,true);
    }

    /**
     * Puts every profile view back to its logged-out look and also clears the presenter's info.
     * The counters show "0" rather than the ellipsis used for the stats.
     */
    private void resetUserInfo(){
        ivPhoto.setImageResource(R.drawable.user_photo_defant);

        ivSex.setVisibility(View.GONE);

        ivSex.setVisibility(View.GONE);

        tvUserName.setText(R.string.immediately_login);

        tvStudyCompanionNum.setText(R.string.ellipsis);
        tvStudyCompanionNum.setTextColor(getResources().getColor(R.color.color999999));

        tvStudyTimeNum.setText(R.string.ellipsis);
        tvStudyTimeNum.setTextColor(getResources().getColor(R.color.color999999));

        inviteCode = "";
        tvMineCodeNum.setText(R.string.ellipsis);
        tvMineCodeNum.setTextColor(getResources().getColor(R.color.color999999));

        tvMineCodeCopy.setVisibility(View.GONE);

        // Runs in the middle of the view resets, so the presenter's data is cleared along with the
        // views.
        presenter.clearInfo();
        tv_user_no_login.setVisibility(View.VISIBLE);
        llSex.setVisibility(View.GONE);

        tv_mine_education.setVisibility(View.GONE);
        ll_huodong.setVisibility(View.GONE);
        tv_my_niudun.setText("0");
        tv_my_zan_num.setText("0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            presenter.loadInfo(SessionManager.phone,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecord(RecordBean.StudystageListBean pack){
        if(pack != null) {
            tv_mine_education.setText(pack.getTypename());
            tv_mine_education.setVisibility(View.VISIBLE);
            presenter.setStudyStage(pack);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoto(UpdatePictureBean pack){
        if(pack != null) {
            updatePhoto(pack.getHeadurl());
            presenter.updateInfoField("photo", pack.getHeadurl(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSex(CaptionHolder pack){
        if(pack != null) {
            showSex(pack.text);
            presenter.updateInfoField("02", pack.text, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAddress(LabelHolder pack){
            presenter.updateInfoField("03", pack.text, null);
    }

    @BindView(R.id.text_huodong)
    public TextView textHuodong;
    @Override
    public void showHuodongList(HuodongBean bean,int taskid) {
        if (bean == null) {
            return;
        }
        // task 1 carries the activity entry, tasks 2 and 3 refresh the menu list
        switch (taskid) {
            case 1:
                // Reset first so that a result with usestate other than 1 leaves the flag false
                // and showInfo will not reveal the row.
                huodongActive = false;
                if (bean.getUsestate() == 1) {
                    huodongActive = true;
                    textHuodong.setText(bean.getTitle());
                    // For example, usestate 1 with an empty session token keeps the row hidden but
                    // the flag true, so a showInfo after login shows it.
                    if(TextUtils.isEmpty(SessionManager.token)){
                        ll_huodong.setVisibility(View.GONE);
                    }else{
                        ll_huodong.setVisibility(View.VISIBLE);
                    }
                }else{
                    ll_huodong.setVisibility(View.GONE);
                }
                break;
            case 2:
            case 3:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @BindView(R.id.tv_mine_education)
    public TextView tv_mine_education;

    @BindView(R.id.tv_my_niudun)
    public TextView tv_my_niudun;

    @BindView(R.id.tv_my_zan_num)
    public TextView tv_my_zan_num;

    @BindView(R.id.ll_huodong)
    public LinearLayout ll_huodong;
}
