/*
 * Keeps up to five recent plan strings in persistent key-value storage as a JSON list, newest
 * first. savePlan loads the list, puts a new plan at the front, trims the list, and writes it
 * back. loadPlans returns the parsed list, or an empty list.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;

import app.util.JsonUtils;
import app.util.LogUtils2;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于保存和读取历史计划的utils类
 */
public class PlanHistoryUtils {
    public static final String PLAN_HISTORY_KEY = "sp_plan_history";

    public static void savePlan(Context context, String plan) {
        List<String> plans = loadPlans(context);
        // Example: stored [a,b,c,d,e]; saving f gives [f,a,b,c,d,e], and removing index 5 drops e.
        // Saving an existing plan leaves the order unchanged.
        if (plans.size() > 0) {
            boolean exist = false;
            for (String i : plans) {
                if (TextUtils.equals(i, plan)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                plans.add(0, plan);
            }

            if (plans.size() > 5) {
                plans.remove(5);
            }
        } else {
            plans.add(plan);
        }

        String _plans = JsonUtils.toJson(plans);
        LogUtils2.log("HistoryPlanSpUtils listString==" + _plans);
        SpUtils.putPermanentString(context,PLAN_HISTORY_KEY, _plans);
    }

    public static List<String> loadPlans(Context context) {
        List<String> plans = new ArrayList<>();
        String planString = SpUtils.getPermanentString(context,PLAN_HISTORY_KEY);
        LogUtils2.log("HistoryPlanSpUtils getPlan plan==" + planString);
        // An empty value or "[]" skips parsing. A parse failure is printed and leaves the empty
        // list.
        if (!TextUtils.isEmpty(planString) && !TextUtils.equals("[]", planString)) {
            try {
                plans = JsonUtils.parseList(planString, String.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return plans;
    }
}
