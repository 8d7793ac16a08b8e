/*
 * Turns a response body into T by reading it fully as a string, logging that text and parsing it
 * with the Gson adapter.
 */
package app.net.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.util.LogUtils2;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory and closes it, so the text logged next is the
        // raw body as received.
        String encryptedResponse = value.string();
        LogUtils2.log("#解密后#"+encryptedResponse);

        return adapter.fromJson(encryptedResponse);
    }
}
