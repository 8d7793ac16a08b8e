package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsSmokeTest {
    private void run(Class<? extends android.app.Activity> c, Intent i) {
        try {
            if (i == null) i = new Intent(RuntimeEnvironment.getApplication(), c);
            Robolectric.buildActivity(c, i).setup().get();
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }
    @Test
    public void all() throws Exception {
        AccountTestSupport.startServer();
        AccountTestSupport.signIn(stubserver.StubServer.shared(), "13900000099");
        run(SettingActivity.class, null);
        run(SettingOtherActivity.class, null);
        run(ModifyPasswordActivity.class, null);
        run(ModifyPhoneActivity.class, null);
        run(ThridBindActivity.class, null);
        run(UnboundActivity.class, null);
        run(ServiceCenterActivity.class, null);
        run(ShareActivity.class, null);
        run(WebviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("linkUrl", "http://127.0.0.1:1/x").putExtra("type", "1"));
    }
}
