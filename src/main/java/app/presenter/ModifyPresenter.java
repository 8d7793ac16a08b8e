/*
 * Submits a new profile value through updateMyInfo with the fixed type "01". On success it
 * confirms with a toast, broadcasts the value on the default EventBus as a TitleHolder, and
 * signals the view.
 */
package app.presenter;

import app.api.UserApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ToastUtil;
import app.view.SignalView;
import app.model.TitleHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */

public class ModifyPresenter extends ContextRef<SignalView> {

    public UserApi userRepository = new UserApi();
    public final String codeType = "01";

    public void submitCode(final String code) {
        userRepository.updateMyInfo(SessionManager.phone, codeType, code,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(ResultWrapper result, int requestCode) {
                        // The toast, the event and the view signal all happen only while a view is
                        // attached, and the result code is not checked. Failure or error leave the
                        // screen as it is.
                        if (ref != null && ref.get() != null) {
                            ToastUtil.showCenterMessage(context, "操作成功");
                            EventBus.getDefault().post(new TitleHolder(code));
                            ref.get().onSignal();
                        }
                    }

                    @Override
                    public void onFailure(int requestCode) {

                    }

                    @Override
                    public void onError(ResultWrapper result, int requestCode) {

                    }
                });
    }
}
