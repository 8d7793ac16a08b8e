/*
 * Turns a push message into a system notification. The static showPushNotification builds it with
 * NotificationCompat and posts it through NotificationManager, without using any instance. The
 * constructor only stores the context, and every other public field except tag starts null.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.igexin.sdk.message.GTTransmitMessage;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.MainActivity;

public class NotificationHelper {
    public Notification notification;
    public NotificationManager manager;
    public Notification.Builder builder;
    public Context context;
    public String tag="notify";

    public NotificationHelper(Context context){
        this.context=context;
    }

    // Posts the push payload as a notification that opens MainActivity when tapped.
    public static void showPushNotification(Context context,GTTransmitMessage message) {
        // Casting the millisecond clock to int keeps its low 32 bits, so pushes posted in
        // different milliseconds get different ids and do not replace earlier notifications.
        int nid=(int)System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.icon_study);
        builder.setContentTitle("新消息");
        // The payload bytes are decoded with the platform default charset.
        builder.setContentText(new String(message.getPayload()));
        builder.setAutoCancel(true);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        Notification notification = builder.build();
        NotificationManager manager =(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(nid, notification);
    }

}
