/*
 * Feeds a HomeView with a paged home list, banners and quick-entry data. Most calls pass this
 * presenter as the callback and are handled by a request-code switch in onSuccess. pageNum starts
 * at 1: reloadHome resets it, loadNextPage advances it, and a failed request with code 1 steps it
 * back so the same page is retried. The first page goes to showFooter and later pages go to
 * showList. Success with code 4 and error with code 2 both trigger reloadHome, while submitRecord
 * uses its own callback and bypasses the switch.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.BannerListBean;
import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.QuickBean;

import app.api.AccountApi;
import app.api.FeedbackApi;
import app.api.TaskApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.LoadingDialog;
import app.view.HomeView;

public class HomePresenter2 extends BasePresenter<HomeView> implements ResponseCallback {
    /**
     * Number of home items per page, sent as a string.
     */
    public int pageSize = 10;
    public int pageNum = 1;
    public AccountApi homeRepository;
    public FeedbackApi categoryRepository;
    public TaskApi recordRepository;
    /**
     * Changed only through setQuickBean. The onSuccess branches keep their QuickBean in local
     * variables and never store it here.
     */
    public QuickBean quickBean;

    public HomePresenter2() {
        homeRepository = new AccountApi();
        categoryRepository = new FeedbackApi();
        recordRepository = new TaskApi();
    }

    public void loadBanner() {
        homeRepository.getQuickAddition(this);
    }

    public void setQuickBean(QuickBean quickBean) {
        this.quickBean = quickBean;
    }

    /**
     * Restarts at page 1 and also requests getBannerList.
     */
    public void reloadHome() {
        pageNum = 1;
        // Numbers are sent as strings: pageSize 10 and pageNum 1 become "10" and "1".
        homeRepository.getHomePageList("" + pageSize, "" + pageNum, this);
        homeRepository.getBannerList(this);
    }

    public void loadNextPage() {
        // Incremented before the request. If that request fails with code 1, onError or onFailure
        // decrements it again, for example from 3 back to 2.
        pageNum++;
        homeRepository.getHomePageList("" + pageSize, "" + pageNum, this);
    }


    public QuickBean getQuickBean() {
        return this.quickBean;
    }

    public void loadHomeByType(String type) {
        homeRepository.getSelAddition(type, this);
    }

    public void loadCategory(String category) {
        // Sends the session phone, the fixed value "01" and the category. The reply comes back
        // through this presenter.
        categoryRepository.studyOut(SessionManager.phone,
                "01", category, this);
    }

    public void loadHomeSection(String struc,
                                String targetName) {
        homeRepository.studyAbnormalOut(struc, targetName, this);
    }

    /**
     * ========================== callback ============================
     */

    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {

        switch (requestCode) {
            case 1:
                HomeBean homeBean = (HomeBean) result.getResult();
                if (homeBean != null) {
                    // An empty page returns early, so the view is told nothing and pageNum stays
                    // advanced.
                    if(homeBean.getFindForJdbc2().size() ==0){
                        return;
                    }
                    // Example: after reloadHome, pageNum is 1 and the items go to showFooter.
                    // After one loadNextPage it is 2 and they go to showList.
                    if (pageNum > 1) {
                        if (viewRef != null && viewRef.get() != null)
                            viewRef.get().showList(homeBean.getFindForJdbc2());
                    } else {
                        if (viewRef != null && viewRef.get() != null)
                            viewRef.get().showFooter(homeBean.getFindForJdbc2());
                    }
                } else {
                    // A null body matters only on page 1, where showFooter gets null. A null on a
                    // later page is ignored.
                    if (pageNum == 1) {
                        if (viewRef != null && viewRef.get() != null)
                            viewRef.get().showFooter(null);
                    }
                }
                break;

            case 2:
                QuickBean quickBean = (QuickBean) result.getResult();
                if (quickBean != null) {
                    if (viewRef != null && viewRef.get() != null)
                        viewRef.get().showQuick(quickBean);
                }
                break;

            case 3:
                QuickBean tab = (QuickBean) result.getResult();
                if (tab != null) {
                    if (viewRef != null && viewRef.get() != null)
                        viewRef.get().showQuick(tab);
                }
                break;

            case 5:
                BannerListBean listBean = (BannerListBean) result.getResult();
                if (listBean != null && viewRef != null && viewRef.get() != null)
                    viewRef.get().showBanners(listBean.getList());
                break;

            case 4:
                // Code 4 reloads page 1 and the banners.
                reloadHome();
                break;
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        // Dismissed for every code, before the code-specific handling.
        LoadingDialog.dismiss();
        if (requestCode == 1 && pageNum > 1) {
            pageNum--;
        }
        // An error on code 2 reloads the whole home page instead of retrying only that request.
        if (requestCode == 2) {
            reloadHome();
        }
    }

    @Override
    public void onFailure(int requestCode) {
        LoadingDialog.dismiss();
        // Unlike onError, a failure never reloads. It hides the view's loading only for code 1.
        if (requestCode == 1) {
            if (pageNum > 1) {
                pageNum--;
            }
            if (viewRef != null && viewRef.get() != null)
                viewRef.get().hideLoading();
        }
    }

    public void submitRecord(String rate, String key) {

        // Uses its own anonymous callback, so this reply never reaches the onSuccess switch. On
        // success it only calls showLoading, and errors are ignored.
        recordRepository.checkPassword(rate, key, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int requestCode) {
                if (viewRef != null && viewRef.get() != null)
                    viewRef.get().showLoading();
            }

            @Override
            public void onError(ResultWrapper result, int requestCode) {
            }

            @Override
            public void onFailure(int requestCode) {
            }
        });
    }

}
