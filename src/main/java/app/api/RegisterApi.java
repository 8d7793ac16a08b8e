package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class RegisterApi extends DataLoader {
    public void loadRegisterInfo(ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStudyStageList(), callback, 0);
    }

    public void registerUser(String mobile, String verifiCode, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().saveStudyStage(mobile, verifiCode), callback, 1);
    }

}
