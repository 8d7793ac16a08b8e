package app.net.retrofit.callback;

import app.base.ApiResult;

/**
 * 网络请求回调（NetManager.enqueueWrapped，ApiResult 格式）
 */
public interface ApiCallback<T> {

    /** 请求成功时回调 */
    void onSuccess(ApiResult<T> result, int requestCode);

    /** 服务器返回了错误 code 时回调 */
    void onError(ApiResult<T> result, int requestCode);

    /** 请求失败（超时、断网等）时回调 */
    void onFailure(int requestCode);
}
