/*
 * A nearly transparent activity that looks up the message id passed in its intent and reacts to
 * the InvitePresenter's answer with a dialog or a new screen. onCreate reads "message_id", closes
 * at once when it is null or empty, and otherwise calls loadUserDetails. showEmpty offers to open
 * CreatRoomActivity, showRefreshDone offers RechargeActivity, showQuickMessage posts a
 * CrowdFinishEvent and opens CrowdActivity, and onRetry closes the screen. Both dialogs are kept
 * in one field that is filled only while it is null.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity2;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.QuickBean;

import androidx.fragment.app.FragmentManager;

import app.dialog.CancelListener;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.callback.UriCallback;
import app.view.MessageView;
import app.live.SessionManager;
import app.api.LikeApi;
import app.presenter.InvitePresenter;
import app.model.CrowdFinishEvent;
import app.util.AnalyticsTracker;

import java.util.HashMap;

public class MessageDialogActivity extends BaseActivity2<MessageView, InvitePresenter> implements MessageView, UriCallback {
    /**
     * Shared by showEmpty and showRefreshDone, and created only while it is still null.
     */
    public ConfirmDialog dialog;
    public LikeApi helper;
    public String messageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_dialog);
        //设备状态栏是否透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置背景
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The alpha applies to the whole window, so the activity's content draws at a tenth of
        // full opacity.
        lp.alpha = 0.1f;
        window.setAttributes(lp);

        helper = new LikeApi();
        Intent intent = getIntent();
        // When there is no intent, messageId stays null and the empty check below closes the
        // activity.
        if (intent != null) {
            messageId = intent.getStringExtra("message_id");
        }

        if (TextUtils.isEmpty(messageId)) {
            finish();
            // finish only schedules the close, so the return is what skips the presenter request.
            return;
        }
        presenter.loadUserDetails(messageId);
    }

    @Override
    public void showEmpty() {
        // Later calls skip construction and show the instance already stored in the field.
        if (dialog == null) {
            dialog = new ConfirmDialog(this, "直播位置已满", "去创建", "以后再说",
                    "创建自己的学习小组，就肯定有位置啦~！",
                    true);
            dialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    Intent intent = new Intent(MessageDialogActivity.this, CreatRoomActivity.class);
                    startActivity(intent);
                    HashMap<String, Object> extras = new HashMap<>();
                    // Logged after the creation screen is started, with an empty extras map, this
                    // class's simple name and the "no_seat" label.
                    AnalyticsTracker.onEvent(MessageDialogActivity.this, extras, MessageDialogActivity.this.getClass().getSimpleName(), "no_seat");
                }
            });
            dialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void showMessageList(MainMessageListBean taskBean, int pagesize, int page) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onRetry() {
        // The presenter's retry callback closes this screen instead of repeating the request.
        finish();
    }

    @Override
    public void showQuickMessage(QuickBean taskBean, int index) {
        // The event is posted on the default EventBus with 1 and the given index before
        // CrowdActivity starts.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CrowdFinishEvent(1, index));
        SessionManager.callState = 3;
        Intent intent = new Intent();
        intent.setClass(this, CrowdActivity.class);
        // putExtra only accepts the bean here because QuickBean is Serializable or Parcelable.
        intent.putExtra("joinBean", taskBean);
        startActivity(intent);
    }

    @Override
    public void showRefreshDone() {
        // Built only while the field is null; otherwise the stored dialog is shown again.
        if (dialog == null) {
            dialog = new ConfirmDialog(this, "余额不足", "立即充值", "以后再说",
                    "为不影响你的学习，请尽快充值！",
                    true);
            dialog.setSureListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    Intent intent = new Intent(MessageDialogActivity.this, RechargeActivity.class);
                    // Tells RechargeActivity which entry type opened it, using its hide-balance
                    // constant.
                    intent.putExtra(RechargeActivity.FROM_TYPE_KEY, RechargeActivity.FROM_TYPE_HIDE_BALANCE);
                    startActivity(intent);
                }
            });
            dialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public FragmentManager getContactsView() {
        // Gives the presenter this activity's support FragmentManager.
        return getSupportFragmentManager();
    }

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    /** The presenter calls hideLoading before a request and showLoading once it is answered. */
    @Override
    public void showLoading() {
        // Dismisses the base class's loading indicator, while hideLoading below shows it.
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        super.showLoading();
    }

    @Override
    public void showCounts(int count, int myTotalCredit_times) {

    }

    @Override
    public void onUriPicked(Uri uri) {

    }
}
