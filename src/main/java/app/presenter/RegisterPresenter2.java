/*
 * Handles sign-up on the activity screen. It validates input, checks whether the phone is already
 * taken, sends a verification code behind a 50-step countdown run on a Handler, registers, saves
 * the login session and loads the activity rules. The replies come through onSuccess by task id: 1
 * is register, 2 is code sent and 3 is the phone check. canSend and countdown together gate
 * sendCode, and detach stops the countdown.
 */
package app.presenter;

import android.os.Handler;
import android.text.TextUtils;

import app.api.ShareApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.CryptoUtils;
import app.util.ToastUtil;
import app.view.HuodongListView;
import com.zennoria.myStudyroom.bean.CheckphoneBean;
import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.bean.RegisterBean;

public class RegisterPresenter2 extends ContextRef<HuodongListView> implements ResponseCallback {
    /**
     * A value of 50 means idle; any other value means a countdown is running and sendCode refuses
     * to send. It is put back to 50 when it reaches 0.
     */
    public int countdown = 50;
    /**
     * Becomes false once the phone check reports an existing number, and true again when a later
     * check returns 0.
     */
    public boolean canSend = true;
    /**
     * new Handler() binds to the looper of the thread that builds the presenter; detach sets this
     * to null.
     */
    public Handler handler = new Handler();
    public String phone = null;
    public ShareApi model;

    public RegisterPresenter2() {
        model = new ShareApi();
    }

    public int getCountdown() {
        return countdown;
    }

    public void checkPhoneExists(String phone) {
        model.checkPhone(phone, this);
    }

    public void register(String phone, String password, String code) {
        if (!validateInput(phone, password, code)) {
            return;
        }
        // The phone is kept so that a successful reply can save the login under it; the password
        // is sent only after CryptoUtils.encrypt.
        this.phone = phone;
        model.register(phone, code, CryptoUtils.encrypt(password), this);
    }

    /**
     * The first failing check shows its message and stops the rest, with the empty checks coming
     * before the length checks. For example, a 10-digit phone gives the phone message, and a
     * 5-character password gives the password message.
     */
    private boolean validateInput(String phone, String password, String code) {
        if (TextUtils.isEmpty(phone)) {
            ref.get().showHuodongText("用户名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ref.get().showHuodongText("密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ref.get().showHuodongText("验证码不能为空");
            return false;
        }
        if (phone.length() != 11) {
            ref.get().showHuodongText("请输入正确的手机号");
            return false;
        }
        if (password.length() < 6) {
            ref.get().showHuodongText("请输入正确的密码");
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskId) {
        switch (taskId) {
            case 1: // 点击注册
                // The success toast appears before the bean is checked, so it shows even when the
                // reply has no body.
                ToastUtil.showCenterMessage(context, "注册成功");
                RegisterBean bean = (RegisterBean) result.getResult();
                if (null == bean) {
                    break;
                }
                // A LoginBean is assembled from the register reply and saved with the phone stored
                // by register.
                LoginBean lb = new LoginBean();
                lb.setImusername(bean.getImusername());
                lb.setSign(bean.getSign());
                lb.setStId(bean.getStId());
                lb.setToken(bean.getToken());
                lb.setWhiteList(bean.getWhiteList());
                SessionManager.saveLogin(context, lb, phone);
                if (null == ref) {
                    return;
                }
                if (bean.getYesOrNoinvitation() != 0) {
                    ref.get().onPullDown();
                } else {
                    ref.get().showHuodongEmpty();
                }
                break;
            case 2://倒计时
                // After detach the handler is null, so a late reply does not start the countdown.
                if (null == handler) {
                    break;
                }
                // The view first shows 50, and then the task is posted at once; its first run
                // drops the count to 49.
                ref.get().showHuodongCount(countdown);
                handler.post(countdownTask);
                break;
            case 3://是否存在
                CheckphoneBean cpb = (CheckphoneBean) result.getResult();
                int r = cpb.getYesnoExistence();
                // Values other than 0 and 1 leave canSend as it was.
                switch (r) {
                    case 0:
                        canSend = true;
                        break;
                    case 1:
                        ref.get().showHuodongText("您输入的电话号码已存在");
                        canSend = false;
                        break;
                }
                break;
        }
    }

    //加载活动规则
    public void loadPromotion() {
        // Uses its own inline callback, so this reply never enters the task-id switch in
        // onSuccess.
        model.getActivityShow("zhuce", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int taskId) {
                HuodongBean bean = (HuodongBean) result.getResult();
                if (ref != null && bean != null) {
                    ref.get().showHuodong(bean);
                }
            }

            @Override
            public void onFailure(int taskId) {

            }

            @Override
            public void onError(ResultWrapper result, int taskId) {

            }
        });
    }
    public Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            // Trace: starting at 50, each run decrements and reposts itself after 1000 ms while
            // the count is above 0. The run that reaches 0 shows 0 and resets to 50, which lets
            // sendCode send again.
            if (--countdown > 0) {
                handler.postDelayed(countdownTask, 1000);
                ref.get().showHuodongCount(countdown);
            } else {
                ref.get().showHuodongCount(countdown);
                countdown = 50;
            }

        }

    };

    @Override
    public void detach(HuodongListView view) {
        // Pending ticks are removed before the handler is dropped, so no queued run touches the
        // view afterwards.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    // 发送验证码
    public void sendCode(String phone) {
        if  (!canSend) {
            return;
        }
        // Blocks a new code request until the running countdown has finished and reset to 50.
        if (countdown != 50) {
            return;
        }
        model.getVerificationCode(phone, this);
    }

    @Override
    public void onFailure(int taskId) {

    }

    @Override
    public void onError(ResultWrapper result, int taskId) {

    }
}
