package app.api;

import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class CommentApi extends TransferApi {
    public void fetchComment(String pid, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getStarcoinBalance(pid), callback, 0);
    }

    public void likeComment(String commentId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getWithdrawalAccount(commentId), callback, 1);
    }

    public void postComment(String productId, String productName, String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().withdrawal(productId, productName, sessionId), callback, 3);
    }
}
