/*
 * Builds an ApiService through the NetManager singleton, either from the shared params field or
 * from fresh params for a given host; each call replaces request.
 */
package app.base;

import app.net.retrofit.NetManager;
import app.net.retrofit.params.RequestParams;
import app.network.api.ApiService;

public class DataLoader {

    public ApiService request;
    public RequestParams params=new RequestParams();// 请求参数


    public ApiService load() {
        request = NetManager.getInstance().createService(params);
        return request;
    }


    public ApiService loadByName(String host) {
        request = NetManager.getInstance().createService(new RequestParams(host));
        return request;
    }
}
