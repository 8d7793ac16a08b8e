/*
 * Loads one page of bills for the phone held in SessionManager and shows it in the attached view,
 * which is checked for null before each call. The presenter is its own PointApi callback, so the
 * pageNum that loadBills sets is the one that onSuccess reports. Both failure paths go through
 * failed().
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.BillBean;
import com.zennoria.myStudyroom.bean.BillListBean;

import app.api.PointApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.BillListView;

import java.util.List;

/**
 * 账单列表: type 0 the niudun details (request code 1), any other type the bills (request code 3),
 * paged.
 */
public class BillListPresenter extends ContextRef<BillListView> implements ResponseCallback {

    public int pageNum = 1;
    public int pageSize = 20;

    public PointApi repository = new PointApi();

    public void loadBills(boolean refresh, int type) {
        // The page advances before the request is sent; a failed later page goes back one.
        pageNum = refresh ? 1 : pageNum + 1;
        if (type == 0) {
            repository.getBillList(SessionManager.phone, pageSize, pageNum, this);
        } else {
            repository.getMoneyBillList(SessionManager.phone, pageSize, pageNum, this);
        }
    }

    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        // Stays null if the result or its data is missing; the view then gets null, not an empty
        // list.
        List<BillBean> bills = null;
        if (result != null) {
            BillListBean data = (BillListBean) result.getResult();
            if (data != null) {
                bills = data.getFindForJdbc();
            }
        }
        if (ref != null && ref.get() != null) {
            ref.get().showBills(bills, pageNum);
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        failed();
    }

    @Override
    public void onFailure(int requestCode) {
        failed();
    }

    private void failed() {
        // Example: loading more after page 3 asks for page 4; a failure sets it back to 3, so the
        // next load asks for 4 again.
        if (pageNum > 1) {
            pageNum--;
        }
        if (ref != null && ref.get() != null) {
            ref.get().onError();
        }
    }
}
