/*
 * Study-subsidy screen: it shows this month as a seven-column calendar, today's study minutes and
 * consecutive days, and lets the user claim the subsidy. initView builds the calendar cells from
 * CalendarUtils. initData asks the presenter to loadSubsidy, and showSubsidy then fills
 * timeMinute, successMsg and continuityDays and updates the cells of days that have records. The
 * claim button checks timeMinute against requiredMinuteSum before calling receiveSubsidy.
 * showSubsidySuccess reloads, disables the button and picks the dialog style. showSubsidy writes
 * into items by position, so it relies on initWeekView having built the grid first.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.StudySubsidyBean;
import com.zennoria.myStudyroom.bean.StudySubsidyItemBean;
import com.zennoria.myStudyroom.bean.SuccessBean;

import app.adapter.CalendarAdapter;
import app.presenter.SubsidyPresenter;
import app.util.CalendarUtils;
import app.util.ClickUtils;
import app.util.LogUtils2;
import app.util.statusbar.StatusBarUtil;
import app.util.TimeUtils;
import app.view.SubsidyView;

import java.util.ArrayList;
import java.util.List;

public class StudySubsidyActivity extends BaseActivity<SubsidyView, SubsidyPresenter> implements SubsidyView {

    @BindView(R.id.iv_subsidy_top)
    public ImageView ivSubsidyTop;
    @BindView(R.id.tv_subsidy_title)
    public TextView tvSubsidyTitle;
    @BindView(R.id.tv_subsidy_subtitle)
    public TextView tvSubsidySubtitle;
    @BindView(R.id.tv_study_subsidy_year_month)
    public TextView tvStudySubsidyYearMonth;
    @BindView(R.id.tv_study_subsidy_rule)
    public TextView tvStudySubsidyRule;
    @BindView(R.id.recycler_view_week)
    public RecyclerView recyclerViewWeek;
    @BindView(R.id.btn_subsidy_receive)
    public Button btnSubsidyReceive;
    @BindView(R.id.tv_study_subsidy_time)
    public TextView tvStudySubsidyTime;


    /**
     * Adapter for the month grid; each entry of items is one grid position.
     */
    public CalendarAdapter weekAdapter;    //周
    //data
    public List<StudySubsidyItemBean> items;

    // 奖励提示弹窗 数据
    public String successMsg;
    // 所需总学习时间（单位分钟）
    public final int requiredMinuteSum = 50;
    // 当月一号前的空白天数
    public int commonDay = 0;
    // 当前日期，为每月几号
    public int nowDay = 0;
    // 当前连续签到天数
    public String continuityDays = null;
    // 总时间
    public int timeMinute = 0;
    /**
     * Spacer under the translucent status bar, sized in adjustStatueHeight.
     */
    @BindView(R.id.view_statue)
    public View view_statue;
    @BindView(R.id.tv_continuity_day)
    public TextView tvContinuityDay;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_study_subsidy);
        // Binding runs before super.onCreate, so the view fields are already set for any setup the
        // base class starts from onCreate.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);


        tvStudySubsidyYearMonth.setText(TimeUtils.formatCurrentTime("yyyy年MM月"));   //设置年月
        // A blank placeholder fills the minutes slot until showSubsidy supplies the real value.
        showTotalTime(" ");
    }

    @Override
    public void initView() {
        super.initView();

        adjustStatueHeight();

        initWeekView();


    }

    @OnClick({R.id.tv_subsidy_subtitle, R.id.tv_study_subsidy_rule, R.id.btn_subsidy_receive, R.id.iv_study_subsidy_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_subsidy_subtitle:
                //排行榜
                openRanking();
                break;

            case R.id.iv_study_subsidy_back:
                finish();
                break;
            case R.id.tv_study_subsidy_rule:
                // 规则
                // 获取补贴规则
                presenter.fetchNotice();
                break;
            // timeMinute stays 0 until showSubsidy runs, so a tap before the data arrives shows
            // the tip dialog. With 45 minutes the tip is shown; with 50 or more receiveSubsidy is
            // called.
            case R.id.btn_subsidy_receive:
                // 立即领取
                // 点击过快
                if (ClickUtils.isFastClick(view, 1000L)) {
                    return;
                }
                // 是否满足领取条件
                if (timeMinute < requiredMinuteSum) {
                    presenter.showTipDialog();
                    return;
                }
                // 调用领取补贴接口
                presenter.receiveSubsidy();
                break;
        }
    }


    private void showTotalTime(String second) {
        // The template takes two string arguments, the vest text and the minute value. The result
        // is parsed with Html.fromHtml, so any markup in the resource is rendered rather than
        // shown.
        String stringData = String.format(getString(R.string.str_today_count_minutes), getString(R.string.string_vest_text), second);
        tvStudySubsidyTime.setText(Html.fromHtml(stringData));
    }

    /**
     * 设置领取按钮是否可点击
     */
    private void setReceiveEnabled(boolean enable) {
        btnSubsidyReceive.setEnabled(enable);
        // Enabled shows the claim label and disabled the already-claimed label, so the text always
        // matches the state.
        if (enable) {
            btnSubsidyReceive.setText(R.string.str_immediately_receive);
        } else {
            btnSubsidyReceive.setText(R.string.str_already_receive);
        }
    }

    /**
     * Fills items with commonDay blank cells followed by one cell per day of the month. The button
     * starts enabled here; only showSubsidy and showSubsidySuccess disable it.
     */
    private void initWeekView() {
        //默认为enable
        setReceiveEnabled(true);

        weekAdapter = new CalendarAdapter();

        // Seven columns, one per weekday, so the commonDay blank cells push day 1 into its weekday
        // column.
        recyclerViewWeek.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerViewWeek.setAdapter(weekAdapter); //设置适配器
        items = new ArrayList<>();

        // 真实日期，和显示的日期不相等，中间隔了若干个omit(空白)
        commonDay = CalendarUtils.getFirstDayOffset();
        // 当月最大天数
        int maxDay = CalendarUtils.getDaysInMonth();
        // 当前日期
        nowDay = CalendarUtils.getDayOfMonth();

        LogUtils2.log(String.format("取得当月天数 %s 当前日 %s", maxDay, nowDay));
        // Example: with commonDay 3, a 30-day month and nowDay 15, items 0 to 2 are blanks and
        // items 3 to 32 hold days 1 to 30. Day 15 sits at index 17 with state 0, days 1 to 14 get
        // -1, and days 16 to 30 get 1.
        for (int i = 0; i < commonDay; i++) {
            // 填充空白部分
            items.add(new StudySubsidyItemBean(true));
        }
        // 获取当前月份的天数
        for (int i = 0; i < maxDay; i++) {
            StudySubsidyItemBean bean = new StudySubsidyItemBean(i + 1, false);

            //区别当前天前后背景色定义
            if (i < nowDay - 1) {
                bean.setCurrentDayStatue(-1);       //过去天

            } else if (i == nowDay - 1) {
                bean.setCurrentDayStatue(0);      //当前天

            } else {
                bean.setCurrentDayStatue(1);        //未来天
            }
            items.add(bean);
        }

        weekAdapter.setNewData(items);
    }

    /**
     * 根据状态栏的高度，修改statue的高
     */
    private void adjustStatueHeight() {
        RelativeLayout.LayoutParams relpara = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The spacer takes the status bar height, so content below it clears the translucent
        // status bar set in initStatusBar.
        relpara.height = getStatusBarHeight();
        view_statue.setLayoutParams(relpara);
    }


    private void openRanking() {
        //跳转到排行榜
        Intent it = new Intent(this, RankingActivity.class);
        startActivity(it);
    }


    /**
     * 学习补贴、规则
     *
     * @param studySubsidyBean
     */
    @Override
    public void showSubsidy(StudySubsidyBean studySubsidyBean) {
        if (studySubsidyBean != null) {
            //学习总时长、时间弹框
            timeMinute = studySubsidyBean.getTimeMinute();
            successMsg = studySubsidyBean.getLianxuqitxxbt();
            // 连续学习天数
            continuityDays = studySubsidyBean.getLxcs();
            tvContinuityDay.setText(continuityDays);
            //显示时间
            showTotalTime(String.valueOf(timeMinute));

            // 日期集合
            List<StudySubsidyItemBean> findForJdbc2 = studySubsidyBean.getFindForJdbc2();
            // Each record is matched to its cell by day of month at index commonDay + day - 1, so
            // with commonDay 3 a record dated the 5th updates items[7]. A day part that is not
            // numeric makes Integer.valueOf throw.
            for (int i = 0; i < findForJdbc2.size(); i++) {
                // 获取学习日期
                String date = findForJdbc2.get(i).getCreatetdate();
                // 获取学习日期 ，日数
                Integer day = Integer.valueOf(TimeUtils.getDayOfMonth(date));
                // 如果当前日期有学习时间，则“领取”按钮不可点击
                if (nowDay == day) {
                    setReceiveEnabled(false);
                }
                // 存入当前补贴状态
                if (items != null && items.size() >= (day - 1)) {
                    items.get(commonDay + day - 1).setBill_sumofmoney(findForJdbc2.get(i).getBill_sumofmoney());
                    items.get(commonDay + day - 1).setNiudun(findForJdbc2.get(i).getNiudun());
                }
            }

            // Hands items, the same list built in initWeekView, to the adapter again so the
            // changed bill_sumofmoney and niudun values show.
            weekAdapter.setNewData(items);
        }

    }


    /**
     * 领取“学习补贴”成功，得到响应后。
     *
     * @param bean
     */
    @Override
    public void showSubsidySuccess(SuccessBean bean) {
        //领取学习补贴返回成功

        // 刷新补贴总数数据
        presenter.loadSubsidy();

        // 按钮功能改变 为不可带点击功能
        setReceiveEnabled(false);

        // successMsg comes from the last showSubsidy. TextUtils.equals is true when both are null,
        // so with no subsidy data and no server message the first dialog style is used.
        String msgData = bean.getMsg();
        // 根据返回文案是否与提示文案一致，决定弹窗方式
        if (TextUtils.equals(msgData, successMsg)) {
            presenter.showReceiveDialog(true, msgData);
        } else {
            presenter.showReceiveDialog(false, msgData);
        }

    }


    @Override
    public void initData() {
        super.initData();

        // Loading starts here; until showSubsidy arrives, timeMinute is 0 and the button stays
        // enabled.
        presenter.loadSubsidy();
    }


    @Override
    public void initStatusBar() {
        StatusBarUtil.setTranslucentStatus(this, true);
    }


    @Override
    public SubsidyPresenter createPresenter() {
        return new SubsidyPresenter();
    }

}
