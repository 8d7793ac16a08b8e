/*
 * Loads one bill's details by id through PointApi and passes the result object to the
 * BillDetailsView, or calls its onError on an error or failure response.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.BillDetailsBean;

import app.api.PointApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.view.BillDetailsView;

public class BillDetailsPresenter extends ContextRef<BillDetailsView> {

    public PointApi billRepository;

    public BillDetailsPresenter() {
        billRepository = new PointApi();
    }

    public void loadBillDetails(String id) {
        billRepository.getBillDetails(id, new ResponseCallback<BillDetailsBean>() {

            @Override
            public void onSuccess(ResultWrapper<BillDetailsBean> resultWrapper, int flag) {
                // Only the wrapper is checked, so a null result inside it still reaches
                // showBillDetails; a missing view drops the response.
                if (resultWrapper == null || ref == null || ref.get() == null) {
                    return;
                }
                ref.get().showBillDetails(resultWrapper.getResult());
            }

            @Override
            public void onError(ResultWrapper<BillDetailsBean> resultWrapper, int resultCode) {
                // onError and onFailure both map to the same view call, so the view cannot tell
                // the two apart.
                if (ref != null && ref.get() != null) {
                    ref.get().onError();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (ref != null && ref.get() != null) {
                    ref.get().onError();
                }
            }
        });
    }

}
