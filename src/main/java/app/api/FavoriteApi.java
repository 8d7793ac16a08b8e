/*
 * Requests the wallet summary for one phone through NetManager, tagged 1.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;

public class FavoriteApi extends DataLoader {
    public void getMyWallet(String phone, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getMyWallet(phone), callback, 1);
    }

}
