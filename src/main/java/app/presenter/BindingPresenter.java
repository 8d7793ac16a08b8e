/*
 * Drives a binding-state screen. It requests the star-coin balance and the bound withdrawal
 * accounts, submits account bindings, and routes every reply back through its own onSuccess,
 * onError and onFailure by request code. All requests except bindWechat show the view's loading
 * state first, and every callback hides it before branching. Binding requests sent with codes 2
 * and 4 end by calling requestBindingList, so the displayed list is refetched after a bind.
 * Callbacks check ref and ref.get() for null, so a reply that arrives when ref yields no view is
 * dropped.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.BindingStateBean;
import com.zennoria.myStudyroom.bean.BindingStateListBean;
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;

import app.api.CommentApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.AboutUsDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.api.UserApi;
import app.util.ToastUtil;
import app.view.BindingStateView;

import java.util.List;
import java.util.Map;

public class BindingPresenter extends ContextRef<BindingStateView> implements ResponseCallback {
    /**
     * Shared by all requests. This presenter is passed as the callback, so the request code
     * decides which onSuccess branch handles the reply.
     */
    public CommentApi repository;
    public AboutUsDialog dialog = null;

    public BindingPresenter() {
        repository = new CommentApi();
    }

    public void requestBalance() {
        ref.get().showLoading();
        repository.getStarcoinBalance(SessionManager.phone, this);
    }


    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();
        // Codes 2 and 4 are the ones bindWechat and bindAccount pass explicitly. A code with no
        // case only hides the loading state.
        switch (requestCode) {
            case 0:
                if (result != null) {
                    StarcoinBalanceBean starcoinBalanceBean = (StarcoinBalanceBean) result.getResult();
                    if (ref != null && ref.get() != null)
                        ref.get().showStarcoinBalance(starcoinBalanceBean);
                }
                break;

            // A successful account bind (code 4 from bindAccount) shows no message; it only
            // refetches the binding list.
            case 4:
                requestBindingList();
                break;

            case 3:
                if (ref != null && ref.get() != null)
                    ref.get().onNext();
                break;

            case 1:
                if (result != null) {
                    BindingStateListBean bindingStateListBean = (BindingStateListBean) result.getResult();
                    if (bindingStateListBean != null) {
                        // Only the list from getFindForJdbc reaches the view. A null result or a
                        // null wrapper skips showBindingStateList.
                        List<BindingStateBean> list = bindingStateListBean.getFindForJdbc();
                        if (ref != null && ref.get() != null)
                            ref.get().showBindingStateList(list);
                    }
                }
                break;

            // A WeChat bind (code 2) shows the server's message centered and then refetches the
            // list. A null result skips only the toast.
            case 2:
                if (result != null)
                    ToastUtil.showCenterMessage(context, result.getMessage());
                requestBindingList();
                break;
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();

        // Code 4 refetches the list even on error, so after bindAccount the list is refreshed
        // whatever the outcome. A failed bindWechat (code 2) only hides loading.
        switch (requestCode) {
            case 4:
                requestBindingList();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();

        switch (requestCode) {
            case 4:
                requestBindingList();
                break;
        }
    }

    /**
     * The view is checked before showLoading, so this does not throw when a callback calls it
     * after ref stops yielding a view.
     */
    public void requestBindingList() {
        if (ref != null && ref.get() != null)
            ref.get().showLoading();
        repository.getWithdrawalAccount(SessionManager.phone, this);
    }

    /**
     * Creates the dialog on first use with a fixed key string, then reuses it, so repeated calls
     * show the same instance.
     */
    public void showBindingDialog() {
        if (dialog == null) {
            dialog = new AboutUsDialog(context, new UserApi(), "txxz");
        }
        dialog.show();
    }

    /**
     * Takes the map's "openid" entry as the second account argument and "name" as the name
     * argument. It passes "1" as the sixth argument and request code 2, and shows no loading
     * state.
     */
    public void bindWechat(Map<String, String> map, String openId) {
        String ava = map.get("iconurl");
        String unionid = map.get("openid");
        String name = map.get("name");
        repository.bindPayAccount(SessionManager.phone,
                unionid, openId, name, "null", "1", this, 2);
    }

    /**
     * Forwards phone, code and password, in that order, after the session phone. It sends "0"
     * where bindWechat sends "1" and uses request code 4, so both success and error refetch the
     * list.
     */
    public void bindAccount(String phone, String password, String code) {
        ref.get().showLoading();
        repository.bindPayAccount(SessionManager.phone,
                phone, code, password, "null", "0", this, 4);
    }

    public void bindByCode(String invital_code, String user_code) {
        ref.get().showLoading();
        // Sends the session phone and both codes. The reply is handled by whatever request code
        // the repository call carries.
        repository.withdrawal(SessionManager.phone, invital_code, user_code, this);
    }
}
