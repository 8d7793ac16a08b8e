/*
 * Sends the timed-study requests as single NetManager calls: startTiming (tag 2),
 * timeClockTimingOut (tag 1), pausePush (tag 3) and endTimeClockRest (tag 20).
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class SearchApi extends DataLoader {
    public void timeClockTimingOut(String phone, String timeStudyId, String studyTime,
                            String xiuxiTime, String outification, ResponseCallback callback) {
        // The study and rest times are forwarded as strings, exactly as the caller formats them.
        NetManager.getInstance().enqueue(load().timeClockTimingOut(phone, timeStudyId, studyTime, xiuxiTime, outification), callback, 1);
    }

    public void endTimeClockRest(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().endTimeClockRest(phone), callback, 20);
    }

    public void startTiming(String phone, String studyContent, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().startTiming(phone, studyContent), callback, 2);
    }

    public void pausePush(String phone, String intent, String state, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().pausePush(phone, intent, state), callback, 3);
    }
}
