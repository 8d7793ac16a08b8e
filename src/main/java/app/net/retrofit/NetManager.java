/*
 * Provides one shared manager that builds a Retrofit ApiService on an OkHttp client and turns the
 * results of asynchronous calls into callbacks and on-screen messages. createService builds the
 * service once and caches it. The interceptors run in the order they are added: the 401 status
 * listener, the token header, the parameter rewriting, and then optional body logging. The enqueue
 * methods send the request and pass the reply to handleResponse or handleResponseWithFlag, which
 * branch on the code string in the body. A transport failure becomes a short toast plus
 * callback.onFailure.
 */
package app.net.retrofit;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.application.MyApplication;

import app.base.ApiResult;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ApiCallback;
import app.net.retrofit.callback.ResponseCallback;
import app.net.retrofit.gson.GsonConverterFactory;
import app.net.retrofit.params.RequestParams;
import app.network.api.ApiService;
import app.util.ActivityStack;
import app.util.SpUtils;
import app.util.ToastUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NetManager<T> {

    /**
     * Volatile, so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public static volatile NetManager instance;

    /**
     * Set by createService. Once it is non-null, later createService calls return it and ignore
     * their RequestParams.
     */
    public ApiService apiService = null;

    /**
     * Built on the first createService call, with timeouts taken from that call's RequestParams.
     */
    public OkHttpClient.Builder clientBuilder;

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    /**
     * 异步请求，返回 ResultWrapper 格式的数据，失败时提示错误信息
     */
    public void enqueue(Call<ResultWrapper<T>> call, final ResponseCallback callback, final int requestCode) {
        // Always passes isShowMsg true, so 403 messages are shown. The catch only covers
        // exceptions that call.enqueue throws synchronously, such as Retrofit rejecting a call
        // that has already been executed.
        try {
            call.enqueue(new Callback<ResultWrapper<T>>() {

                @Override
                public void onResponse(Call<ResultWrapper<T>> call, Response<ResultWrapper<T>> response) {
                     handleResponseWithFlag(response, requestCode, callback, true);
                }

                @Override
                public void onFailure(Call<ResultWrapper<T>> call, Throwable t) {
                    String message = null;
                    // Timeouts and refused connections share one message, and JSON syntax errors
                    // get their own. Anything else uses the throwable's own message, and the toast
                    // is skipped when that message is null or empty.
                    if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException) {
                        message = "访问超时";
                    } else if (t instanceof JsonSyntaxException) {
                        t.printStackTrace();
                        message = "Json格式出错了";
                    } else {
                        message = t.getMessage();
                    }
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    // Runs whether or not a toast was shown, so the caller always learns that the
                    // request ended.
                    callback.onFailure(requestCode);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步请求，返回 ApiResult 格式的数据，失败时提示错误信息
     */
    public void enqueueWrapped(Call<ApiResult<T>> call,final ApiCallback callback,final int requestCode){
        // Handles failures the same way as enqueue, but for ApiResult bodies, and always shows
        // messages. It has no try/catch, so a synchronous exception from call.enqueue reaches the
        // caller.
        call.enqueue(new Callback<ApiResult<T>>() {

            @Override
            public void onResponse(Call<ApiResult<T>> call, Response<ApiResult<T>> response) {
                handleResponse(response, requestCode, callback,true);
            }

            @Override
            public void onFailure(Call<ApiResult<T>> call, Throwable t) {
                String message = null;
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException) {
                    message = "访问超时";
                } else if (t instanceof JsonSyntaxException) {
                    t.printStackTrace();
                    message = "Json格式出错了";
                } else {
                    message = t.getMessage();
                }
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                }
                callback.onFailure(requestCode);
            }
        });

    }

    /**
     * Reaches onSuccess only for an HTTP 2xx reply whose body has code "1". A non-2xx status, a
     * null body or an empty code goes to onFailure, and every other code goes to onError. For
     * example, code "403" with isShowMsg false calls onError without a toast, while code "500"
     * calls onError and always toasts msg.
     */
    public void handleResponse(Response<ApiResult<T>> response, int requestCode, ApiCallback callback, boolean isShowMsg) {
        if (response.isSuccessful() && response.body() != null) {
            ApiResult<T> data = response.body();
            String code = data.getCode();
            String msg = data.getMsg();
            if (TextUtils.isEmpty(code)) {
                callback.onFailure(requestCode);
                return;
            }

            // onError runs before LoginActivity is opened, so the caller sees the error even when
            // ActivityStack has no top activity and no screen opens.
            if (TextUtils.equals(code, "401")) { //401: 未登录
                callback.onError(data, requestCode);
                if (ActivityStack.getTopSubActivity() != null) {
                    ActivityStack.getTopSubActivity().startActivity(new Intent(ActivityStack.getTopSubActivity(), LoginActivity.class));
                }

            } else if (TextUtils.equals(code, "1")) { // ok
                callback.onSuccess(data, requestCode);
            } else if (TextUtils.equals(code, "403")){
                callback.onError(data, requestCode);
                if (isShowMsg) {
                    ToastUtil.showCenterMessage(MyApplication.getContext(), msg);
                }

            } else { // error
                callback.onError(data, requestCode);
                ToastUtil.showCenterMessage(MyApplication.getContext(), msg);
            }

        } else {
            callback.onFailure(requestCode);
        }
    }

    /**
     * Like enqueue, but the caller chooses whether 403 messages are shown. Its failure path toasts
     * without the empty-message check that enqueue applies.
     */
    public void enqueueWithFlag(Call<ResultWrapper<T>> call, final ResponseCallback callback, final int requestCode, final boolean showMessage){
        try {
            call.enqueue(new Callback<ResultWrapper<T>>() {

                @Override
                public void onResponse(Call<ResultWrapper<T>> call, Response<ResultWrapper<T>> response) {
                     handleResponseWithFlag(response, requestCode, callback, showMessage);
                }

                @Override
                public void onFailure(Call<ResultWrapper<T>> call, Throwable t) {
                    String message = null;
                    if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException) {
                        message = "访问超时";
                    } else if (t instanceof JsonSyntaxException) {
                        t.printStackTrace();
                        message = "Json格式出错了";
                    } else {
                        message = t.getMessage();
                    }
                    Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                    callback.onFailure(requestCode);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors handleResponse for ResultWrapper bodies, but success here is code "200" rather than
     * "1", and the text comes from getMessage. For example, HTTP 200 with body code "200" calls
     * onSuccess, while HTTP 200 with body code "401" calls onError and then opens LoginActivity.
     */
    public void handleResponseWithFlag(Response<ResultWrapper<T>> response, int requestCode, ResponseCallback callback, boolean isShowMsg) {
        if (response.isSuccessful() && response.body() != null) {
            ResultWrapper<T> data = response.body();
            String flag = data.getCode();
            String msg = data.getMessage();
            if (TextUtils.isEmpty(flag)) {
                callback.onFailure(requestCode);
                return;
            }

            if (TextUtils.equals(flag, "401")) { // 401: 未登录
                callback.onError(data, requestCode);
                if (ActivityStack.getTopSubActivity() != null) {
                    ActivityStack.getTopSubActivity().startActivity(new Intent(ActivityStack.getTopSubActivity(), LoginActivity.class));
                }
            } else if (TextUtils.equals(flag, "200")) { // ok
                callback.onSuccess(data, requestCode);
            } else if (TextUtils.equals(flag, "403")){
                callback.onError(data, requestCode);
                if (isShowMsg) {
                    ToastUtil.showCenterMessage(MyApplication.getContext(), msg);
                }
            } else { // error
                callback.onError(data, requestCode);
                ToastUtil.showCenterMessage(MyApplication.getContext(), msg);
            }
        } else {
            callback.onFailure(requestCode);
        }
    }

    /**
     * Synchronized, so two concurrent first calls build only one service. The first call's params
     * fix the base URL, the timeouts and whether logging is added, for every later caller.
     */
    public synchronized ApiService createService(RequestParams params) {
        if (apiService != null) {
            return apiService;
        }
        if (clientBuilder == null) {
            // One timeout value, in seconds, applies separately to connect, read and write. For
            // example, 15 allows up to 15 s for each phase. Interceptors are added here only once,
            // because the builder is kept.
            clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(params.getTimeout(), TimeUnit.SECONDS)
                    .readTimeout(params.getTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(params.getTimeout(), TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);

            // 处理401未登录
            clientBuilder.addInterceptor(new UnauthorizedInterceptor());
            // Token

            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    // Reads the in-memory token from app.live.SessionManager. When that token is
                    // empty, the stored value is read from SpUtils and restoreSession is called
                    // before the header is built.
                    String token = app.live.SessionManager.token;
                    if (TextUtils.isEmpty(token)) {
                        token = SpUtils.getCommonString(MyApplication.getContext(), "sp_token_name");
                        app.live.SessionManager.restoreSession(MyApplication.getContext());
                    }

                    // "AAA" is sent only when the local token is still null. Otherwise the header
                    // carries the static token field as read at this point, after any restore.
                    Request.Builder request = chain.request().newBuilder()
                            .header("X-AUTH-TOKEN", token ==null ? "AAA": app.live.SessionManager.token);
                    return chain.proceed(request.build());
                }
            });


            // 添加请求参数拦截器
            clientBuilder.addInterceptor(new RequestParamInterceptor());
        }

        // Added after the parameter interceptor, so it sees the rewritten query or form values.
        if (params.isLogEnabled()) {
            clientBuilder.addInterceptor(createLoggingInterceptor());
        }

        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Uses the local GsonConverterFactory, so each response body is read as a string and
        // parsed by the adapter for the method's declared return type.
        apiService = new Retrofit.Builder()
                .baseUrl(params.getBaseUrl())
                .client(clientBuilder.build())
                // replies on the main thread, as Retrofit does by itself only on a Dalvik VM (not on the JVM host)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);

        return apiService;
    }


    /**
     * 处理401 未登录
     */
    public class UnauthorizedInterceptor implements Interceptor {
        /**
         * Checks the HTTP status, not the body code, and still returns the response. A 401 status
         * therefore notifies the SessionManager listener, when one is set, and also reaches the
         * Retrofit callback, where the handle methods treat the non-2xx status as onFailure.
         */
        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            okhttp3.Response response = chain.proceed(request);
            if (response.code() == 401) {
                SessionManager.OnUnauthorizedListener listener = SessionManager.getInstance().getListener();
                if (listener != null) {
                    listener.onUnauthorized();
                }
            }
            return response;
        }
    }

    /**
     * 创建日志拦截器
     */
    public okhttp3.logging.HttpLoggingInterceptor createLoggingInterceptor(){
        // BODY level passes request and response lines, headers and bodies to the logger below.
        okhttp3.logging.HttpLoggingInterceptor.Level level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY;
        okhttp3.logging.HttpLoggingInterceptor logInterceptor = new okhttp3.logging.HttpLoggingInterceptor(new okhttp3.logging.HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                String line = "Retrofit====Message:"+message;
            }
        });
        logInterceptor.setLevel(level);
        return logInterceptor;
    }

}
