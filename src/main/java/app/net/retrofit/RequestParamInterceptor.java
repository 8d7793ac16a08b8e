package app.net.retrofit;

import app.util.LogUtils2;
import app.util.ParamCodec;
import app.util.codec.DesUtils;

import java.io.IOException;
import java.util.Set;

import m.d0;
import m.f0;
import m.s;
import m.v;
import m.w;

public class RequestParamInterceptor implements w {


    @Override
    public f0 a(w.a chain) throws IOException {
        d0 request = chain.request();
        v.a modifyBuilder = request.n().C();

        // 其他请求方式原样发出
        d0 newRequest = request;

        switch (request.k()) {
            case "GET":
                Set<String> queryNames = request.n().I();
                if (queryNames.isEmpty()) {
                    return chain.a(request);
                }

                for (String key: queryNames) {
                    try {
                        LogUtils2.log("Retrofit =="+ "key=" + key + "=="+ "value=" + ParamCodec.encode(request.n().c(key).get(0)));
                        modifyBuilder.b(key, DesUtils.encryptDes(ParamCodec.encode(request.n().c(key).get(0))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                v modifiedUrl = modifyBuilder.a();
                newRequest = request.l()
                        .b(modifiedUrl)
                        .a();
                break;

            case "POST":
                s.a formBuilder = new s.a();
                if (request.f() instanceof s) {
                    s oldFormBody = (s) request.f();

                    for (int i = 0; i < oldFormBody.b(); i++) {
                        try {
                            LogUtils2.log("Retrofit ======"+ oldFormBody.a(i) + "=" + ParamCodec.encode(oldFormBody.b(i)));
                            formBuilder.b(oldFormBody.a(i), DesUtils.encryptDes(ParamCodec.encode(oldFormBody.b(i))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    newRequest = request.l()
                            .b(request.n())
                            .c(formBuilder.a())
                            .a();
                }else{
                    return chain.a(request);
                }
                break;
        }


        return chain.a(newRequest);
    }
}
