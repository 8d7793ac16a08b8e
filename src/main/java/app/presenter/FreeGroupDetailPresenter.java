/*
 * Fetches the details of one free-study group through ServiceApi and passes the decoded pieces to
 * the attached FreeStudyView. loadDetail shows the loading indicator and registers this presenter
 * as the callback. The response then comes back through onSuccess, which hides loading and acts on
 * the task id.
 */
package app.presenter;

import app.api.ServiceApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.view.FreeStudyView;
import com.zennoria.myStudyroom.bean.FreeGroupDetailsBean;
import com.zennoria.myStudyroom.bean.FreeGroupItemBean;
import com.zennoria.myStudyroom.bean.FreeStudyContentBean;

import java.util.List;

/**
 * 自由学习组详情 Presenter
 */
public class FreeGroupDetailPresenter extends ContextRef<FreeStudyView> implements ResponseCallback {
    public ServiceApi model;

    public FreeGroupDetailPresenter() {
        model = new ServiceApi();
    }

    /**
     * Precondition: a view must be attached, because ref.get() is dereferenced with no check
     * before the request is sent.
     */
    public void loadDetail(String serviceId) {
        ref.get().showLoading();
        model.getFreeGroupDetail(serviceId, this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskId) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
        switch (taskId) {
            // Task id 2 is the detail response. Any other id skips the switch, so the view only
            // gets hideLoading, and a null bean likewise leaves the view unchanged.
            case 2: // 获取自由学习组详情
                FreeGroupDetailsBean bean = (FreeGroupDetailsBean) result.getResult();
                if (null != bean) {
                    List<FreeGroupItemBean> freeGroupItemBeans = bean.getRoomList();
                    List<FreeStudyContentBean> freeStudyContentBeans = bean.getFindForJdbc();
                    if (ref != null && ref.get() != null) {
                        ref.get().showFreeStudy(bean.getStudynum(), freeGroupItemBeans,freeStudyContentBeans);
                    }
                }
                break;
        }
    }

    /**
     * Failures and errors are ignored, so the view gets no callback and hideLoading is not called.
     */
    @Override
    public void onFailure(int taskId) {

    }

    @Override
    public void onError(ResultWrapper result, int taskId) {

    }
}
