/*
 * Backs a profile screen: it builds a fixed menu of seven entries, opens the page behind each one,
 * loads the user's info and promotion banners through a UserApi, and edits the cached InfoBean
 * locally. Navigation checks SessionManager.token and sends a user without one to the login page,
 * except for settings and offline study. loadInfo fills info, which openInfoEdit, openStudyTarget
 * and the archives entry then read. loadPromotions writes into menuItems by index, so
 * buildMenuItems must have run before its replies arrive. Views are reached through
 * BasePresenter's viewRef.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.InfoActivity;
import com.zennoria.myStudyroom.activity.LearnArchivesActivity;
import com.zennoria.myStudyroom.activity.LearningDataActivity;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.OfflineStudyActivity;
import com.zennoria.myStudyroom.activity.RechargeActivity;
import com.zennoria.myStudyroom.activity.ServiceCenterActivity;
import com.zennoria.myStudyroom.activity.SettingActivity;
import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.activity.StudyTargetActivity;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.MineItemBean;
import com.zennoria.myStudyroom.bean.RecordBean;

import app.widget.adapter.BaseQuickAdapter;
import app.api.UserApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.LogUtils2;
import app.util.ShareHelper;
import app.view.InfoView;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends BasePresenter<InfoView> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled by buildMenuItems in a fixed order: index 3 is recharge and index 4 is share, the two
     * slots that loadPromotions retitles.
     */
    public List<MineItemBean> menuItems = new ArrayList<>();
    public UserApi mineModel = new UserApi();
    /**
     * Last result of loadInfo; null until a reply arrives and again after clearInfo.
     */
    public InfoBean info;
    /**
     * Set only by the gerenxinxi reply in loadPromotions and passed on to InfoActivity by
     * openInfoEdit.
     */
    public HuodongBean promotion;

    /**
     * Without a token this starts the login page; otherwise it opens InfoActivity through the
     * fragment with request code 1, so the result returns to that fragment, and attaches info and
     * promotion only when they are non-null.
     */
    public void openInfoEdit(Fragment fragment) {
        if (TextUtils.isEmpty(SessionManager.token)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, InfoActivity.class);
            if (info != null)
                intent.putExtra("info_bean", info);
            if (promotion != null)
                intent.putExtra("huodong_bean", promotion);
            fragment.startActivityForResult(intent, 1);
        }
    }

    public void loadPromotions() {

        mineModel.getActivityShow("fenxiang", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper wrapper, int code) {
                // This local shadows the promotion field, so this reply never changes what
                // openInfoEdit sends.
                HuodongBean promotion = (HuodongBean) wrapper.getResult();
                if (viewRef != null && viewRef.get() != null && promotion != null) {
                    // Needs menuItems built: with fewer than five entries get(4) throws. This
                    // reply is shown in slot 3 of showHuodongList.
                    menuItems.get(4).setTitle(promotion.getTitle());
                    menuItems.get(4).setUsestate(promotion.getUsestate());
                    viewRef.get().showHuodongList(promotion, 3);
                }

            }

            @Override
            public void onError(ResultWrapper wrapper, int code) {

            }

            @Override
            public void onFailure(int code) {

            }
        });

        mineModel.getActivityShow("xiadan", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper wrapper, int code) {
                HuodongBean promotion = (HuodongBean) wrapper.getResult();
                if (viewRef != null && viewRef.get() != null && promotion != null) {
                    // Retitles the recharge entry at index 3 and is shown in slot 2.
                    menuItems.get(3).setTitle(promotion.getTitle());
                    menuItems.get(3).setUsestate(promotion.getUsestate());
                    viewRef.get().showHuodongList(promotion, 2);
                }
            }

            @Override
            public void onError(ResultWrapper wrapper, int code) {

            }

            @Override
            public void onFailure(int code) {

            }
        });

        mineModel.getActivityShow("gerenxinxi", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper wrapper, int code) {
                // Unlike the other two replies, this one assigns the field, null result included,
                // replacing any earlier promotion; it is shown in slot 1.
                promotion = (HuodongBean) wrapper.getResult();
                if (viewRef != null && viewRef.get() != null && promotion != null) {
                    viewRef.get().showHuodongList(promotion, 1);
                }
            }

            @Override
            public void onError(ResultWrapper wrapper, int code) {

            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    public List<MineItemBean> buildMenuItems() {
        // Clearing first keeps repeated calls from duplicating entries; the same list object is
        // returned each time.
        menuItems.clear();
        menuItems.add(
                new MineItemBean(R.drawable.mine_item_study_target,
                        context.getString(R.string.mine_study_target), StudyTargetActivity.class)
        );
        menuItems.add(new MineItemBean(R.drawable.mine_item_study,
                context.getString(R.string.mine_study), LearningDataActivity.class));
        menuItems.add(new MineItemBean(R.drawable.mine_item_archives,
                context.getString(R.string.mine_archives), LearnArchivesActivity.class));
        menuItems.add(new MineItemBean(R.drawable.mine_item_recharge,
                context.getString(R.string.mine_recharge), RechargeActivity.class));
        menuItems.add(new MineItemBean(R.drawable.mine_item_share,
                context.getString(R.string.mine_share), ShareActivity.class));
        menuItems.add(new MineItemBean(R.drawable.main_item_service_center,
                context.getString(R.string.mine_service_center), ServiceCenterActivity.class));
        menuItems.add(new MineItemBean(R.drawable.mine_item_setting,
                context.getString(R.string.mine_setting), SettingActivity.class));
        return menuItems;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's data, so the position must index the adapter's list.
        // An analytics event with the page's simple name is logged before the page opens.
        MineItemBean menu = (MineItemBean) adapter.getData().get(position);
        Class page = menu.getCla();
        MobclickAgent.onEvent(context, "eventId_mine_menu", page.getSimpleName());
        if (page != null) {
            openMenuPage(page);
        }
    }

    public void openStudyTarget() {
        // With no info loaded the bundle stays empty and StudyTargetActivity receives no target
        // values.
        Bundle bundle = new Bundle();
        if (info != null) {
            bundle.putString("study_target", info.getStudytarget());
            bundle.putString("studytimesurface", info.getStudytimesurface());
        }
        startPage(StudyTargetActivity.class, bundle);
    }

    public void openMenuPage(Class page) {
        // Share never starts ShareActivity: a user with a token gets ShareHelper.shareXueban and
        // one without goes to login.
        if (page == ShareActivity.class) {
            if (TextUtils.isEmpty(SessionManager.token)) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                ShareHelper.shareXueban(context);
            }
        } else if (page == LearnArchivesActivity.class) {
            // Days default to 0 when info has not loaded.
            int days = 0;
            if (info != null)
                days = info.getDays();
            Bundle bundle = new Bundle();
            bundle.putInt("days", days);
            startPage(page, bundle);
        } else if (StudyTargetActivity.class == page) {
            openStudyTarget();
        } else {
            // All remaining entries go through startPage's token check with no extras.
            startPage(page, (Bundle) null);
        }
    }

    public void clearInfo() {
        // After this the info-dependent paths fall back: no extra in openInfoEdit, an empty bundle
        // for the study target and 0 days for archives, while updateInfoField and setStudyStage
        // would throw.
        this.info = null;
    }

    public void startPage(Class page, Bundle bundle) {

        // Only settings and offline study open without a token; for example RechargeActivity with
        // an empty token goes to login, while SettingActivity opens directly.
        if (TextUtils.isEmpty(SessionManager.token) && SettingActivity.class != page
                && OfflineStudyActivity.class != page) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, page);
            if (bundle != null)
                intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    public void loadInfo(String userId, final boolean showLoading) {

        // An empty or null userId only logs and returns, so no request is sent and info keeps its
        // value.
        if (TextUtils.isEmpty(userId)) {
            LogUtils2.log("getInfo phone==null");
            return;
        }

        mineModel.getMyInfo(userId, new ResponseCallback<InfoBean>() {
            @Override
            public void onSuccess(ResultWrapper<InfoBean> wrapper, int code) {
                // info is overwritten even by a null result, and the view receives that same
                // value.
                info = wrapper.getResult();
                if (viewRef != null && viewRef.get() != null)
                    viewRef.get().showInfo(info);
            }

            @Override
            public void onError(ResultWrapper<InfoBean> wrapper, int code) {

            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    public void updateInfoField(String fieldId, String value, String condition) {
        // Edits only the cached info and sends no request. info must be non-null, a null fieldId
        // throws in this string switch, and an unknown id changes nothing.
        switch (fieldId) {
            case "01":
                info.setNickname(value);

                break;
            case "02":
                // Setting sex also sets sexState to 1.
                info.setSex(value);
                info.setSexState(1);
                break;
            case "03":
                info.setAddress(value);
                break;
            case "04":
                info.setStudystage_name(value);
                break;
            case "05":
                // Only the study-target case uses condition, storing it as studytimesurface.
                info.setStudytarget(value);
                info.setStudytimesurface(condition);
                break;
            case "photo":
                info.setHeadurl(value);
                break;
        }
    }

    public void setStudyStage(RecordBean.StudystageListBean selected) {
        // Stores both the stage name and its code; info and selected must be non-null.
        info.setStudystage_name(selected.getTypename());
        info.setStudystage_code(selected.getTypecode());
    }

}
