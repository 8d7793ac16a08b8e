/*
 * Fetches the star-coin balance for the session phone, shows it on the view, and opens an
 * about-style dialog on request. Every callback hides loading when a view is attached, and only
 * request code 1 passes data on.
 */
package app.presenter;

import app.api.ExchangeApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.AboutUsDialog;
import app.api.UserApi;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.StarcoinView;
import com.zennoria.myStudyroom.bean.StarcoinBalanceBean;

/**
 * 星币余额
 */

public class StarcoinBalancePresenter extends ContextRef<StarcoinView> implements ResponseCallback {

    /**
     * Created lazily by the first showServiceDialog call and reused after that, so it is built
     * once per presenter.
     */
    public AboutUsDialog dialog = null;

    public ExchangeApi incomeRepository = new ExchangeApi();

    public void loadBalance() {
        // Needs an attached view. The callbacks below call hideLoading to pair with this call.
        ref.get().showLoading();
        incomeRepository.getStarcoinBalance(SessionManager.phone, this);
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
        switch (requestCode) {
            case 1: {
                if (result != null) {
                    // The payload is not null-checked here, so showStarcoinBalance may receive
                    // null.
                    StarcoinBalanceBean data = (StarcoinBalanceBean) result.getResult();
                    if (ref != null && ref.get() != null) {
                        ref.get().showStarcoinBalance(data);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    public void showServiceDialog() {
        if (dialog == null) {
            // The dialog gets its own UserApi and a fixed key string.
            dialog = new AboutUsDialog(context, new UserApi(), "xbsm");
        }
        dialog.show();
    }
}
