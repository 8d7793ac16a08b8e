/*
 * Tests the app's GsonConverterFactory. It asks the factory, as Retrofit would, for a response
 * converter for ResultWrapper<downloadBean>, feeds it a JSON envelope, and reads back the code,
 * the message and the nested bean's fields.
 */
package app.net.retrofit.gson;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.zennoria.myStudyroom.bean.downloadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.base.ResultWrapper;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class GsonConverterFactoryTest {

    /** The app's converter turns a {code, message, result} reply into ResultWrapper holding the bean. */
    @Test
    public void decodesEnvelopeIntoResultWrapperWithBean() throws Exception {
        // The anonymous TypeToken subclass keeps the generic argument, so the factory sees
        // ResultWrapper parameterized with downloadBean, not the raw class.
        Type type = new TypeToken<ResultWrapper<downloadBean>>() {}.getType();
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, ResultWrapper<downloadBean>> converter =
                (Converter<ResponseBody, ResultWrapper<downloadBean>>) GsonConverterFactory.create()
                        .responseBodyConverter(type, new Annotation[0], null);
        String json = "{\"code\":\"200\",\"message\":\"有新版本\",\"result\":{\"isUpdate\":1,\"forceUpdate\":0,"
                + "\"updateDescription\":\"修复问题\",\"apkUrl\":\"http://127.0.0.1/a.apk\"}}";

        ResultWrapper<downloadBean> wrap = converter.convert(
                ResponseBody.create(MediaType.parse("application/json;charset=utf-8"), json));

        assertEquals("200", wrap.getCode());
        assertEquals("有新版本", wrap.getMessage());
        // code is a JSON string and is read back as a string, while isUpdate is numeric in both
        // the JSON and the bean.
        assertEquals(1, wrap.getResult().getIsUpdate());
        assertEquals("修复问题", wrap.getResult().getUpdateDescription());
        assertEquals("http://127.0.0.1/a.apk", wrap.getResult().getApkUrl());
    }
}
