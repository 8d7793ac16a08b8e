/*
 * Loads the user's wallet for a WalletView and opens a lazily built notice dialog. loadBalance
 * does nothing without a session phone. Otherwise it shows loading, and its anonymous callback
 * hides loading and passes the WalletBean on success, or only hides loading on error or failure.
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.WalletBean;

import app.api.FavoriteApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.AboutUsDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.api.UserApi;
import app.view.WalletView;

public class WalletPresenter extends ContextRef<WalletView> {
    public FavoriteApi repository;
    public AboutUsDialog dialog = null;

    public WalletPresenter() {
        repository = new FavoriteApi();
    }

    public void loadBalance() {
        // Returns before showLoading, so an empty phone leaves the view untouched.
        if (TextUtils.isEmpty(SessionManager.phone))
            return;
        if (ref != null && ref.get() != null)
            ref.get().showLoading();
        repository.getMyWallet(SessionManager.phone, new ResponseCallback<WalletBean>() {
            @Override
            public void onSuccess(ResultWrapper<WalletBean> result, int requestCode) {
                // A null result skips both calls and leaves the loading state shown.
                if (result != null) {
                    if (ref != null && ref.get() != null) {
                        ref.get().hideLoading();
                        ref.get().showWallet(result.getResult());
                    }

                }
            }

            @Override
            public void onError(ResultWrapper<WalletBean> result, int requestCode) {
                if (ref != null && ref.get() != null)
                    ref.get().hideLoading();
            }

            @Override
            public void onFailure(int requestCode) {
                if (ref != null && ref.get() != null)
                    ref.get().hideLoading();
            }
        });
    }

    public void showWalletDialog() {
        // Built on first call with a fixed key string and a new UserApi, then reused.
        if (dialog == null) {
            dialog = new AboutUsDialog(context, new UserApi(), "ndsm");
        }
        dialog.show();
    }
}
