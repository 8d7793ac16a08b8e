/*
 * Backs a phone-binding form. requestSmsCode asks for a verification code and, on success, starts
 * a once-per-second countdown shown through showCount. updateSubmitState enables submit only when
 * all fields are filled, and bindPhone sends the new phone, the encrypted code and the password.
 * The countdown field is shared between the task and the success callback, and detach clears the
 * Handler so no tick runs after the view leaves.
 */
package app.presenter;

import android.os.Handler;
import android.text.TextUtils;

import app.api.CourseApi;
import app.api.UserApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.CryptoUtils;
import app.view.CountView;

/**
 * 绑定手机
 *
 */

public class PhoneBindFormPresenter extends ContextRef<CountView> {

    public int countdown = 50;
    public Handler handler = new Handler();
    public CourseApi smsRepository = new CourseApi();
    public UserApi userRepository = new UserApi();

    /**
     * Unlike the success callback, this task calls ref.get() without a check, so the view must
     * stay attached while ticks are pending, and detach removes them. Trace: after showCount(50)
     * the task runs at once and shows 49. It then shows one value per second down to 0, when it
     * stops rescheduling and resets countdown to 50.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                handler.postDelayed(countdownTask, 1000);
                ref.get().showCount(countdown);
            } else {
                handler.removeCallbacks(countdownTask);
                ref.get().showCount(countdown);
                countdown = 50;
            }
        }
    };

    public void requestSmsCode(String phone) {
        smsRepository.getVerificationCode(phone, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int requestCode) {
                if (handler != null && ref != null && ref.get() != null) {
                    ref.get().showCount(countdown);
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

    /**
     * Only the code goes through CryptoUtils.encrypt. The session phone, the new phone and the
     * password are sent as given. A "200" result calls showEmpty, and any other code, failure or
     * error changes nothing.
     */
    public void bindPhone(String phone, String code, String password) {
        userRepository.updatePhone(SessionManager.phone, phone,
                CryptoUtils.encrypt(code), password, new ResponseCallback() {
                    @Override
                    public void onSuccess(ResultWrapper result, int requestCode) {
                        if (result != null) {
                            if ("200".equals(result.getCode())) {
                                if (ref != null && ref.get() != null) {
                                    ref.get().showEmpty();
                                }
                            }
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
    public void detach(CountView n) {
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
    /**
     * A null or empty value in any of the three fields disables submit. For example, phone and
     * password filled with vcode empty gives setEnabled(false).
     */
    public void updateSubmitState(String phone, String vcode, String password) {
        if (ref == null || ref.get() == null) {
            return;
        }
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vcode)
                || TextUtils.isEmpty(password)) {
            ref.get().setEnabled(false);
        } else {
            ref.get().setEnabled(true);
        }
    }
}
