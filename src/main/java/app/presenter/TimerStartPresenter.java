/*
 * Starts a study timer for the session phone with the given start value. When the server returns a
 * StartTimerBean, its timestudy id is shown as text on the view. The inline callback is the only
 * consumer of the response, and failure and error pass no message to the view.
 */
package app.presenter;

import app.api.SearchApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.TextView2;
import com.zennoria.myStudyroom.bean.StartTimerBean;

/**
 * 开启计时器处理
 *
 */

public class TimerStartPresenter extends BasePresenter<TextView2> {

    public SearchApi timerRepository = new SearchApi();

    public void startTimer(String startload) {
        // Needs an attached view. Every callback path calls hideLoading to pair with this call.
        viewRef.get().showLoading();
        timerRepository.startTiming(SessionManager.phone, startload,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(ResultWrapper result, int requestCode) {
                        // A detached view ends the success path before anything else, so the
                        // result is never read.
                        if (viewRef == null || viewRef.get() == null) {
                            return;
                        }
                        viewRef.get().hideLoading();
                        // Only a non-null payload updates the text. hideLoading has already run
                        // either way.
                        StartTimerBean data = (StartTimerBean) result.getResult();
                        if (data != null) {
                            viewRef.get().showText(data.getTimestudyId());
                        }
                    }

                    @Override
                    public void onError(ResultWrapper result, int requestCode) {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(int requestCode) {
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().hideLoading();
                        }
                    }
                });
    }
}
