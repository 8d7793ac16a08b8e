/*
 * Loads the study-stage list under tag 0 and saves a typeCode as the study stage for a phone under
 * tag 1.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class RegisterApi extends DataLoader {
    public void getStudyStageList(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStudyStageList(), callback, 0);
    }

    public void saveStudyStage(String phone, String typeCode, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().saveStudyStage(phone, typeCode), callback, 1);
    }

}
