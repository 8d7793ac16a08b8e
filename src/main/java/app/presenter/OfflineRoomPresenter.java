/*
 * Loads one offline room's details by queue id through a NoticeApi with itself as callback, and
 * hands a non-null result to the attached view; errors and failures are ignored.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;

import app.api.NoticeApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.view.OfflineRoomView;

public class OfflineRoomPresenter extends ContextRef<OfflineRoomView> implements ResponseCallback {
    public NoticeApi offlineRoomModel = new NoticeApi();

    public void loadRoomDetail(String queueId) {
        offlineRoomModel.getOfflineRoomDetail(queueId, this);
    }

    @Override
    public void onSuccess(ResultWrapper wrapper, int code) {
        if (wrapper.getResult() != null) {
            // The cast relies on getOfflineRoomDetail delivering an OfflineRoomDeatilBean.
            OfflineRoomDeatilBean bean = (OfflineRoomDeatilBean) wrapper.getResult();
            // The view is looked up after the result check, and nothing is shown if it is gone.
            OfflineRoomView view = ref != null ? ref.get() : null;
            if (view != null)
                view.showOfflineRoom(bean);
        }
    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void onError(ResultWrapper wrapper, int code) {

    }
}
