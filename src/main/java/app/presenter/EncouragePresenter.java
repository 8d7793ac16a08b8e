/*
 * Loads pages of received encourage records for a given type and passes the items, current page,
 * total count and summed star coins to the view. loadEncourage sets pageNum and issues the request
 * with this presenter as its callback. onSuccess handles request code 23, while failure and error
 * step pageNum back so the next load retries the same page. Every callback hides the loading
 * indicator when a view is attached.
 */
package app.presenter;

import app.api.RankApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.EncourageView;
import com.zennoria.myStudyroom.bean.EncourageInBean;
import com.zennoria.myStudyroom.bean.EncourageInListBean;

import java.util.List;

/**
 * 激励交易记录
 */

public class EncouragePresenter extends ContextRef<EncourageView> implements ResponseCallback {

    /**
     * Advanced before each request and stepped back when that request fails.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    public RankApi repository = new RankApi();

    /**
     * Needs an attached view, because showLoading is called without a check. Trace: a refresh
     * gives page 1, and two later non-refresh calls give 2 and 3. If page 3 fails, pageNum returns
     * to 2 and the next call asks for 3 again.
     */
    public void loadEncourage(String type, boolean refresh) {
        ref.get().showLoading();
        pageNum = refresh ? 1 : pageNum + 1;
        repository.getReceivedEncourageList(SessionManager.phone, type, pageNum, pageSize, this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
        // Only request code 23 is parsed. Any other code just hides loading.
        switch (requestCode) {
            case 23: {
                if (result != null) {
                    EncourageInListBean data = (EncourageInListBean) result.getResult();
                    if (data != null) {
                        List<EncourageInBean> items = data.getFindForJdbc();
                        int total = data.getNum();
                        double sum = data.getSumStarcoin();
                        if (ref != null && ref.get() != null) {
                            ref.get().showEncourage(items, pageNum, total, sum);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // The floor of 1 keeps a failed first page from leaving pageNum at 0.
        if (pageNum > 1) {
            pageNum--;
        }
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        if (pageNum > 1) {
            pageNum--;
        }
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    public void onInputChanged(String type) {

    }

    public void onTypeChanged(String type) {

    }
}
