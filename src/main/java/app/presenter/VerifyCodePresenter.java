/*
 * Handles a verification-code screen with one shared callback. requestSmsCode, bindPhone and
 * sendSms all call showLoading and report back to this presenter, and onSuccess picks the view
 * update by request code. Code 2 starts a once-per-second countdown on the Handler, code 1 shows
 * the empty state on "200", and code 5, which sendSms passes explicitly, calls showTotal(1).
 * Failure and error only hide loading, and detach clears the Handler.
 */
package app.presenter;

import android.os.Handler;
import android.text.TextUtils;

import app.api.CourseApi;
import app.api.TransferApi;
import app.api.UserApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.CryptoUtils;
import app.view.PagedView;

/**
 * 手机验证码
 *
 */

public class VerifyCodePresenter extends ContextRef<PagedView> implements ResponseCallback {

    public int countdown = 50;
    public Handler handler = new Handler();
    public CourseApi smsRepository = new CourseApi();
    public UserApi userRepository = new UserApi();

    /**
     * Reschedules before checking ref, so ticks continue without a view. Trace from showPage(50):
     * the first run shows 49 at once, then one value appears per second down to 0. At 0 the task
     * stops and resets countdown to 50.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                handler.postDelayed(countdownTask, 1000);
                if (ref == null) {
                    return;
                }
                ref.get().showPage(countdown);
            } else {
                handler.removeCallbacks(countdownTask);
                if (ref == null) {
                    return;
                }
                ref.get().showPage(countdown);
                countdown = 50;
            }
        }
    };

    public void requestSmsCode(String phone) {
        // showLoading is called without a check here and in bindPhone and sendSms, so each one
        // needs an attached view.
        ref.get().showLoading();
        smsRepository.getVerificationCode(phone, this);
    }

    public void bindPhone(String phone, String code) {
        ref.get().showLoading();
        // Here the phone argument goes through CryptoUtils.encrypt and the code is sent as given,
        // alongside the session phone.
        userRepository.resetPassword(SessionManager.phone,
                CryptoUtils.encrypt(phone), code, this);
    }

    public void updateSubmitState(String phone, String vcode) {
        if (ref != null && ref.get() != null) {
            // Both fields must be non-null and non-empty. An empty code with a filled phone gives
            // setHasMore(false).
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vcode)) {
                ref.get().setHasMore(false);
            } else {
                ref.get().setHasMore(true);
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    @Override
    public void detach(PagedView n) {
        // Passing null removes every pending tick. Case 2 checks the handler for null, so a late
        // success starts no countdown.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        switch (requestCode) {
            case 1: {
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                }
                if (result != null) {
                    // Only a "200" code reaches showEmpty. Every result hides the loading
                    // indicator.
                    if ("200".equals(result.getCode())) {
                        if (ref != null && ref.get() != null) {
                            ref.get().showEmpty();
                        }
                    }
                }
                break;
            }
            case 2: {
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                    ref.get().showPage(countdown);
                    if (handler != null) {
                        handler.post(countdownTask);
                    }
                }
                break;
            }
            case 5: {
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                    ref.get().showTotal(1);
                }
                break;
            }
        }
    }

    public void sendSms(String value, String currency, String phone, boolean correctPhone) {
        ref.get().showLoading();
        // correctPhone true sends "1" and false sends "0". "20" is a fixed argument, and 5 is the
        // request code that routes the reply to case 5.
        String flag = correctPhone ? "1" : "0";
        TransferApi transferApi = new TransferApi();
        transferApi.bindPayAccount(SessionManager.phone, value, "20", currency, phone, flag, this, 5);
    }
}
