package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennoria.myStudyroom.activity.ShareActivity;

import app.live.SessionManager;

/**
 * Opens the share sheet (ShareActivity) with what is to be shared: a web page (the app's share
 * pages) or an image (a local file, or an image address).
 */
public class ShareHelper {

    public static final String SHARE_URL = "http://api.studyroom.example/auto/share/";
    public static final String APP_NAME = "自习星  线上直播自习室";
    public static final String XUEBAN_CONTENT = "学习，可以是一个人的付出，也可以是多个人的努力";
    public static final String GROUP_CONTENT = "组队学习，砥砺前行，邀请你加入我们的学习小组！";

    /** The invitation page of the signed-in user. */
    public static void shareXueban(Context context) {
        context.startActivity(xuebanIntent(context));
    }

    /** As shareXueban; the outcome comes back on EventBus as a ModeHolder (callbackType 1). */
    public static void shareXuebanWithCallback(Context context, int callbackType) {
        Intent intent = xuebanIntent(context);
        intent.putExtra("type_callback", callbackType);
        context.startActivity(intent);
    }

    /** The invitation page, titled with the days studied in a row. */
    public static void shareCheckInDays(Context context, int days) {
        Intent intent = xuebanIntent(context);
        intent.putExtra("Name", "我在自习星已坚持学习" + days + "天");
        context.startActivity(intent);
    }

    /** A study-group invitation with the given text (the default invitation when empty). */
    public static void shareStudyGroup(Context context, String text) {
        context.startActivity(webIntent(context, SHARE_URL + "studyShare.html",
                APP_NAME, TextUtils.isEmpty(text) ? GROUP_CONTENT : text));
    }

    /** A free self-study room, opened in the app by its group and room id. */
    public static void shareGratisRoom(Context context, String studyGroupId, String roomId) {
        context.startActivity(webIntent(context, SHARE_URL + "studyShare.html?type=2&studygroupId="
                + studyGroupId + "&roomId=" + roomId, APP_NAME, GROUP_CONTENT));
    }

    /** An image file on the device. */
    public static void shareFileType1(Context context, String filePath) {
        Intent intent = newIntent(context);
        intent.putExtra("prouct_type", 1);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    /** An image by its address. */
    public static void shareFileType2(Context context, String imageUrl) {
        Intent intent = newIntent(context);
        intent.putExtra("prouct_type", 2);
        intent.putExtra("filePath", imageUrl);
        context.startActivity(intent);
    }

    public static Intent xuebanIntent(Context context) {
        return webIntent(context, SHARE_URL + "xuebanShare.html?phone=" + SessionManager.phone,
                APP_NAME, XUEBAN_CONTENT);
    }

    public static Intent webIntent(Context context, String url, String name, String content) {
        Intent intent = newIntent(context);
        intent.putExtra("prouct_type", 0);
        intent.putExtra("url", url);
        intent.putExtra("Name", name);
        intent.putExtra("Content", content);
        return intent;
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
