/*
 * Binds a pay account for a phone, with the tag chosen by the caller. CommentApi inherits this
 * method next to its own fixed-tag requests.
 */
package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class TransferApi extends DataLoader {
    public void bindPayAccount(String phone, String openId, String openType, String dsNickname, String verificationCode, String state, ResponseCallback callback, int tag) {
        NetManager.getInstance().enqueue(load().bindPayAccount(phone, openId, openType, dsNickname, verificationCode, state), callback, tag);
    }


}
