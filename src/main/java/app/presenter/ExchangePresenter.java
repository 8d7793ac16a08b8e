/*
 * Backs a star-coin exchange screen. It fetches the balance and an exchange activity item and
 * redeems exchange codes, and all three answer to this presenter's callbacks. Every callback hides
 * the view's loading state first; onSuccess then picks a view method by request code.
 * requestExchange is the only call here that sets its code explicitly (30), which the showHuodong
 * branch matches. The notice dialog is built once and reused.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;

import app.api.ExchangeApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.AboutUsDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.api.UserApi;
import app.view.StarcoinHuodongView;

public class ExchangePresenter extends ContextRef<StarcoinHuodongView> implements ResponseCallback {
    public ExchangeApi repository;
    public AboutUsDialog dialog = null;

    public ExchangePresenter() {
        repository = new ExchangeApi();
    }

    /**
     * showLoading runs without a null check, so a view must be attached before this is called.
     */
    public void requestBalance() {
        ref.get().showLoading();
        repository.getStarcoinBalance(SessionManager.phone, this);
    }


    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();
        // Only codes 1, 4 and 30 have branches. Any other code gets only the hideLoading call
        // above.
        switch (requestCode) {
            case 1:
                if (result != null) {
                    StarcoinBalanceBean starcoinBalanceBean = (StarcoinBalanceBean) result.getResult();
                    if (ref != null && ref.get() != null)
                        ref.get().showStarcoinBalance(starcoinBalanceBean);
                }
                break;

            case 4:
                if (ref != null && ref.get() != null)
                    ref.get().showEmpty();
                break;

            case 30:
                if (result != null) {
                    // The result is cast to HuodongBean, so code 30 has to carry a reply of that
                    // type.
                    HuodongBean huodongBean = (HuodongBean) result.getResult();
                    if (ref != null && ref.get() != null)
                        ref.get().showHuodong(huodongBean);
                }
                break;
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();
    }

    @Override
    public void onFailure(int requestCode) {
        if (ref != null && ref.get() != null)
            ref.get().hideLoading();
    }

    public void requestExchange() {
        // Uses the fixed key "duihuan" and request code 30. It shows no loading state, though the
        // reply still hides it.
        repository.getActivityShow("duihuan", this, 30);
    }

    public void requestExchangeByCode(String code) {
        ref.get().showLoading();
        // Forwards the session phone and the entered code. The reply is handled by its request
        // code in onSuccess.
        repository.exchangeNiudun(SessionManager.phone, code, this);
    }

    public void showNoticeDialog() {
        // Created on first call with a fixed key string and a new UserApi, then reused.
        if (dialog == null) {
            dialog = new AboutUsDialog(context, new UserApi(), "dhsm");
        }
        dialog.show();
    }
}
