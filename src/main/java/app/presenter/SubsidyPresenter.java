/*
 * Loads and claims the study subsidy for the session phone and shows the result views and dialogs
 * around it. Both subsidy requests share one MessageApi and this presenter as their callback, and
 * onSuccess routes code 2 to showSubsidy and code 3 to showSubsidySuccess. Separate methods show a
 * reusable "not yet eligible" dialog that opens MainActivity, fetch the "btgz" notice and open it
 * in WebTextActivity, and show a claim dialog that can open WalletActivity. ref and context come
 * from ContextRef.
 */
package app.presenter;

import android.content.Intent;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.WalletActivity;
import com.zennoria.myStudyroom.activity.WebTextActivity;
import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.StudySubsidyBean;
import com.zennoria.myStudyroom.bean.SuccessBean;

import java.util.List;

import app.api.MessageApi;
import app.api.UserApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.SubsidyDialog;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.StringUtils;
import app.view.SubsidyView;

/**
 * Presenter for the study subsidy screen. This one object is the callback for both requests it
 * sends, and onSuccess tells their results apart by code.
 */
public class SubsidyPresenter extends ContextRef<SubsidyView> implements ResponseCallback {

    public MessageApi messageApi;
    /**
     * Built on the first showTipDialog call and reused afterwards, keeping its first listeners.
     */
    public ConfirmDialog confirmDialog = null;

    public SubsidyPresenter() {
        messageApi = new MessageApi();
    }

    /**
     * ref.get() is called without a null check, so a view must be attached before this is called.
     */
    public void loadSubsidy() {
        // This showLoading call is matched by hideLoading in each of the three callbacks below, so
        // every outcome of the request reverses it.
        ref.get().showLoading();

        //加载补贴消息内容
        messageApi.getStudySubsidyList(SessionManager.phone, SubsidyPresenter.this);
    }

    @Override
    public void onFailure(int code) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    @Override
    public void onError(ResultWrapper result, int code) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }
    }

    @Override
    public void onSuccess(ResultWrapper result, int code) {
        if (ref != null && ref.get() != null) {
            ref.get().hideLoading();
        }

        // Any code other than 2 or 3 only hides the loading view. For code 3, the result is cast
        // to SuccessBean and passed to showSubsidySuccess.
        switch (code) {
            case 2:
                // The cast needs a non-null wrapper holding a StudySubsidyBean whenever the code
                // is 2.
                final StudySubsidyBean studySubsidyBean = (StudySubsidyBean) result.getResult();
                if (ref != null && ref.get() != null) {
                    ref.get().showSubsidy(studySubsidyBean);
                }
                break;
            case 3:
                final SuccessBean successBean = (SuccessBean) result.getResult();
                if (ref != null && ref.get() != null) {
                    ref.get().showSubsidySuccess(successBean);
                }
                break;
            default:
                break;
        }
    }

    public void showTipDialog() {
        // Created only when null, so later calls just show the same dialog again.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "", "去学习", "取消", "今日学习时长，还未达到补贴要求", true);
            confirmDialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming opens MainActivity with main_intent_type 2 and then dismisses the
                    // dialog.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("main_intent_type", 2);
                    context.startActivity(intent);
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Claiming the subsidy uses the same loading pairing as loadSubsidy. Its result comes back
     * through onSuccess.
     */
    public void receiveSubsidy() {
        // Like loadSubsidy, this needs an attached view, since ref.get() is not checked.
        ref.get().showLoading();

        messageApi.receiveStudySubsidy(SessionManager.phone, SubsidyPresenter.this);
    }

    //获取公告信息
    public void fetchNotice() {
        UserApi fetchUtil = new UserApi();
        // Asks for the notice with key "btgz"; a null wrapper, bean, list, empty list or null
        // first entry ends the callback without showing anything.
        fetchUtil.getAboutMy("btgz", new ResponseCallback<AboutBean>() {
            @Override
            public void onSuccess(ResultWrapper<AboutBean> result, int code) {
                if (result == null) {
                    return;
                }
                AboutBean aboutBean = result.getResult();
                if (aboutBean == null) {
                    return;
                }
                List<AboutBean.FindForJdbcBean> dataList = aboutBean.getFindForJdbc();
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                // Only the first entry of the list is used.
                AboutBean.FindForJdbcBean bean = dataList.get(0);
                if (bean == null) {
                    return;
                }
                // Opens the notice's title and content in WebTextActivity; failure and error
                // responses show nothing.
                WebTextActivity.start(context, bean.getTitle(), bean.getContent());
            }

            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onError(ResultWrapper<AboutBean> result, int code) {

            }
        });
    }

    public void showReceiveDialog(boolean isDouble, String content) {
        String tips = "";
        int id = 0;
        // isDouble selects the double or single pair of string resources; the digits taken from
        // content fill the format placeholder of the chosen message.
        if (isDouble) {
            tips = String.format(context.getString(R.string.str_get_success_double), StringUtils.extractDigits(content));
            id = R.string.str_receive_success_double;
        } else {
            tips = String.format(context.getString(R.string.str_get_success), StringUtils.extractDigits(content));
            id = R.string.str_receive_success;
        }
        // A new dialog is created on every call, unlike the cached confirmDialog.
        final SubsidyDialog dialog = new SubsidyDialog(context, R.string.str_goto_see, R.string.str_know, id, tips);
        dialog.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                // The cancel listener opens WalletActivity and then dismisses; the confirm
                // listener only dismisses.
                Intent intent = new Intent(context, WalletActivity.class);
                context.startActivity(intent);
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
}
