/*
 * Runs a five-step countdown and loads agreement text for a RefreshView. startCountdown posts
 * countdownTask on handler, which reschedules itself every second and reports the remaining count
 * through showErrorCode until detach cancels it. loadAgreement asks ReportApi for a clause by
 * index and hands its HTML link to showMessage, or calls onError on an error or failure.
 */
package app.presenter;

import android.os.Handler;

import com.zennoria.myStudyroom.bean.AgreeBean;

import app.api.ReportApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.view.RefreshView;

public class AgreementPresenter extends ContextRef<RefreshView> {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter, and countdownTask runs on that thread.
     */
    public Handler handler = new Handler();
    public ReportApi agreementRepository;
    public int countdown = 5;

    public AgreementPresenter() {
        agreementRepository = new ReportApi();
    }

    /**
     * Each call starts its own self-rescheduling chain on the shared countdown field, so two calls
     * tick it down twice per second.
     */
    public void startCountdown() {
        handler.post(countdownTask);
    }

    @Override
    public void detach(RefreshView proxy) {
        // A null token removes every pending post, which stops countdownTask; because handler is
        // then null, the presenter cannot be restarted.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public int getCountdown() {
        return countdown;
    }

    public void loadAgreement(String index) {
        agreementRepository.getServiceClause(index, new ResponseCallback<AgreeBean>() {
            @Override
            public void onSuccess(ResultWrapper<AgreeBean> resultWrapper, int flag) {
                if (resultWrapper == null) return;
                AgreeBean content = resultWrapper.getResult();
                if (null == content) {
                    return;
                }

                String htmlStr = content.getHtmlurl();
                if (ref != null && ref.get() != null) {
                    ref.get().showMessage(htmlStr);
                }
            }

            @Override
            public void onError(ResultWrapper<AgreeBean> resultWrapper, int resultCode) {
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

    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Decrement first: starting from 5, the view sees 4, 3, 2 and 1 at one-second steps,
            // then 0, after which nothing is rescheduled.
            countdown--;
            if (countdown > 0) {
                handler.postDelayed(countdownTask, 1000);
                if (ref == null) {
                    return;
                }
                ref.get().showErrorCode(countdown);
            } else {
                if (ref == null) {
                    return;
                }
                ref.get().showErrorCode(countdown);
            }
        }
    };
}
