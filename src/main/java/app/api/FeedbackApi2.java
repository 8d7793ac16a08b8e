package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class FeedbackApi2 extends DataLoader {
    public void fetchRanking(String type, String submitInfo, ResponseCallback responseCallback) {
        NetManager.getInstance().enqueue(load().praiseAndReward(type, submitInfo), responseCallback,10);
    }
}
