/*
 * Receives the IM login result: either success, or the failing module with its error code and
 * message.
 */
package app.client.core.chat.callback;

/**
 * IM 登录结果
 */
public interface LoginCallback {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
