/*
 * Pages through study subsidy records through MessageApi and also sends a search and a keyword
 * request, all answered through the same callbacks. load moves pageNum and requests that page.
 * onSuccess hides loading and hands the view both lists of the bean along with pageNum. A failed
 * page request moves pageNum back and calls the view's onError.
 */
package app.presenter;

import app.api.MessageApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.SubsidyPmView;
import com.zennoria.myStudyroom.bean.StudySubsidyPmListBean;
import com.zennoria.myStudyroom.bean.UserDetailsBean;

public class StudySubsidyPresenter extends ContextRef<SubsidyPmView> implements ResponseCallback {
    /**
     * Each request asks for 20 entries, and pageNum counts from 1.
     */
    public int pageSize = 20;
    public int pageNum = 1;
    public MessageApi model;

    public StudySubsidyPresenter() {
        model = new MessageApi();
    }

    /**
     * A pull-to-refresh restarts at page 1; any other call asks for the next page. pageNum moves
     * before any response arrives, and a failed load-more steps it back.
     */
    public void load(boolean isPtr) {
        if (isPtr) {
            pageNum = 1;
        } else {
            pageNum = pageNum + 1;
        }
        // Precondition: a view is attached, since ref.get() is used directly. showLoading runs
        // before each request, and hideLoading (onError on a failure) runs on every outcome.
        ref.get().showLoading();
        model.getStudySubsidyPmList(SessionManager.phone, pageSize, pageNum, this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskId) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
        switch (taskId) {
            case 1: // 分页查询补贴明细
                StudySubsidyPmListBean bean = (StudySubsidyPmListBean) result.getResult();
                if (ref != null && ref.get() != null && null != bean) {
                    ref.get().showSubsidyPmList(bean.getFindForJdbc1());
                    // Receives pageNum, which is 1 after a refresh and higher after each
                    // load-more.
                    ref.get().showSubsidyPm(bean.getFindForJdbc(), pageNum);
                }
                break;
            // Task 30 delivers a UserDetailsBean, which is passed to the view even when it is
            // null.
            case 30:
                if (null != result) {
                    final UserDetailsBean rb = (UserDetailsBean) result.getResult();
                    if (ref != null && ref.get() != null) {
                        ref.get().showUserDetails(rb);
                    }
                }
        }
    }

    @Override
    public void onFailure(int taskId) {
        // Example: a load-more from page 2 to page 3 that fails moves pageNum back to 2. A failed
        // refresh leaves it at 1, so it never drops to 0.
        if (taskId == 1 && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        if (ref != null && ref.get() != null) {
            ref.get().onError();
        }
    }

    @Override
    public void onError(ResultWrapper result, int taskId) {
        if (taskId == 1 && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        if (ref != null && ref.get() != null) {
            ref.get().onError();
        }
    }

    // 搜索
    public void search(String reason) {
        ref.get().showLoading();
        model.getTimeClockUserDetails(SessionManager.phone, reason, this);
    }

    /**
     * Sends the reason with the session phone through plusLearningPartner; the reply arrives in
     * the shared onSuccess under its task id.
     */
    public void removeByKeyword(String reason) {
        if (ref != null && ref.get() != null) {
            ref.get().showLoading();
        }
        model.plusLearningPartner(SessionManager.phone, reason, this);
    }
}
