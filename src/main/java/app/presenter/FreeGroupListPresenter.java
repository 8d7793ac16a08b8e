/*
 * Loads the list of free-study groups through ServiceApi and passes the groups, together with the
 * bean's second content list, to the attached FreeStudyGroupView. loadFreeStudyGroups shows
 * loading and registers this presenter as the callback. onSuccess hides loading and acts only on
 * task id 1.
 */
package app.presenter;

import app.api.ServiceApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.view.FreeStudyGroupView;
import com.zennoria.myStudyroom.bean.FreeStudyContentBean;
import com.zennoria.myStudyroom.bean.FreeStudyGroupBean;
import com.zennoria.myStudyroom.bean.FreeStudyGroupListBean;

import java.util.List;

/**
 * 自由学习组列表 Presenter
 */
public class FreeGroupListPresenter extends BasePresenter<FreeStudyGroupView> implements ResponseCallback {
    public ServiceApi model;

    public FreeGroupListPresenter() {
        model = new ServiceApi();
    }

    /**
     * Requires an attached view, since viewRef.get() is called with no null check before the
     * request.
     */
    public void loadFreeStudyGroups() {
        viewRef.get().showLoading();
        model.getFreeStudyGroupList(this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskId) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
        switch (taskId) {
            // A null bean skips showFreeStudyGroups, so only hideLoading reaches the view; both
            // lists go to the view in a single call.
            case 1:
                FreeStudyGroupListBean bean = (FreeStudyGroupListBean) result.getResult();
                if (null != bean) {
                    List<FreeStudyGroupBean> freeStudyGroupBeans = bean.getFindForJdbc();
                    List<FreeStudyContentBean> promoList = bean.getFindForJdbc2();
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().showFreeStudyGroups(freeStudyGroupBeans,promoList);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int taskId) {

    }

    @Override
    public void onError(ResultWrapper result, int taskId) {

    }
}
