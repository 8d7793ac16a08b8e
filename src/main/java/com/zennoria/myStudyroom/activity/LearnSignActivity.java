/*
 * Shows the user's daily study check-in card and lets them recolor, share or publish it. initView
 * restores the saved color index and builds the adapter; initData shows loading and asks the
 * presenter for the page, which arrives in showClockPage. Share and publish both hide the color
 * button, capture the scroll view as a bitmap and pass it with handler to the screenshot dialog. A
 * what-1 message carrying the saved image path then either shares the file or uploads it with a
 * formatted check-in text. shareType, imagePath and clockPage carry state between these steps.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ClockPageBean;
import com.zennoria.myStudyroom.bean.ClockPageStudyBean;
import com.zennoria.myStudyroom.bean.ColorDialogBean;

import app.adapter.StudySignAdapter;
import app.dialog.ColorPickerDialog;
import app.dialog.ResultListener;
import app.dialog.ScreenshotHelper;
import app.presenter.ClockPagePresenter;
import app.util.BitmapUtils;
import app.util.ImageLoader;
import app.util.LogUtils2;
import app.util.ShareHelper;
import app.util.SpUtils;
import app.view.ClockPageView;

import java.util.Arrays;
import java.util.List;

/**
 * 学习打卡页
 */
public class LearnSignActivity extends BaseActivity<ClockPageView, ClockPagePresenter> implements ClockPageView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_month_day)
    public TextView tvMonthDay;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.ll_color)
    public LinearLayout llColor;
    @BindView(R.id.iv_clock_photo)
    public ImageView ivClockPhoto;
    @BindView(R.id.tv_clock_name)
    public TextView tvClockName;
    @BindView(R.id.tv_today_study_count)
    public TextView tvTodayStudyCount;
    @BindView(R.id.tv_study_today)
    public TextView tvStudyTodayData;
    @BindView(R.id.tv_study_count)
    public TextView tvStudyCountData;
    @BindView(R.id.recycler_view_study_data)
    public RecyclerView recyclerViewStudyData;
    @BindView(R.id.ll_study_sign)
    public LinearLayout llStudySign;
    @BindView(R.id.btn_immediately_share)
    public Button btnImmediatelyShare;
    @BindView(R.id.btn_release_clock)
    public Button btnReleaseClock;

    @BindView(R.id.scrollview_study_sign)
    public ScrollView scrollview_study_sign;
    @BindView(R.id.ll_study_sign_bottom)
    public LinearLayout ll_study_sign_bottom;

    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.include_no_data)
    public RelativeLayout includeNoData;
    @BindView(R.id.toolbar_right)
    public TextView toolbarRight;

    /**
     * Screenshot dialog helper, created in onCreate and reused for both share and publish.
     */
    public ScreenshotHelper shareHelper;
    public StudySignAdapter adapter;
    public String imagePath;//图片保存路径
    /**
     * 0 shares the saved image and any other value publishes it; the button pressed just before
     * the capture sets it.
     */
    public int shareType = 0;//分享类型
    /**
     * Index into colorOptions, restored from the preference key sp_select_color; it must stay
     * within 0 to 9, or every colorOptions.get call throws.
     */
    public int selectedColorIndex = 0;//当前选中的颜色索引，默认为第一个
    /**
     * Stays null until showClockPage runs, so a publish before the page loads only ends the
     * loading state in shareClockContent.
     */
    public ClockPageBean clockPage = null;

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there
     * and may touch views directly.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Shows the color button again; it was hidden just before the capture.
                llColor.setVisibility(View.VISIBLE);
                // obj is cast to String without a check, so a what-1 message must carry the saved
                // file path.
                imagePath = (String) msg.obj;
                LogUtils2.log("LearnSignActivity handleMessage==" + imagePath);
                if (shareType == 0) {//分享
                    ShareHelper.shareFileType1(LearnSignActivity.this, imagePath);
                } else {//发布打卡
                    // shareClockContent dismisses this loading state itself when clockPage is
                    // null.
                    showLoading();
                    shareClockContent();
                }
            }
        }
    };
    // 定义颜色列表
    public static final List<ColorDialogBean> colorOptions = Arrays.asList(
            new ColorDialogBean(R.color.learn_sign_bg1),
            new ColorDialogBean(R.color.learn_sign_bg2),
            new ColorDialogBean(R.color.learn_sign_bg3),
            new ColorDialogBean(R.color.learn_sign_bg4),
            new ColorDialogBean(R.color.learn_sign_bg5),
            new ColorDialogBean(R.color.learn_sign_bg6),
            new ColorDialogBean(R.color.learn_sign_bg7),
            new ColorDialogBean(R.color.learn_sign_bg8),
            new ColorDialogBean(R.color.learn_sign_bg9),
            new ColorDialogBean(R.color.learn_sign_bg10)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so any view access during the base
        // class's creation already finds the fields populated.
        setContentView(R.layout.activity_learn_sign);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.str_study_sign);
        toolbarRight.setText(R.string.history);
        toolbarRight.setVisibility(View.VISIBLE);
        ivNoData.setImageResource(R.drawable.icon_no_date_study_sign);
        tvNoData.setText(R.string.no_data_study_sign);
        shareHelper = new ScreenshotHelper(this);
    }

    @Override
    public void initView() {
        super.initView();
        // 读取保存的颜色索引
        selectedColorIndex = SpUtils.getIsEmptyInt(this, "sp_select_color", 0); // 获取选中的颜色
        // The adapter must exist before applyColorTheme, which sets the adapter's background and
        // refreshes it.
        initAdapter();
        applyColorTheme();
    }

    @OnClick({R.id.btn_immediately_share, R.id.btn_release_clock, R.id.ll_color, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_immediately_share://立即分享
                shareType = 0;
                // llColor is hidden before the capture; handleMessage makes it visible again once
                // the image path comes back.
                llColor.setVisibility(View.GONE);
                Bitmap bitmap = BitmapUtils.captureView(scrollview_study_sign);
                // 显示截屏对话框并传递Bitmap
                shareHelper.showScreenshotDialog(this, bitmap, handler);
                break;
            case R.id.btn_release_clock://发布打卡
                shareType = 1;
                llColor.setVisibility(View.GONE);
                Bitmap bitmap1 = BitmapUtils.captureView(scrollview_study_sign);
                // 显示截屏对话框并传递Bitmap
                shareHelper.showScreenshotDialog(this, bitmap1, handler);
                break;
            case R.id.ll_color:
                showColorDialog();

                break;
            case R.id.toolbar_right:
                // Opens the history screen without asking for a result.
                startActivity(new Intent(this, LearnSignHistoryActivity.class));
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // showRefreshDone dismisses this loading state.
        showLoading();
        presenter.loadClockPage();
    }

    private void initAdapter() {
        adapter = new StudySignAdapter();
        recyclerViewStudyData.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewStudyData.setAdapter(adapter);
        // Sets the row background from the restored index; applyColorTheme sets it again right
        // after and redraws.
        adapter.setBgColor(colorOptions.get(selectedColorIndex).getColorId());
    }

    // 弹出颜色选择对话框
    private void showColorDialog() {
        ColorPickerDialog dialog = new ColorPickerDialog(this, colorOptions, selectedColorIndex);
        dialog.setOnColorSelectedListener(new ResultListener<Integer>() {
            @Override
            public void onResult(Integer selectedIndex) {
                // 用户选择了一个颜色
                selectedColorIndex = selectedIndex;
                // 保存选中的颜色
                SpUtils.putIsEmptyInt(LearnSignActivity.this, "sp_select_color", selectedColorIndex);
                // 刷新背景颜色
                applyColorTheme();
            }
        });
        dialog.show();
    }

    private void applyColorTheme() {
        ColorDialogBean bean = colorOptions.get(selectedColorIndex); // 获取当前选中的颜色
        // getColor resolves the resource id to a color value, and the same color fills the scroll
        // area and the bottom bar, so the captured card and the bar match.
        scrollview_study_sign.setBackgroundColor(getResources().getColor(bean.getColorId()));
        ll_study_sign_bottom.setBackgroundColor(getResources().getColor(bean.getColorId()));
        adapter.setBgColor(bean.getColorId());
        // A full refresh is needed so rows that are already bound redraw with the new background.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshDone() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        // Rather than hiding a spinner, this returns result code 2 to the caller and closes the
        // page.
        setResult(2, new Intent());
        finish();
    }

    @Override
    public ClockPagePresenter createPresenter() {
        return new ClockPagePresenter();
    }

    /**
     * 显示打卡页面
     */
    @Override
    public void showClockPage(ClockPageBean clockPageBean) {
        clockPage = clockPageBean;
        tvMonthDay.setText(clockPageBean.getDateymdzs());
        tvYear.setText(clockPageBean.getDateToWeek());
        ImageLoader.getInstance().loadWithPlaceholderAndBorder(LearnSignActivity.this, clockPageBean.getHeadurl(), ivClockPhoto, R.drawable.user_photo_defant);
        tvClockName.setText(clockPageBean.getNickname());
        // The count is compared as a string, so only exactly "0" shows the no-data text; for "3",
        // the str_study_count format receives 3 and its HTML is rendered.
        if ("0".equals(clockPageBean.getNum())) {
            tvTodayStudyCount.setText(getString(R.string.str_study_no_data));
        } else {
            tvTodayStudyCount.setText(Html.fromHtml(String.format(getString(R.string.str_study_count), clockPageBean.getNum())));
        }
        tvStudyCountData.setText(clockPageBean.getLeijihours());
        tvStudyTodayData.setText(clockPageBean.getDttime_length());

        List<ClockPageStudyBean> findForJdbc2 = clockPageBean.getFindForJdbc2();
        // A null or empty list shows the no-data view; a non-empty list replaces the adapter data
        // and hides that view.
        if (findForJdbc2 != null && findForJdbc2.size() > 0) {
            adapter.setNewData(clockPageBean.getFindForJdbc2());
            includeNoData.setVisibility(View.GONE);
        } else {
            includeNoData.setVisibility(View.VISIBLE);
        }
    }

    //发布打卡内容
    private void shareClockContent() {
        if (clockPage != null) {
            // The text is str_clockcontent filled with the day's count and then the duration, and
            // it is uploaded together with the image at imagePath.
            String content = String.format(getString(R.string.str_clockcontent), clockPage.getNum(), clockPage.getDttime_length());
            presenter.compressAndUpload(imagePath, content);
        } else {
            dismissLoading();
        }
    }
}
