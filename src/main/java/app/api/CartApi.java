package app.api;

import app.base.DataLoader;
import app.net.retrofit.NetManager;
import app.net.retrofit.callback.ResponseCallback;


public class CartApi extends DataLoader {


    public void fetchCart(String sessionId, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().getBindingState(sessionId), callback, 1);
    }

    public void addToCart(String languageType, String mobile, String team, String salesDocument, String billingCity, String price, String message, ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().bindSocialAccount(languageType, mobile, team, salesDocument, billingCity, price, message), callback, 2);
    }

    public void updateCart(String sessionId, String listName, String itemId, String quantity, String newPrice,
                           ResponseCallback callback) {
        NetManager.getInstance().enqueue(load().bindSocialAccount(sessionId, "null", listName, itemId,
                "null", quantity, newPrice), callback, 2);
    }
}
