/*
 * Runs SMS code login, phone checks, code requests with a countdown from 50 in one-second steps,
 * invite submission, phone binding and a promotion lookup. All but the promotion report to this
 * presenter, where taskFlag picks the branch: flags 1, 5 and 6 are read as a login response, 2
 * starts the countdown, 3 reports whether the phone exists. canSendCode and countdown together
 * gate requestSmsCode, so checkPhone has to run first for unknown numbers to be blocked. detach
 * stops the countdown by clearing the handler.
 */
package app.presenter;

import android.os.Handler;
import android.text.TextUtils;

import app.api.CourseApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ChannelUtil;
import app.util.DeviceInfo;
import app.view.HuodongView;
import com.zennoria.myStudyroom.bean.CheckphoneBean;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.LoginBean;

public class RegisterPresenter extends ContextRef<HuodongView> implements ResponseCallback {
    /**
     * 50 means idle; any other value means a countdown is running, which requestSmsCode relies on.
     */
    public int countdown = 50;
    /**
     * Bound to the thread that builds the presenter; countdownTask reposts itself on it.
     */
    public Handler handler = new Handler();
    public CourseApi smsRepository;
    public String phoneNumber = null;

    /**
     * Cleared when checkPhone reports an unknown user and set again when it reports an existing
     * one.
     */
    public boolean canSendCode = true;

    /**
     * Each tick lowers countdown and reposts itself one second later while it stays above 0.
     * Example: from 50 the view sees 49, 48 and so on down to 1, then the last tick shows 0.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;

            if (countdown > 0) {
                handler.postDelayed(countdownTask, 1000);

                if (ref != null && ref.get() != null) {
                    ref.get().showCount(countdown);
                }

            } else {
                if (ref != null && ref.get() != null) {
                    ref.get().showCount(countdown);
                    // The reset sits inside the view check, so with no view attached countdown
                    // stays at 0.
                    countdown = 50;
                }
            }
        }
    };

    public RegisterPresenter() {
        smsRepository = new CourseApi();
    }

    private boolean validateRegister(String phone, String code) {
        // With no view reference, every check is skipped and the request goes ahead.
        if (ref == null) {
            return true;
        }
        // phone must not be null; an 11-character phone and a 6-character code are required, each
        // failure showing its own message.
        if (phone.length() != 11) {
            ref.get().showText("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ref.get().showText("验证码不能为空");
            return false;
        }
        if (code.length() != 6) {
            ref.get().showText("亲输入正确的验证码");
            return false;
        }
        return true;
    }

    public void loginWithCode(String phone, String code) {
        if (validateRegister(phone, code)) {
            // Kept so onSuccess can save it with the login response.
            phoneNumber = phone;
            smsRepository.shortLetterLogin(phone, code, SessionManager.clientId, DeviceInfo.getDeviceId(context), DeviceInfo.platform, ChannelUtil.getChannel(context), this);
        }
    }


    public int getCountdown() {
        return countdown;
    }


    public void submitInvite(String invites, String phone) {
        if (smsRepository == null) {
            return;
        }
        smsRepository.getAppUser(invites, phone, this);
    }

    public void registerWithExtra(String nickName, String phone, String grade, String className1, String className2, String systemName, String cityName) {
        // Also kept for saving with the login response that follows.
        phoneNumber = phone;
        smsRepository.bindingPhone(nickName, phone, grade, className1, className2, systemName, cityName, DeviceInfo.getDeviceId(context), DeviceInfo.platform, ChannelUtil.getChannel(context), this);
    }

    public void registerInvitation() {
        // Uses its own callback, so this result never reaches the taskFlag switch below; each of
        // its paths hides loading when a view is alive.
        smsRepository.getActivityShow("zhuce", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int taskFlag) {
                HuodongBean huodongBean = (HuodongBean) result.getResult();
                if (ref == null || ref.get() == null){
                    return;
                }
                ref.get().hideLoading();
                if (huodongBean == null) {
                    return;
                }
                ref.get().showHuodong(huodongBean);
            }

            @Override
            public void onFailure(int taskFlag) {
                if (ref != null && ref.get() != null){
                    ref.get().hideLoading();
                }
            }

            @Override
            public void onError(ResultWrapper result,int taskFlag) {
                if (ref != null && ref.get() != null){
                    ref.get().hideLoading();
                }
            }
        });
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskFlag) {
        if (ref != null && ref.get() != null){
            ref.get().hideLoading();
        }
        switch (taskFlag){
            case 1:
            case 5:
            case 6:
                // A null result stops here, after hideLoading has already run.
                if (result.getResult() == null){
                    return;
                }
                LoginBean resp = (LoginBean) result.getResult();
                SessionManager.saveLogin(context, resp,phoneNumber);
                if (ref != null && ref.get() != null){
                    // A nonzero invitation flag completes login; zero opens the invite code step.
                    if(resp.getYesOrNoinvitation() != 0){
                        ref.get().onLoginDone();
                    }else {
                        ref.get().openInviteCode();
                    }
                }
               break;
            case 2:
                // The countdown starts only once the code request succeeds, showing the current
                // value before the first tick; a null handler after detach skips it.
                if (ref != null && ref.get() != null && handler != null) {
                    ref.get().showCount(countdown);
                    handler.post(countdownTask);
                }
                break;

            case 3:
                CheckphoneBean channelBean = (CheckphoneBean) result.getResult();
                // Values other than 0 and 1 leave canSendCode as it was.
                switch (channelBean.getYesnoExistence()){
                    case 0:
                        if (ref != null && ref.get() != null) {
                            ref.get().showText("用户不存在，请注册");
                            // Set only inside the view check, so with no view attached an unknown
                            // phone does not block sending.
                            canSendCode = false;
                        }
                        break;
                    case 1:
                        canSendCode = true;
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int taskFlag) {
        if (ref != null && ref.get() != null){
            ref.get().hideLoading();
        }
    }

    @Override
    public void onError(ResultWrapper result,int taskFlag) {
        if (ref != null && ref.get() != null){
            ref.get().hideLoading();
        }
        switch (taskFlag){
            // An error under flag 6 moves the view to phone binding; other error flags only hide
            // loading.
            case 6:
                if (ref != null && ref.get() != null){
                    ref.get().openBindPhone();
                }
                break;
        }
    }

    public void requestSmsCode(String phone) {

        // Blocked once checkPhone has reported an unknown user.
        if (!canSendCode) {
            return;
        }

        // only request a new code when no countdown is running
        if (countdown != 50) {
            return;
        }
        // The countdown is not started here but in onSuccess under flag 2.
        smsRepository.getVerificationCode(phone, this);
    }

    public void checkPhone(String phone) {
        smsRepository.checkPhone(phone, this);
    }

    public void updateSubmitState(String smsCode, String mobile) {
        if (!TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(mobile)) {
            ref.get().showFlag(true);
        } else {
            ref.get().showFlag(false);
        }
    }

    @Override
    public void detach(HuodongView ref) {
        // Removes every pending countdown tick; with handler null afterwards, a later flag 2
        // result skips the countdown.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
