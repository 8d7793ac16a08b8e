/*
 * Drives sign-in actions: switching the reminder, signing in, loading sign-in data, claiming a
 * share reward and fetching two rule texts. Wallet results are dispatched in onSuccess by taskFlag
 * 1 to 4, and any other flag throws. A share result also opens a reward dialog whose amount comes
 * from the digits of the returned message. The two rule texts use separate callbacks keyed "sygz"
 * and "ljgz" and never touch loading.
 */
package app.presenter;

import app.api.UserApi;
import app.api.WalletApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.SubsidyDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.view.AboutView;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.SigninFrontBean;
import com.zennoria.myStudyroom.bean.SuccessBean;

/**
 * All wallet requests share this presenter as callback and are told apart by taskFlag. Each
 * request calls showLoading before sending and every result path calls hideLoading, so the two
 * calls stay paired.
 */
public class SignInPresenter extends ContextRef<AboutView> implements ResponseCallback {
    public WalletApi signInRepository;
    public UserApi aboutRepository;
    /**
     * Status values for signIn; the close-reminder dialog sends STATUS_CLOSED.
     */
    public static final String STATUS_CLOSED = "0";
    public static final String STATUS_OPEN = "1";

    public SignInPresenter() {
        signInRepository = new WalletApi();
        aboutRepository = new UserApi();
    }

    /**
     * Sends the given status to closeOpenRemind; ref is read unchecked, so a view must be
     * attached.
     */
    public void signIn(String status) {
        ref.get().showLoading();
        signInRepository.closeOpenRemind(SessionManager.phone, status, this);
    }

    public void loadSygzAbout() {
        aboutRepository.getAboutMy("sygz", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int taskFlag) {
                // A null wrapper is dropped, but a null bean still reaches showAbout.
                if (result == null) {
                    return;
                }
                AboutBean aboutBean = (AboutBean) result.getResult();
                if (ref != null && ref.get() != null) {
                    ref.get().showAbout("sygz", aboutBean);
                }
            }

            @Override
            public void onFailure(int taskFlag) {

            }

            @Override
            public void onError(ResultWrapper result, int taskFlag) {

            }
        });
    }

    public void showCloseReminderDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context, "",
                "继续提醒", "关闭", "关闭提醒，可能会忘记签到领奖哦~", true);
        // Confirming leaves the reminder on and only closes the dialog.
        dialog.setSureListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                // Only the cancel button turns the reminder off, showing loading and reporting
                // back through this presenter's callbacks.
                signIn(STATUS_CLOSED);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Calls the wallet signIn request, not getSigninFront.
     */
    public void loadSignInFront() {
        ref.get().showLoading();
        signInRepository.signIn(SessionManager.phone, this);
    }

    public void loadSignInRecord() {
        ref.get().showLoading();
        // This one calls getSigninFront.
        signInRepository.getSigninFront(SessionManager.phone, this);
    }

    public void loadSignInHistory() {
        ref.get().showLoading();
        // Calls shareSignIn, whose result opens the reward dialog.
        signInRepository.shareSignIn(SessionManager.phone, this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskFlag) {
        if (ref != null && ref.get() != null){
            ref.get().hideLoading();
        }
        switch (taskFlag) {
            case 1:
                // Passed on without a null check, so the view receives whatever bean arrived.
                SigninFrontBean data = (SigninFrontBean) result.getResult();
                if (ref != null && ref.get() != null) {
                    ref.get().showSigninFront(data);
                }
                break;
            case 2:
                SuccessBean successBean = (SuccessBean) result.getResult();
                // The toast needs a context and shows even when no view is attached.
                ToastUtil.showCenterMessage(context, context.getString(R.string.str_sign_success));
                if (ref != null && ref.get() != null) {
                    ref.get().showSuccess(successBean);
                }
                break;
            case 3:
                if (ref != null && ref.get() != null){
                    // onShareDone runs before the share dialog is built.
                    ref.get().onShareDone();
                }
                // The reward dialog is built after the view call, and only from a non-null bean.
                SuccessBean bean = (SuccessBean) result.getResult();
                showShareSuccess(bean);
                break;
            case 4:
                if (ref != null && ref.get() != null){
                    ref.get().onRemindStateChanged();
                }
                break;
            default:
                // A flag outside 1 to 4 throws, so a new request using this callback needs its own
                // case.
                throw new IllegalStateException("Unexpected value: " + taskFlag);
        }
    }
    public void loadLjgzAbout() {
        aboutRepository.getAboutMy("ljgz", new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int taskFlag) {
                if (result == null) {
                    return;
                }
                AboutBean aboutBean = (AboutBean) result.getResult();
                if (ref != null && ref.get() != null) {
                    ref.get().showAbout("ljgz", aboutBean);
                }
            }

            @Override
            public void onFailure(int taskFlag) {

            }

            @Override
            public void onError(ResultWrapper result, int taskFlag) {

            }
        });
    }

    private void showShareSuccess(SuccessBean bean) {
        if (bean == null) {
            return;
        }
        String pocket = bean.getMsg();
        // Only the digits extracted from the message are formatted into the share text.
        pocket = StringUtils.extractDigits(pocket);
        // Without a context no dialog can be built, so the reward goes unshown.
        if (context == null) {
            return;
        }
        String msg = String.format(context.getString(R.string.str_get_share_success), pocket);
        // Both buttons do nothing but dismiss the dialog.
        SubsidyDialog dialog = new SubsidyDialog(context, 0, R.string.str_know,
                R.string.str_share_success, msg);
        dialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onFailure(int taskFlag) {
        if (ref != null && ref.get() != null){
            ref.get().hideLoading();
        }
    }

    @Override
    public void onError(ResultWrapper result, int taskFlag) {
        if (ref != null && ref.get() != null){
            ref.get().hideLoading();
        }
    }
}
