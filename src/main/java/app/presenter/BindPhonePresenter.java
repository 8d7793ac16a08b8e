/*
 * Drives a phone-binding screen. requestSmsCode asks for a verification code and, on success,
 * starts a once-per-second countdown on a Handler created on the constructing thread, and each
 * remaining value is pushed to the view through showState. bindPhone sends the binding request
 * with this presenter as its callback. The countdown field is shared by the task and the success
 * callback, and detach clears the Handler so no tick outlives the view. setSubmitEnabled sets the
 * view's checked state from whether a tag is present.
 */
package app.presenter;

import android.os.Handler;
import android.text.TextUtils;

import app.api.CartApi;
import app.api.CourseApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ToastUtil;
import app.view.ToggleView;

/**
 * 绑定手机号码
 *
 */

public class BindPhonePresenter extends ContextRef<ToggleView> implements ResponseCallback {

    /**
     * Seconds left. It starts at 50 and ticks down to 0, and the task then resets it to 50 so the
     * next request starts again from the top.
     */
    public int countdown = 50;
    public Handler handler = new Handler();

    public CourseApi smsRepository = new CourseApi();
    public CartApi bindRepository = new CartApi();

    /**
     * Runs once per second while countdown stays positive. The reschedule happens before the ref
     * check, so ticking goes on even without a ref. Trace: the first run follows the initial
     * showState(50) at once and shows 49. The run that reaches 0 stops rescheduling, shows 0 and
     * resets to 50, about 49 seconds after the first run.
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
                ref.get().showState(countdown);
            } else {
                handler.removeCallbacks(countdownTask);
                if (ref == null) {
                    return;
                }
                ref.get().showState(countdown);
                countdown = 50;
            }
        }
    };

    public void setSubmitEnabled(String tag) {
        if (ref != null && ref.get() != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one unchecks the view, and any
            // other tag checks it.
            if (!TextUtils.isEmpty(tag)) {
                ref.get().setChecked(true);
            } else {
                ref.get().setChecked(false);
            }
        }
    }

    public void requestSmsCode(String phone) {
        smsRepository.getVerificationCode(phone, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int requestCode) {
                // handler is null after detach, so a code that arrives late starts no countdown.
                if (ref != null && ref.get() != null && handler != null) {
                    ref.get().showState(countdown);
                    // post runs the task at once rather than after a second, so the view sees 50
                    // and then 49 almost together.
                    handler.post(countdownTask);
                }
            }

            @Override
            public void onFailure(int requestCode) {

            }

            @Override
            public void onError(ResultWrapper result, int requestCode) {

            }
        });
    }

    @Override
    public void onError(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    @Override
    public void onFailure(int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    public void bindPhone(String phone, String vcode, String password) {
        // The session phone goes first and the phone argument fourth, followed by the fixed "0".
        // Results come back through this presenter's onSuccess, onFailure and onError.
        bindRepository.bindSocialAccount(SessionManager.phone, vcode,
                password, phone, "0", this);
    }

    @Override
    public void detach(ToggleView q) {
        // Passing null removes every pending countdown tick and message. Setting the handler to
        // null is what the success callback checks for.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onSuccess(ResultWrapper result, int requestCode) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
            // The server message is shown only on "200", but onUnboundSuccess runs for every result code.
            if (TextUtils.equals("200", result.getCode())) {
                ToastUtil.showCenterMessage(context, result.getMessage());
            }
            ref.get().onUnboundSuccess();
        }
    }
}
