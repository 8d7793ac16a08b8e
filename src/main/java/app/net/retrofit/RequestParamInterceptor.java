/*
 * Rewrites outgoing request parameters before they are sent. Each GET query value and each POST
 * form value is passed through ParamCodec.encode and then DesUtils.encryptDes, while names and the
 * URL path stay as they are. A GET without a query, a POST whose body is not a FormBody, and any
 * other method pass through untouched.
 */
package app.net.retrofit;

import app.util.LogUtils2;
import app.util.ParamCodec;
import app.util.codec.DesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class RequestParamInterceptor implements Interceptor {


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder modifyBuilder = request.url().newBuilder();

        // 其他请求方式原样发出
        Request newRequest = request;

        // Methods other than GET and POST match no case and proceed with the original request.
        switch (request.method()) {
            case "GET":
                Set<String> queryNames = request.url().queryParameterNames();
                if (queryNames.isEmpty()) {
                    return chain.proceed(request);
                }

                // Values of a key are collected first and swapped in together, so a repeated key
                // such as a=1&a=2 keeps both entries, each rewritten, in their original order. If
                // encoding throws, the key keeps its original values, because removal only happens
                // after every value has succeeded.
                for (String key: queryNames) {
                    try {
                        // Logs only the first value of the key, after ParamCodec.encode and before
                        // encryption.
                        LogUtils2.log("Retrofit =="+ "key=" + key + "=="+ "value=" + ParamCodec.encode(request.url().queryParameterValues(key).get(0)));
                        List<String> encryptedValues = new ArrayList<>();
                        for (String value : request.url().queryParameterValues(key)) {
                            encryptedValues.add(DesUtils.encryptDes(ParamCodec.encode(value)));
                        }
                        modifyBuilder.removeAllQueryParameters(key);
                        for (String encryptedValue : encryptedValues) {
                            modifyBuilder.addQueryParameter(key, encryptedValue);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                HttpUrl modifiedUrl = modifyBuilder.build();
                newRequest = request.newBuilder()
                        .url(modifiedUrl)
                        .build();
                break;

            case "POST":
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (request.body() instanceof FormBody) {
                    FormBody oldFormBody = (FormBody) request.body();

                    // A field whose encoding throws is left out of the new form, since the builder
                    // only receives fields that succeed.
                    for (int i = 0; i < oldFormBody.size(); i++) {
                        try {
                            LogUtils2.log("Retrofit ======"+ oldFormBody.name(i) + "=" + ParamCodec.encode(oldFormBody.value(i)));
                            formBuilder.add(oldFormBody.name(i), DesUtils.encryptDes(ParamCodec.encode(oldFormBody.value(i))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The URL is carried over unchanged, and the body is rebuilt by
                    // FormBody.Builder.
                    newRequest = request.newBuilder()
                            .url(request.url())
                            .post(formBuilder.build())
                            .build();
                }else{
                    return chain.proceed(request);
                }
                break;
        }


        return chain.proceed(newRequest);
    }
}
