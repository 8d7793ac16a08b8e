/*
 * Shows a bottom-anchored profile sheet for another user or for the signed-in user, with a
 * two-page pager for study target and daily sign, and an invitation action bar. The constructors
 * store the Context and the hideActions, hideReport and showPlaytime flags. onCreateView inflates
 * and looks up the views, sizes the window, builds both page fragments with arguments taken from
 * userDetails, and selects tab 0. onStart calls bindUserData on every start, which fills the
 * profile and picks the bottom actions from newsstate. Tab clicks and swipes both go through
 * switchTab. Back dismisses the dialog, and every other click is handled locally and then passed
 * to the listener. userDetails must be set before onCreateView for the fragment arguments and
 * before onStart for binding.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.UserDetailsBean;
import com.zennoria.myStudyroom.fragment.SignFragment;
import com.zennoria.myStudyroom.fragment.StudyTargetFragment;

import com.scwang.smartrefresh.layout.util.SmartUtil;

import app.adapter.FragmentTabAdapter;
import app.live.SessionManager;
import app.util.ClickUtils;
import app.util.ClipboardUtils;
import app.util.ImageLoader;
import app.util.TimeUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

/**
 * Describe:昵称弹窗
 */
public class UserDetailDialog extends DialogFragment implements View.OnClickListener,ViewPager.OnPageChangeListener {
    /**
     * View references are assigned in initViews and stay null until onCreateView runs.
     */
    public TextView  tvReport;
    public LinearLayout llDialogTop;
    public ImageView ivHeadImg;
    public ImageView ivHeadImgBg;
    public TextView tvName;
    public TextView tvAddress;
    public ImageView ivSex;
    public TextView tvSex;
    public LinearLayout llSex;
    public TextView tvStage;
    public TextView btnAdd;
    public LinearLayout llDetails;

    //学习信息
    public TextView tvStudyCompanion;
    public TextView tvStudyCompanionNum;
    public TextView tvStudyTime;
    public TextView tvStudyTimeNum;
    public TextView tvCode;
    public TextView tvCodeNum;
    public TextView tvCodeCopy;
    public RelativeLayout rlCode;

    public LinearLayout llStudyInfo;
    public View lineStroke;

    //学习日签、主页切换
    public TextView tvStudyTarget;
    public ImageView ivStudyTarget;
    public RelativeLayout rlStudyTarget;
    public View     viewCenter;
    public TextView tvSign;
    public ImageView ivSign;
    public RelativeLayout rlSign;
    public RelativeLayout rlTargetSign;

    public ViewPager dialogViewPager;

    public TextView btnSave;
    public TextView tvPass;

    public LinearLayout llSave;
    public TextView tvCancel;

    public LinearLayout llDialogBottom;
    public TextView tvPlayTime;
    public ImageView ivBack;

    /**
     * Set only by the constructors that take a Context; the no-argument constructor leaves it
     * null, yet clipboard copying and image loading use it.
     */
    public Context         context;
    public FragmentTabAdapter adapter;
    public StudyTargetFragment  studyTargetFragment;
    public SignFragment         signFragment;

    /**
     * Every click outside the tab and back ids reaches this listener; when it is null those clicks
     * do nothing at all, not even the password copy.
     */
    public UserDetailsListener listener;
    public UserDetailsBean userDetails;
    /**
     * When true, the add button, report, play time and header background are hidden, and
     * showPlaytime is never consulted.
     */
    public boolean hideActions = false;
    /**
     * Applied after every other visibility rule for the report view, so it wins over the
     * own-profile check.
     */
    public boolean hideReport = false;//不显示Report
    /**
     * Only the single-Context constructor and the four-argument constructor can make this true.
     */
    public boolean showPlaytime = false;

    /**
     * List order sets the page index: 0 is the study target and 1 is the sign page, matching the
     * positions switchTab handles.
     */
    public ArrayList<Fragment> fragments = null;

    /**
     * bindUserData resets hasPassword to false whenever newsstate is non-empty, and sets it to
     * true only in states "4" and "10" with opentype "1"; password keeps its last assigned value.
     */
    public boolean hasPassword = false;
    public String password="";

    public UserDetailDialog() {
    }

    /**
     * This form shows the play time and header background unless userDetails is later bound with
     * hideActions set.
     */
    public UserDetailDialog(@NonNull Context context) {
        this.context = context;
        setCancelable(true);

        showPlaytime = true;
    }

    public UserDetailDialog(@NonNull Context context, boolean hideActions) {
        this.context = context;
        setCancelable(true);

        this.hideActions = hideActions;
        showPlaytime = false;
    }

    /**
     * showPlaytime keeps its default false here.
     */
    public UserDetailDialog(@NonNull Context context, boolean hideActions, boolean hideReport) {
        this.context = context;
        setCancelable(true);

        this.hideActions = hideActions;
        this.hideReport = hideReport;
    }

    public UserDetailDialog(@NonNull Context context, boolean hideActions, boolean hideReport, boolean showPlaytime) {
        this.context = context;
        setCancelable(true);

        this.hideActions = hideActions;
        this.hideReport = hideReport;
        this.showPlaytime = showPlaytime;
    }

    public void setListener(UserDetailsListener listener) {
        this.listener = listener;
    }

    public void setUserDetails(UserDetailsBean userDetails) {
        this.userDetails = userDetails;
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils flags a repeated click on this view within the 1000
        // interval passed.
        if (ClickUtils.isFastClick(v, 1000)) return;
        switch (v.getId()) {
            // switchTab restyles the header at once; setCurrentItem then moves the pager, and if
            // the page changes onPageSelected applies the same styling again.
            case R.id.rl_sign:
                switchTab(1);
                dialogViewPager.setCurrentItem(1);
                break;
            case R.id.rl_study_target:
                switchTab(0);
                dialogViewPager.setCurrentItem(0);
                break;
            case R.id.iv_user_dialog_back:
                dismiss();
                break;
            // Covers report, ll_save, tv_cancel and add, all handled only when a listener exists.
            default:
                if (listener != null) {
                    if (v.getId() == R.id.ll_save && hasPassword) {
                        //复制密码到剪切板
                        ClipboardUtils.copyToClipboard(context, password);
                    } else if (v.getId() == R.id.add) {
                        // Disabled before the listener is told, so a second tap can't send a
                        // second request; it becomes enabled again only when bindUserData sees
                        // xueb "0".
                        btnAdd.setEnabled(false);
                    }
                    // The listener runs after the local step, so the password is already on the
                    // clipboard when it reacts to ll_save.
                    listener.onUserDetailsClick(v, userDetails);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen style is in place before the dialog window exists.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment itself places the returned view in the
        // dialog.
        View view = inflater.inflate(R.layout.dialog_userdetail, container, false);
        ViewUtils.adaptView(view);

        initViews(view);

        // Full width and 563 dp of height, converted to pixels; together with BOTTOM gravity this
        // makes the dialog a sheet at the bottom edge.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(563.0F));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);

        // The study-target fragment gets arguments only when a bean exists; otherwise it starts
        // with none.
        studyTargetFragment = new StudyTargetFragment();
        if (userDetails != null) {
            String targetContent = userDetails.getStudytarget();
            Bundle bundle = new Bundle();
            bundle.putString("studytarget", targetContent);
            bundle.putString("studytimesurface", userDetails.getStudytimesurface());
            studyTargetFragment.setArguments(bundle);
        }

        // The sign fragment always gets where_is_it 1 and type "02", plus the phone only when a
        // bean exists.
        Bundle bundle = new Bundle();
        bundle.putInt("where_is_it", 1 );
        bundle.putString("type", "02");
        if (userDetails != null)
            bundle.putString("phone", userDetails.getPhone());// 手机号

        signFragment = new SignFragment();
        signFragment.setArguments(bundle);

        fragments = new ArrayList();
        fragments.add(studyTargetFragment);
        fragments.add(signFragment);

        // The child fragment manager ties both pages to this dialog's lifecycle.
        adapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        dialogViewPager.setAdapter(adapter);
        // Swiping calls onPageSelected, which keeps the tab header in step with the page.
        dialogViewPager.setOnPageChangeListener(this);
        // The pager starts on page 0, so the header is styled to match before the first draw.
        switchTab(0);

        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switchTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The active tab gets colour color_vest_text, 18 sp bold text and a visible indicator; the
     * other tab gets grey, 14 sp normal text and an INVISIBLE indicator that keeps its layout
     * space. Positions other than 0 or 1 change nothing.
     */
    private void switchTab(int position) {
        switch (position) {
            case 0:
                tvStudyTarget.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvStudyTarget.setTextSize(18);
                tvStudyTarget.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivStudyTarget.setVisibility(View.VISIBLE);

                tvSign.setTextColor(getResources().getColor(R.color.color999999));
                tvSign.setTextSize(14);
                tvSign.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivSign.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvSign.setTextColor(getResources().getColor(R.color.color_vest_text));
                tvSign.setTextSize(18);
                tvSign.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivSign.setVisibility(View.VISIBLE);

                tvStudyTarget.setTextColor(getResources().getColor(R.color.color999999));
                tvStudyTarget.setTextSize(14);
                tvStudyTarget.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivStudyTarget.setVisibility(View.INVISIBLE);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Binding runs before super.onStart on every start, so a bean set through setUserDetails while
     * the dialog is hidden shows the next time it starts; the views already exist because
     * onCreateView comes first.
     */
    @Override
    public void onStart() {
        bindUserData();
        super.onStart();
    }

    public UserDetailsBean getUserDetails() {
        return userDetails;
    }



    /**
     * The add button is not wired here; bindUserData registers it only when xueb is "0".
     */
    public void initViews(View view) {
        tvReport=(TextView) view.findViewById(R.id.report);
        llDialogTop=(LinearLayout) view.findViewById(R.id.ll_dialog_top);
        ivHeadImg=(ImageView) view.findViewById(R.id.head_img);
        ivHeadImgBg=(ImageView) view.findViewById(R.id.head_img_bg);
        tvName=(TextView) view.findViewById(R.id.name);
        tvAddress=(TextView) view.findViewById(R.id.text_adress);
        ivSex=(ImageView) view.findViewById(R.id.iv_mine_sex);
        tvSex=(TextView) view.findViewById(R.id.tv_mine_sex);
        llSex=(LinearLayout) view.findViewById(R.id.ll_mine_sex);
        tvStage=(TextView) view.findViewById(R.id.text_stage);
        btnAdd=(TextView) view.findViewById(R.id.add);
        llDetails=(LinearLayout) view.findViewById(R.id.ll_dialog_user_details);

        //学习信息
        tvStudyCompanion=(TextView) view.findViewById(R.id.tv_study_companion);
        tvStudyCompanionNum=(TextView) view.findViewById(R.id.tv_study_companion_num);
        tvStudyTime=(TextView) view.findViewById(R.id.tv_study_time);
        tvStudyTimeNum=(TextView) view.findViewById(R.id.tv_study_time_num);
        tvCode=(TextView) view.findViewById(R.id.tv_mine_code);
        tvCodeNum=(TextView) view.findViewById(R.id.tv_mine_code_num);
        tvCodeCopy=(TextView) view.findViewById(R.id.tv_mine_code_copy);
        rlCode=(RelativeLayout) view.findViewById(R.id.rl_mine_code);

        llStudyInfo=(LinearLayout) view.findViewById(R.id.ll_study_info);
        lineStroke=view.findViewById(R.id.line_stroke);

        //学习日签、主页切换
        tvStudyTarget=(TextView) view.findViewById(R.id.tv_study_target);
        ivStudyTarget=(ImageView) view.findViewById(R.id.view_study_target);
        rlStudyTarget=(RelativeLayout) view.findViewById(R.id.rl_study_target);
        viewCenter=view.findViewById(R.id.view_center);
        tvSign=(TextView) view.findViewById(R.id.tv_sign);
        ivSign=(ImageView) view.findViewById(R.id.view_sign);
        rlSign=(RelativeLayout) view.findViewById(R.id.rl_sign);
        rlTargetSign=(RelativeLayout) view.findViewById(R.id.rl_target_sign);

        dialogViewPager=(ViewPager) view.findViewById(R.id.dialog_viewpager);

        btnSave=(TextView) view.findViewById(R.id.btn_save);

        tvPass=(TextView) view.findViewById(R.id.tv_pass);
        llSave=(LinearLayout) view.findViewById(R.id.ll_save);
        tvCancel=(TextView) view.findViewById(R.id.tv_cancel);

        llDialogBottom=(LinearLayout) view.findViewById(R.id.ll_dialog_bottom);

        tvPlayTime=(TextView) view.findViewById(R.id.playtime);
        ivBack=(ImageView) view.findViewById(R.id.iv_user_dialog_back);

        llSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        rlSign.setOnClickListener(this);
        rlStudyTarget.setOnClickListener(this);

        tvReport.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * A null bean leaves every view in its layout state.
     */
    private void bindUserData() {
        if (userDetails != null) {
            int sex = userDetails.getSex();
            // Sex 2 hides the icon and shows the secrecy text, 0 shows the man icon and text, and
            // any other value shows the woman icon and text.
            if (sex == 2) {
                ivSex.setVisibility(View.GONE);
                tvSex.setText(R.string.secrecy);
            } else {
                //男生
                if (sex == 0) {
                    ivSex.setVisibility(View.VISIBLE);
                    ivSex.setImageResource(R.drawable.icon_mine_nan);
                    tvSex.setText(R.string.man);
                } else {//女生
                    ivSex.setVisibility(View.VISIBLE);
                    ivSex.setImageResource(R.drawable.icon_mine_nv);
                    tvSex.setText(R.string.woman);
                }
            }

            tvName.setText(userDetails.getNickname());
            // An empty study stage, like an empty address below, hides the view instead of showing
            // blank text.
            if (TextUtils.isEmpty(userDetails.getStudystage_name())) {
                tvStage.setVisibility(View.GONE);
            } else {
                tvStage.setVisibility(View.VISIBLE);
                tvStage.setText(userDetails.getStudystage_name());
            }
            tvStudyTimeNum.setText(userDetails.getXxsc());
            
            if (TextUtils.isEmpty(userDetails.getAddress())) {
                tvAddress.setVisibility(View.GONE);
            } else {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(userDetails.getAddress());
            }
            // getNum is numeric, hence String.valueOf; a value of 5 displays as "5".
            tvStudyCompanionNum.setText(String.valueOf(userDetails.getNum()));

            //点赞数
            String dianzannum =userDetails.getDianzannum();
            // A null or empty like count displays as "0".
            if (TextUtils.isEmpty(dianzannum)) {
                tvCodeNum.setText("0");
            } else {
                tvCodeNum.setText(dianzannum);
            }
            // Only xueb "0" makes the add button clickable with the "+学伴" label; any other value
            // disables it with "学伴", and a disabled view does not deliver clicks.
            if (TextUtils.equals(userDetails.getXueb(), "0")) {
                btnAdd.setText("+学伴");
                btnAdd.setEnabled(true);
                btnAdd.setOnClickListener(this);
            } else {
                btnAdd.setEnabled(false);
                btnAdd.setText("学伴");
            }
            // When the profile's phone equals the signed-in phone, add becomes INVISIBLE and keeps
            // its space, while report is removed entirely.
            if (TextUtils.equals(userDetails.getPhone(), SessionManager.phone)) {//自己
                btnAdd.setVisibility(View.INVISIBLE);
                tvReport.setVisibility(View.GONE);
            } else {
                btnAdd.setVisibility(View.VISIBLE);
                tvReport.setVisibility(View.VISIBLE);
            }
            tvReport.setOnClickListener(this);

            // If getCrea can't be parsed as a long, for example null or "abc", time3 stays 0 and
            // that 0 is passed to getElapsedHms.
            long time3 = 0;
            try {
                time3 = Long.parseLong(userDetails.getCrea());
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvPlayTime.setText(TimeUtils.getElapsedHms(time3));
            ImageLoader.getInstance().loadUserPhoto(context, userDetails.getHeadurl(), ivHeadImg);
            // Copies the layout width into the height; only a fixed pixel width makes the
            // background square, for example 200 px wide becomes 200 px tall.
            ViewGroup.LayoutParams layoutParams = ivHeadImgBg.getLayoutParams();
            layoutParams.height = layoutParams.width;
            ivHeadImgBg.setLayoutParams(layoutParams);
            if (hideActions) {
                btnAdd.setVisibility(View.GONE);
                tvReport.setVisibility(View.GONE);
                tvPlayTime.setVisibility(View.GONE);
                ivHeadImgBg.setVisibility(View.GONE);
            } else {
                // Reached only when hideActions is false, so play time and header background
                // always change visibility together.
                if (showPlaytime) {
                    tvPlayTime.setVisibility(View.VISIBLE);
                    ivHeadImgBg.setVisibility(View.VISIBLE);
                } else {
                    tvPlayTime.setVisibility(View.GONE);
                    ivHeadImgBg.setVisibility(View.GONE);
                }
            }
            if(hideReport){
                tvReport.setVisibility(View.GONE);
            }
            //下方-邀请信息
            String newsstate = userDetails.getNewsstate();
            // A non-empty state shows the bottom bar and clears hasPassword before the switch
            // decides; an unlisted state leaves llSave, btnSave and tvCancel as they were.
            if (!TextUtils.isEmpty(newsstate)) {
                llDialogBottom.setVisibility(View.VISIBLE);
                hasPassword = false;
                switch (newsstate) {
                    //可认识
                    case "0":
                        // State "0": the top add button is hidden because the bottom bar offers
                        // the same add action.
                        btnAdd.setVisibility(View.GONE);
                        llSave.setVisibility(View.VISIBLE);
                        btnSave.setText("添加学伴");
                        tvCancel.setVisibility(View.GONE);
                        break;
                    case "1"://等待验证
                        btnAdd.setVisibility(View.GONE);

                        llSave.setVisibility(View.VISIBLE);
                        btnSave.setText("通过验证");
                        tvCancel.setVisibility(View.GONE);
                        break;
                    // State "2" removes the whole bottom bar and leaves only the top add button.
                    case "2"://已认识
                        btnAdd.setVisibility(View.VISIBLE);
                        llSave.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);

                        llDialogBottom.setVisibility(View.GONE);

                        break;
                    case "3"://已发送邀请
                        btnAdd.setVisibility(View.VISIBLE);

                        llSave.setVisibility(View.VISIBLE);
                        btnSave.setText("已发送邀请");
                        tvCancel.setVisibility(View.GONE);
                        break;
                    // State "4" is the only state besides "10" that shows the cancel action and
                    // can reveal a password.
                    case "4"://被邀请中
                        btnAdd.setVisibility(View.VISIBLE);

                        llSave.setVisibility(View.VISIBLE);
                        btnSave.setText("接受邀请");
                        tvCancel.setVisibility(View.VISIBLE);
                        // With opentype "1" and password "1234", tvPass reads "密码:1234", and
                        // tapping ll_save copies "1234" before the listener is notified.
                        if (TextUtils.equals("1", userDetails.getOpentype())){
                            //为私有状态显示密码
                            hasPassword = true;
                            password = userDetails.getPassword();
                            btnSave.setText("接受并复制密码");
                            tvPass.setVisibility(View.VISIBLE);
                            tvPass.setText("密码:"+userDetails.getPassword());
                        }else {
                            tvPass.setVisibility(View.GONE);
                        }

                        break;
                    case "5"://已拒绝查看
                        btnAdd.setVisibility(View.VISIBLE);

                        llSave.setVisibility(View.VISIBLE);
                        btnSave.setText("已拒绝邀请");
                        tvCancel.setVisibility(View.GONE);

                        break;
                    case "6"://已接受查看
                        btnAdd.setVisibility(View.VISIBLE);

                        llSave.setVisibility(View.VISIBLE);
                        btnSave.setText("已接受邀请");
                        tvCancel.setVisibility(View.GONE);
                        break;
                    // State "10" repeats state "4", including the password handling for opentype
                    // "1".
                    case "10"://被再次邀请
                        btnAdd.setVisibility(View.VISIBLE);

                        tvCancel.setVisibility(View.VISIBLE);
                        btnSave.setText("接受邀请");
                        llSave.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("1", userDetails.getOpentype())){
                            //为私有状态显示密码
                            hasPassword = true;
                            btnSave.setText("接受并复制密码");
                            tvPass.setVisibility(View.VISIBLE);
                            password = userDetails.getPassword();
                            tvPass.setText("密码:"+userDetails.getPassword());
                        }else {
                            tvPass.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                // An empty or null state hides the bottom bar together with its save and cancel
                // views.
                llDialogBottom.setVisibility(View.GONE);
                llSave.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }
        }
    }
}
