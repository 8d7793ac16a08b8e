/*
 * Supplies Retrofit with Gson-backed converters for request and response bodies, both using the
 * adapter that Gson resolves for the declared type. The no-argument create uses a lenient Gson,
 * and create(Gson) rejects null.
 */
package app.net.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import app.util.LogUtils2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create() {
        return create(new GsonBuilder().setLenient().create());
    }

    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Retrofit asks for a converter when it sets up a service method, so this log marks that
        // setup rather than each request.
        LogUtils2.log("#发起请求#");

        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        // The unchecked cast lets one Object-typed converter serve any body type, while the
        // adapter itself was resolved for the real type.
        return new GsonRequestBodyConverter<Object>(gson,(TypeAdapter<Object>) adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
