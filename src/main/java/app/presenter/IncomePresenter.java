/*
 * Loads pages of three kinds of income-related records, each through its own ExchangeApi call, and
 * hands the two totals, the item list and the current page to the view. The three loaders share
 * one pageNum and one callback. onSuccess handles request codes 2, 3 and 5 the same way, parsing
 * each into an IncomeRecordBean. showRejectReason opens a one-button dialog with the given text.
 */
package app.presenter;

import app.api.ExchangeApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.dialog.ConfirmDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.IncomeView;
import com.zennoria.myStudyroom.bean.IncomeRecordBean;
import com.zennoria.myStudyroom.bean.IncomeRecordItem;

import java.util.List;

/**
 * 收入记录
 */

public class IncomePresenter extends BasePresenter<IncomeView> implements ResponseCallback {

    /**
     * Shared by all three loaders, so a non-refresh call made after a different loader continues
     * from that loader's page. Pass refresh as true when switching record type.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    public ExchangeApi repository = new ExchangeApi();

    /**
     * Each loader dereferences viewRef without a check and needs an attached view. refresh resets
     * to page 1, and otherwise the page moves up by one.
     */
    public void loadStarcoinRecords(boolean refresh) {
        viewRef.get().hideLoading();
        pageNum = refresh ? 1 : pageNum + 1;
        repository.getExchangeRecordList(SessionManager.phone, pageSize, pageNum, this);
    }

    public void loadMoneyRecords(boolean refresh) {
        viewRef.get().hideLoading();
        pageNum = refresh ? 1 : pageNum + 1;
        repository.getIncomeRecordList(SessionManager.phone, pageSize, pageNum, this);
    }

    public void loadCashRecords(boolean refresh) {
        viewRef.get().hideLoading();
        pageNum = refresh ? 1 : pageNum + 1;
        repository.getWithdrawalRecordList(SessionManager.phone, pageSize, pageNum, this);
    }

    @Override
    public void onSuccess(final ResultWrapper result, int requestCode) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
        switch (requestCode) {
            case 2:
            case 3:
            case 5: {
                if (result != null) {
                    IncomeRecordBean data = (IncomeRecordBean) result.getResult();
                    if (data != null) {
                        String totalM = data.getMoneyStarcoin();
                        String totalS = data.getStarcoin();
                        List<IncomeRecordItem> items = data.getFindForJdbc();
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().showIncomeRecords(totalM, totalS, items, pageNum);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Stepping back, with a floor of 1, lets the next non-refresh call ask for the same page
        // again.
        if (pageNum > 1) {
            pageNum--;
        }
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    public void showRejectReason(String content) {
        ConfirmDialog dialog = new ConfirmDialog(context, "驳回原因", "我知道了", "", content, false);
        dialog.setShowTip(true);
        dialog.setHideCancel(true);
        dialog.setTipText("仍有疑问，可致电客服");
        dialog.show();
    }

}
