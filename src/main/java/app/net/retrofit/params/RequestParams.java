package app.net.retrofit.params;

import app.live.ApiEndpoints;

/**
 * 网络请求参数：服务地址、超时（秒）、是否打印日志。
 * 服务地址只在这里读取：系统属性 studyroom.baseUrl，未设置时用 ApiEndpoints.LIVING_SERVER。
 */
public class RequestParams {

    public static final String BASE_URL_PROPERTY = "studyroom.baseUrl";

    public String baseUrl;
    public long timeout = 30;
    public boolean logEnabled = false;

    public RequestParams() {
        this(System.getProperty(BASE_URL_PROPERTY, ApiEndpoints.LIVING_SERVER));
    }

    public RequestParams(String baseUrl) {
        // Retrofit 要求服务地址以 / 结尾
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
