/*
 * Fetches archive data for a phone and an outification value, using tag 1.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class ScoreApi extends DataLoader {

    /**
     * These TYPE_ strings are public static but not final, so any code can reassign them.
     */
    public static String TYPE_01 = "01";
    public static String TYPE_02 = "02";
    public static String TYPE_03 = "03";
    public void getArchives(String phone, String outification, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getArchives(phone,outification), callback, 1);
    }
}
