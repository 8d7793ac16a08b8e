package app.view;

import com.zennoria.myStudyroom.bean.WalletBean;

/**
 * Callbacks to render a WalletBean and to show and hide loading.
 */
public interface WalletView {
    void showLoading();

    void showWallet(WalletBean wallet);

    void hideLoading();
}
