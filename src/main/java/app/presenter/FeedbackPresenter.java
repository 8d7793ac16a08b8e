/*
 * Sends a study target and a time table for the session phone to updateMyInfo as one message of
 * type "05". On success it shows the server's message as a toast, posts the two values on the
 * EventBus, and asks the RefreshCallback to refresh. Failure and error responses are ignored.
 */
package app.presenter;

import app.api.UserApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.model.StringPair;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ToastUtil;
import app.view.RefreshCallback;
import org.greenrobot.eventbus.EventBus;

/**
 * 反馈
 */
public class FeedbackPresenter extends ContextRef<RefreshCallback> {
    public final String msgType = "05";  //意见反馈类型 05：意见反馈

    public UserApi api = null;

    public FeedbackPresenter() {
        api = new UserApi();
    }

    public void submitStudyTarget(String target, String timeTable) {
        StringBuffer sb = new StringBuffer();
        // The target and the time table are joined with "@|", so target "qq1" and time table "slow"
        // are sent as "qq1@|slow".
        sb.append(target);
        sb.append("@|");
        sb.append(timeTable);

        api.updateMyInfo(SessionManager.phone, msgType, sb.toString(), new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int code) {
                ToastUtil.showCenterMessage(context, result.getMessage());
                // The posted pair holds target and time table separately, not the joined string
                // that was sent.
                EventBus.getDefault().post(new StringPair(target, timeTable));
                // Both ref and the object it returns are checked, since the view may be gone when
                // the response arrives.
                if (ref != null && ref.get() != null) {
                    ref.get().onRefreshed();
                }
            }

            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onError(ResultWrapper result, int code) {

            }
        });
    }
}
