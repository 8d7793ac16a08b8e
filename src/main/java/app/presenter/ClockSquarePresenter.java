/*
 * Loads a paged clock list, deletes and likes punch cards, searches users and loads user details,
 * and every request except none answers to this presenter as its ResponseCallback. Results are
 * told apart by taskFlag in onSuccess. pageIndex is shared between loadClockSquare and the
 * callbacks: the load moves it before sending, and onFailure and onError move it back for flag 1.
 * Each callback checks viewRef and its referent before touching the view.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.FeedbackApi;
import app.api.ProfileApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ClockListView;
import com.zennoria.myStudyroom.bean.ClockSquareListBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

public class ClockSquarePresenter extends BasePresenter<ClockListView> implements ResponseCallback {

    public ProfileApi clockSquareRepository;

    public ClockSquarePresenter() {
        clockSquareRepository = new ProfileApi();
    }

    /**
     * pageSize is sent with every list request; pageIndex is 1-based and holds the page last asked
     * for.
     */
    public int pageSize = 20;
    public int pageIndex = 1;

    /**
     * isRefresh restarts at page 1, otherwise the next page is asked for; isSelf picks the session
     * phone over myselfPhone as the target. Example: pageIndex 3 with isRefresh false sends page
     * 4.
     */
    public void loadClockSquare(String myselfPhone, boolean isRefresh, String channel, boolean isSelf) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        String targetPhone;
        if (isSelf) {
            targetPhone = SessionManager.phone;
        } else {
            targetPhone = myselfPhone;
        }
        // A null or empty target is sent as the literal text "null" rather than left blank.
        if (TextUtils.isEmpty(targetPhone)) {
            targetPhone = "null";
        }
        // The session phone always goes as the first argument, separate from the target phone.
        clockSquareRepository.getClockSquareList(SessionManager.phone, targetPhone, channel, pageSize, pageIndex, this);
    }

    public void deletePunchCard(String punchCardId) {
        clockSquareRepository.deletePunchClock(SessionManager.phone, punchCardId, this);
    }

    public void likePunchCard(String punchCardId, String ownerPhone) {
        clockSquareRepository.punchClockLike(punchCardId, SessionManager.phone, ownerPhone, this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskFlag) {
        // Every result calls hideLoading first, including flags that match no case.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
        switch (taskFlag) {
            case 1:
                ClockSquareListBean bean = (ClockSquareListBean) result.getResult();
                if (viewRef != null && viewRef.get() != null && bean != null) {
                    // The list is shown with the page it was loaded for; a null bean skips this,
                    // though hideLoading has already run.
                    viewRef.get().showClockList(bean.getFindForJdbc(), pageIndex);
                }
                break;
            case 2:
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showLikeSuccess();
                }
                break;
            case 3:
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showRefreshDone();
                }
                break;
            case 30:
                // Only this case guards result itself; a present wrapper with a null bean still
                // reaches showUserDetails.
                if (result != null) {
                    UserDetailsBean clockDetailsBean = (UserDetailsBean) result.getResult();
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().showUserDetails(clockDetailsBean);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int taskFlag) {
        // Undoes the increment of a failed next-page request so a retry asks for the same page;
        // page 1 is never lowered. Example: a request for page 4 fails and pageIndex goes back to
        // 3.
        if (taskFlag == 1 && pageIndex > 1) {
            pageIndex -= 1;
        }
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    @Override
    public void onError(ResultWrapper result,int taskFlag) {
        // Same rollback as onFailure, so an error and a failure leave pageIndex alike.
        if (taskFlag == 1 && pageIndex > 1) {
            pageIndex -= 1;
        }
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }

    /**
     * 搜索用户
     */
    public void searchSquare(String str) {
        // Reads viewRef without the checks the callbacks use, so a view must be attached before
        // calling.
        viewRef.get().showLoading();
        // A new FeedbackApi is made on each search, yet its result still comes back to this
        // presenter's callbacks.
        new FeedbackApi().plusLearningPartner(SessionManager.phone, str, this);
    }

    /**
     * 点击搜索列表进入用户详情
     */
    public void loadSquareDetails(String phone) {
        viewRef.get().showLoading();
        clockSquareRepository.getTimeClockUserDetails(SessionManager.phone, phone, this);
    }

}
