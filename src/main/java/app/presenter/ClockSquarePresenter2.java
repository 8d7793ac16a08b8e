/*
 * Loads pages of a clock-in square list and forwards them to a ClockListPageView, passing itself
 * as the callback for every repository call. loadList moves pageNum forward or back to 1. onError
 * and onFailure step it back for request code 1, so a failed page is requested again next time.
 * The query's general filter falls back to the session phone or the literal "null".
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.ClockSquareListBean;

import app.api.ProfileApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ClockListPageView;

public class ClockSquarePresenter2 extends BasePresenter<ClockListPageView> implements ResponseCallback {
    public ProfileApi repository;
    /**
     * Fixed page size sent with every list request.
     */
    public int pageSize = 20;
    public int pageNum = 1;

    public ClockSquarePresenter2() {
        repository = new ProfileApi();
    }

    /**
     * Example: with pageNum 2, reLoad false requests page 3 and reLoad true requests page 1. When
     * onlyMe is true, the general argument is ignored and replaced by the session phone.
     */
    public void loadList(String general, boolean reLoad, String sign, boolean onlyMe) {
        if (reLoad) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        if (onlyMe) {
            general = SessionManager.phone;
        }
        if (TextUtils.isEmpty(general))
            general = "null";
        repository.getClockSquareList(SessionManager.phone, general, sign, pageSize, pageNum, this);
    }


    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showLoading();
        switch (requestCode) {
            case 1:
                // Case 1 passes the list together with the current pageNum, which is read when the
                // reply arrives, not when the request was sent.
                ClockSquareListBean listBean = (ClockSquareListBean) result.getResult();
                if (viewRef != null && viewRef.get() != null && listBean != null)
                    viewRef.get().showClockPage(listBean.getFindForJdbc(), pageNum);
                break;

            case 2:
                if (viewRef != null && viewRef.get() != null)
                    viewRef.get().showEmpty();
                break;

            case 3:
                if (viewRef != null && viewRef.get() != null)
                    viewRef.get().showRefreshDone();
                break;
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        // Rolling back keeps pageNum on the last page that loaded: a failed request for page 3
        // leaves pageNum at 2. Page 1 is never rolled back.
        if (requestCode == 1 && pageNum > 1)
            pageNum--;
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showLoading();
    }

    @Override
    public void onFailure(int requestCode) {
        if (requestCode == 1 && pageNum > 1)
            pageNum--;
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showLoading();
    }

    /**
     * Sends the search text with the session phone to deletePunchClock. The reply comes back
     * through this presenter's callbacks.
     */
    public void loadByKeyword(String search) {
        repository.deletePunchClock(SessionManager.phone, search, this);
    }

    public void loadFiltered(String fileContent, String fileType) {
        // The content comes before the session phone in this call. The reply is handled by its
        // request code.
        repository.punchClockLike(fileContent, SessionManager.phone, fileType, this);
    }
}
