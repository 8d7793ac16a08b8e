/*
 * Manages third-party account binding. loadBindingState fetches the current bindings, and
 * bindThirdPartyAccount sends a bind request built from a login result map, both with this
 * presenter as callback. onSuccess tells the two apart by request code. Code 1 shows the state
 * list, and code 2 shows the server message on "200" and calls onUnbind.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.CartApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.AnalyticsTracker;
import app.util.ToastUtil;
import app.view.BindingView;
import com.zennoria.myStudyroom.bean.BindingStateListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定第三方账号
 */

public class ThirdPartyBindPresenter extends ContextRef<BindingView> implements ResponseCallback {

    public CartApi repository = new CartApi();

    public void loadBindingState() {
        // No loading indicator is shown here, though the callbacks still call hideLoading.
        repository.getBindingState(SessionManager.phone, this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        switch (requestCode) {
            case 1: {
                BindingStateListBean data = (BindingStateListBean) result.getResult();
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                    ref.get().showBindingStates(data);
                }
                break;
            }
            case 2: {
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                    // The message toast needs "200", but onUnbind runs for any code once a view is
                    // attached.
                    if (TextUtils.equals("200", result.getCode())) {
                        ToastUtil.showCenterMessage(context, result.getMessage());
                    }
                    ref.get().onUnbind();
                }
                break;
            }
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    @Override
    public void onFailure(int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    public void bindThirdPartyAccount(Map<String, String> result, String tag) {
        // Keys missing from the map give null values. The request sends the session phone, icon
        // URL, union id, tag and name, plus the fixed strings "null" and "1". The analytics event
        // carrying the name is logged right after the request is issued, before any response
        // arrives.
        String imgUrl = result.get("iconurl");
        String openId = result.get("unionid");
        String nickname = result.get("name");
        repository.bindSocialAccount(SessionManager.phone, imgUrl, openId, tag,
                nickname, "null", "1", this);
        Map<String, String> param = new HashMap<>();
        param.put("name", result.get("name"));
        AnalyticsTracker.onEvent(context, param, ThirdPartyBindPresenter.class.getSimpleName(), "BlindPhone");
    }
}
