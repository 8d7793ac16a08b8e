package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a user event to the analytics service (Umeng): the event key, with the caller's attribute
 * map as the event's values and the page or action name the caller gives under "label".
 */
public class AnalyticsTracker {

    public static void onEvent(Context context, Map<String, ?> attributes, String label, String eventKey) {
        Map<String, Object> values = new HashMap<>(attributes);
        values.put("label", label);
        MobclickAgent.onEventObject(context, eventKey, values);
    }
}
