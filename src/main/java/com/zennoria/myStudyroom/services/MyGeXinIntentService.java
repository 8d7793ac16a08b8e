/*
 * Handles Getui push callbacks. The client id is kept in SessionManager and persisted to shared
 * preferences. Transparent-message payloads are parsed as JSON into ContactInfo and routed by its
 * name field: "1" is posted on the default EventBus, and "2" may open MessageDialogActivity with
 * the phone field as the message id. Each arrived notification bumps the launcher badge. The
 * remaining callbacks only log.
 */
package com.zennoria.myStudyroom.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.activity.MessageDialogActivity;

import app.live.SeatConfig;
import app.live.SessionManager;
import app.model2.ContactInfo;
import app.util.ActivityStack;
import app.util.JsonUtils;
import app.util.LogUtils2;
import app.util.SpUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyGeXinIntentService extends GTIntentService {


    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtils2.log("onReceiveServicePid -->i ==" + i);

    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        LogUtils2.log("onReceiveClientId -->cid ==" + cid);
        // Kept in memory for current use and saved under "SP_client_id" so it is still available
        // after a restart.
        SessionManager.clientId = cid;
        SpUtils.putCommonString(context,"SP_client_id", cid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        LogUtils2.log("onReceiveMessageData -->gtTransmitMessage ==msg appid = " + gtTransmitMessage.getAppid() + "\ntaskid = " + gtTransmitMessage.getTaskId() + "\nmessageid = " + gtTransmitMessage.getMessageId() + "\npkg = " + gtTransmitMessage.getPkgName()
                + "\ncid = " + gtTransmitMessage.getClientId() + "\nplayload = " + new String(gtTransmitMessage.getPayload()));

        try {
            // The bytes are decoded with the platform default charset. Any parse or routing
            // exception is caught below and printed, so a malformed payload is simply dropped.
            ContactInfo data  = JsonUtils.fromJson(new String(gtTransmitMessage.getPayload()),ContactInfo.class);
            if (data != null) {
                String messageType = data.getName();
                // A null or empty name is ignored, as is any value other than "1" or "2".
                if (!TextUtils.isEmpty(messageType)) {
                    switch (messageType) {
                        case "1":
                            org.greenrobot.eventbus.EventBus.getDefault().post(data);
                            break;
                        case "2":
                            showMessageDialog(data);
                            break;
                        default:

                            break;
                    }
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

    }

    private void showMessageDialog(ContactInfo data) {
        Activity currentActiViity = ActivityStack.getTopSubActivity();
        // No dialog opens when there is no top activity, or when the top one is a LiveActivity or
        // already a MessageDialogActivity.
        if (currentActiViity != null && !(currentActiViity instanceof LiveActivity) && !(currentActiViity instanceof MessageDialogActivity)) {
            Intent mIntent = new Intent(this, MessageDialogActivity.class);
            // NEW_TASK is required because the activity is started from a Service context, not
            // from an Activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("message_id", data.getPhone());
            startActivity(mIntent);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        LogUtils2.log("onReceiveOnlineState -->b ==" + b);

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtils2.log("onReceiveCommandResult -->gtCmdMessage ==" + gtCmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtils2.log("onNotificationMessageArrived -> appid = " + gtNotificationMessage.getAppid() + "\ntaskid = " + gtNotificationMessage.getTaskId() + "\nmessageid = " + gtNotificationMessage.getMessageId()+ "\npkg = " + gtNotificationMessage.getPkgName()+ "\ncid = " + gtNotificationMessage.getClientId()+ "\ncontent = " + gtNotificationMessage.getContent()+"\ntitle = "+gtNotificationMessage.getTitle());
        // Post-increment: if notificationCount is 3, the badge is set to 3 and the counter becomes
        // 4, so the badge shows the count from before this notification.
        int   reqCode  = SeatConfig.notificationCount++;
        ShortcutBadger.applyCount(context,reqCode);

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtils2.log("onNotificationMessageClicked -> appid = " + gtNotificationMessage.getAppid() + "\ntaskid = " + gtNotificationMessage.getTaskId() + "\nmessageid = " + gtNotificationMessage.getMessageId()+ "\npkg = " + gtNotificationMessage.getPkgName()+ "\ncid = " + gtNotificationMessage.getClientId()+ "\ncontent = " + gtNotificationMessage.getContent()+"\ntitle = "+gtNotificationMessage.getTitle());

    }


}
