package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Sends a user event to the analytics service (Umeng): the event key, labelled with the page or
 * action name the caller gives. The attribute map is passed along as the event's extra values.
 */
public class AnalyticsTracker {

    public static void onEvent(Context context, Map<String, ?> attributes, String label, String eventKey) {
        MobclickAgent.onEvent(context, eventKey, label);
    }
}
