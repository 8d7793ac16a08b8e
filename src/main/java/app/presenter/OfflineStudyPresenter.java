/*
 * Loads a paged list of offline study rooms filtered by region level and code, and manages a
 * region picker that sets that filter. loadSavedAddress restores the last region from persistent
 * storage and loads it; picking a region persists it, resets to page 1 and reloads.
 * loadOfflineStudyList stores its level, levelCode and title in fields, so refreshOrLoadMore and
 * reloadWithTitle reuse the last filter. Missing values are sent as the literal string "null". The
 * region list is fetched only until the picker dialog exists, and is then reused with it.
 */
package app.presenter;

import android.text.TextUtils;

import com.youth.banner.util.LogUtils;
import com.zennoria.myStudyroom.bean.OfflineStudyListBean;
import com.zennoria.myStudyroom.bean.SelChinaBean;
import com.zennoria.myStudyroom.bean.SelChinaListBean;

import java.util.List;

import app.api.OrderApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.dialog.CityPickerDialog;
import app.net.retrofit.callback.ResponseCallback;
import app.util.SpUtils;
import app.view.OfflineStudyView;

public class OfflineStudyPresenter extends BasePresenter<OfflineStudyView> {
    public int pageNum = 1;
    public int pageSize = 20;
    public OrderApi repository;
    /**
     * Region data handed to CityPickerDialog. It is filled by loadCityList before the dialog is
     * built.
     */
    public List<SelChinaBean> selChinaList;
    /**
     * Created on the first showCityPicker. Once it exists, loadCityList stops refetching regions.
     */
    public CityPickerDialog cityDialog = null;
    /**
     * Current filter, where "null" means no region filter. Every loadOfflineStudyList call updates
     * it.
     */
    public String level, levelCode;
    public String studyRoomTitle;
    /**
     * Keys under which applySelection saves the chosen address, level and code, and from which
     * loadSavedAddress reads them back.
     */
    public static String ADDRESS_CACHE_KEY = "offline_study_address_cache";
    public static String LEVEL_KEY = "cache_level";
    public static String LEVEL_CODE_KEY = "cache_level_code";

    public OfflineStudyPresenter() {
        repository = new OrderApi();
    }

    public void loadCityList() {
        if (cityDialog == null) {
            // Only reached while no dialog exists. On success the list is stored and the picker is
            // opened.
            repository.getSelChinaList(new ResponseCallback<SelChinaListBean>() {
                @Override
                public void onSuccess(ResultWrapper<SelChinaListBean> result, int requestCode) {
                    SelChinaListBean listBean = result.getResult();
                    if (listBean != null) {
                        selChinaList = listBean.getFindForJdbc();
                        showCityPicker();
                    }
                    // showNoData runs after every successful reply, whether or not a list arrived.
                    if (viewRef != null && viewRef.get() != null)
                        viewRef.get().showNoData();
                }

                @Override
                public void onError(ResultWrapper<SelChinaListBean> result, int requestCode) {
                    if (viewRef != null && viewRef.get() != null)
                        viewRef.get().hideLoading();
                }

                @Override
                public void onFailure(int requestCode) {
                    if (viewRef != null && viewRef.get() != null)
                        viewRef.get().hideLoading();
                }
            });
        } else {
            showCityPicker();
        }
    }

    public void showCityPicker() {
        if (cityDialog == null) {
            // Loading is shown only while the dialog is first being built.
            viewRef.get().showLoading();
            cityDialog = new CityPickerDialog(context, selChinaList, level, levelCode);
            // The listener is attached once, together with the dialog, so reopening does not add
            // another.
            cityDialog.setOnSelectListener(new CityPickerDialog.OnCitySelectListener() {
                @Override
                public void onSelected(int type1, SelChinaBean selChinaBean1, int type2, SelChinaBean selChinaBean2, int type3, SelChinaBean selChinaBean3) {
                    String level;
                    String levelCode;
                    SelChinaBean bean;
                    if (type1 == 0) {//取消筛选
                        level = "null";
                        levelCode = "null";
                        bean = selChinaBean1;
                    } else {
                        // The first level with type 0 ends the choice. Example: type1 1, type2 1,
                        // type3 0 gives level "2", the second bean's ercode, and the second bean
                        // as the display source.
                        if (type2 == 0) {
                            level = "1";
                            levelCode = selChinaBean1.getYicode();
                            bean = selChinaBean1;
                        } else {
                            if (type3 == 0) {//选择的是市级
                                level = "2";
                                levelCode = selChinaBean2.getErcode();
                                bean = selChinaBean2;
                            } else {
                                level = "3";
                                levelCode = selChinaBean3.getSancode();
                                bean = selChinaBean3;
                            }
                        }
                    }
                    // Order matters: persist and display the choice, reset to page 1, load with
                    // the current title, then close the dialog.
                    applySelection(level, bean);
                    pageNum = 1;
                    loadOfflineStudyList(level, levelCode, studyRoomTitle);
                    cityDialog.dismiss();
                }
            });
        }
        // Runs on every open, so a reused dialog reflects the filter last loaded.
        cityDialog.setFilter(level, levelCode);
        cityDialog.show();
    }

    public void loadSavedAddress() {
        // cache_address is shown through showOfflineTip as stored, before the empty checks below.
        // pageNum is not reset, so this loads whatever page is current.
        String cache_address = SpUtils.getPermanentString(context, ADDRESS_CACHE_KEY);
        this.level = SpUtils.getPermanentString(context, LEVEL_KEY);
        this.levelCode = SpUtils.getPermanentString(context, LEVEL_CODE_KEY);
        viewRef.get().showOfflineTip(cache_address);
        if (TextUtils.isEmpty(levelCode))
            levelCode = "null";

        if (TextUtils.isEmpty(level))
            level = "null";

        // The title is always "null" here, replacing any earlier studyRoomTitle.
        loadOfflineStudyList(level, levelCode, "null");
    }

    private void applySelection(String s, SelChinaBean bean) {
        String levelAddress = null;
        String levelCode = null;
        // Levels "null" and "1" both read the first-level name and code. Clearing the filter
        // therefore still saves and shows the first bean's name, while LEVEL_KEY stores "null".
        switch (s) {
            case "null":
                levelAddress = bean.getYiname();
                levelCode = bean.getYicode();
                break;
            case "1":
                levelAddress = bean.getYiname();
                levelCode = bean.getYicode();
                break;
            case "2":
                levelAddress = bean.getErname();
                levelCode = bean.getErcode();
                break;
            case "3":
                levelAddress = bean.getSanname();
                levelCode = bean.getSancode();
                break;
        }
        // Saving happens only when a view is present. With no view, the choice is still loaded but
        // not persisted.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showOfflineError(levelAddress);
            SpUtils.putPermanentString(context, ADDRESS_CACHE_KEY, levelAddress);
            SpUtils.putPermanentString(context, LEVEL_KEY, s);
            SpUtils.putPermanentString(context, LEVEL_CODE_KEY, levelCode);
        }
    }

    public void loadOfflineStudyList(String level, String levelCode, String studyRoomTitle) {
        // Fields are set before the request, so later pages and title searches reuse this filter
        // even if this request fails.
        this.levelCode = levelCode;
        this.level = level;
        this.studyRoomTitle = studyRoomTitle;
        LogUtils.e("=====leveCode=" + levelCode);
        LogUtils.e("=====level=" + level);
        LogUtils.e("=====studyRoomTitle=" + studyRoomTitle);
        LogUtils.e("=====pageNum=" + pageNum);
        LogUtils.e("=====pageSize=" + pageSize);
        repository.getOfflineStudyList(level, levelCode, studyRoomTitle, pageNum, pageSize, new ResponseCallback<OfflineStudyListBean>() {
            @Override
            public void onSuccess(ResultWrapper<OfflineStudyListBean> result, int requestCode) {
                OfflineStudyListBean bean = result.getResult();
                // pageNum is read when the reply arrives, not when the request was sent.
                if (bean != null && viewRef != null && viewRef.get() != null)
                    viewRef.get().showOfflineStudy(bean.getFindForJdbc(), pageNum);
            }

            @Override
            public void onError(ResultWrapper<OfflineStudyListBean> result, int requestCode) {
                // Steps back one page so the next load-more asks for the failed page again. Page 1
                // is never decremented.
                if (pageNum > 1)
                    pageNum--;
                if (viewRef != null && viewRef.get() != null)
                    viewRef.get().onError();
            }

            @Override
            public void onFailure(int requestCode) {
                if (pageNum > 1)
                    pageNum--;
                if (viewRef != null && viewRef.get() != null)
                    viewRef.get().onError();
            }
        });
    }

    public void reloadWithTitle(String studyRoomTitle) {
        // Starts a new search from page 1 and keeps the current region filter.
        pageNum = 1;
        loadOfflineStudyList(level, levelCode, studyRoomTitle);
    }

    /**
     * Example: with pageNum 4, reLoad false requests page 5 and reLoad true requests page 1.
     */
    public void refreshOrLoadMore(boolean reLoad) {
        if (reLoad) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        loadOfflineStudyList(level, levelCode, studyRoomTitle);
    }
}
