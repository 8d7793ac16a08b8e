/*
 * Pages through study data for SessionManager.phone and clears it on request, reporting to a
 * LearnDataView. loadLearnData moves pageNo before each request and moves it back when a load-more
 * fails, so the next attempt asks for the same page again. loadData calls VersionApi.clearAll and
 * then refreshes the view's empty state.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.LearnDataBean;
import com.zennoria.myStudyroom.bean.LearnDataListBean;

import java.util.List;

import app.api.VersionApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.LearnDataView;

public class LearnDataPresenter extends ContextRef<LearnDataView> {

    public int pageSize = 20;
    public int pageNo = 1;
    public VersionApi learnDataRepository;

    public LearnDataPresenter(){
        learnDataRepository = new VersionApi();
    }

    /**
     * refresh restarts at page 1; otherwise the next page is requested, for example pageNo 2
     * becomes 3.
     */
    public void loadLearnData(boolean refresh) {
        if (refresh) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        // Needs an attached view: ref is used here without the null checks that the callbacks
        // make.
        ref.get().showLoading();
        learnDataRepository.getStudyData(SessionManager.phone, pageSize, pageNo, new ResponseCallback<LearnDataListBean>() {
            @Override
            public void onSuccess(ResultWrapper<LearnDataListBean> resultWrapper, int flag) {
                LearnDataListBean content = resultWrapper.getResult();
                // A null result returns without touching the view.
                if (content == null) {
                    return;
                }
                List<LearnDataBean> list = content.getFindForJdbc();
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                    // showEmpty runs before the list is shown, and pageNo lets the view tell a
                    // first page (1) from one to append.
                    ref.get().showLearnData(list, pageNo);
                }
            }

            @Override
            public void onError(ResultWrapper<LearnDataListBean> resultWrapper, int resultCode) {
                // Undo the increment so the next load-more retries the same page: a failure at 3
                // falls back to 2, while a failed refresh stays at 1.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                }
            }
        });
    }

    public void loadData(){
        learnDataRepository.clearAll(SessionManager.phone, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultWrapper, int flag) {
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                    // Only success hides the loading view; error and failure just refresh the
                    // empty state.
                    ref.get().hideLoading();
                }
            }

            @Override
            public void onError(ResultWrapper resultWrapper, int resultCode) {
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (ref != null && ref.get() != null) {
                    ref.get().showEmpty();
                }
            }
        });
    }
}
