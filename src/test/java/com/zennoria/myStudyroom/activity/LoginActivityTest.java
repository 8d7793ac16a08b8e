/*
 * Checks three ways into the app against a stub server: a new phone logging in with an SMS code, a
 * wrong code being refused, and a WeChat account with no phone binding one through
 * BlindphoneActivity. Codes come from the server's record of what it sent, and who is logged in is
 * read back with tokenOwner. The WeChat test feeds the UMShare login through a test hook, which
 * tearDown clears.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.tokenOwner;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Clears the WeChat user set by the binding test, so later tests do not log in through it.
        UMShareAPI.setTestUserInfo(SHARE_MEDIA.WEIXIN, null);
    }

    /** A new phone asks for a code, logs in with it, the token lands in SessionManager, then the invite code screen. */
    @Test
    public void newPhoneLogsInWithSmsCodeAndGoesToInviteCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the registration promotion ("zhuce") shows and opens its page
        waitFor(() -> activity.layoutEvent.getVisibility() == View.VISIBLE);
        activity.layoutEvent.performClick();
        Intent page = nextStarted(activity);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The promotion page's link is served by the stub server.
        assertTrue(page.getStringExtra("linkUrl").startsWith(server.getBaseUrl()));

        activity.etPhone.setText("13610000001");
        activity.btnSend.performClick();
        // After a send the button counts down and stays disabled. Waiting for "49S" shows the
        // request was made and the countdown is running.
        waitFor(() -> "49S".equals(activity.btnSend.getText().toString()));
        assertFalse(activity.btnSend.isEnabled());

        // lastCode is the code the stub server recorded for this phone, so the login uses what a
        // real SMS would have carried.
        activity.etNumber.setText(server.lastCode("13610000001"));
        // The confirm button becomes enabled only once both the phone and the code are filled in.
        assertTrue(activity.btnEnsure.isEnabled());
        activity.btnEnsure.performClick();

        Intent next = nextStarted(activity);
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // tokenOwner resolves the token the app now holds to a server user, which must be the new
        // phone.
        User user = tokenOwner(server);
        assertEquals("13610000001", user.phone);
    }

    /** A wrong code is refused with the server's message; the screen stays and nobody is logged in. */
    @Test
    public void wrongCodeShowsServerMessageAndStays() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etPhone.setText("13610000002");
        activity.btnSend.performClick();
        waitFor(() -> server.lastCode("13610000002") != null);
        // The real code can never be used by mistake: if it is "000000" the test types "111111",
        // otherwise "000000".
        String wrong = server.lastCode("13610000002").equals("000000") ? "111111" : "000000";

        activity.etNumber.setText(wrong);
        activity.btnEnsure.performClick();

        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // peek reads the next started intent without consuming it; null means the screen started
        // nothing.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(tokenOwner(server));
    }

    /** A WeChat account no phone is bound to goes to BlindphoneActivity, which binds a phone and logs in. */
    @Test
    public void unboundWeChatAccountBindsPhoneAndLogsIn() throws Exception {
        Map<String, String> info = new HashMap<>();
        info.put("unionid", "wx-union-1");
        // The name holds "&", "+" and Chinese characters, which would come out changed if the
        // form's encoding were undone the wrong number of times.
        info.put("name", "小明 & 朋友+1");
        info.put("iconurl", "http://127.0.0.1/head.png");
        UMShareAPI.setTestUserInfo(SHARE_MEDIA.WEIXIN, info);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.layoutWeixin.performClick();

        Intent bind = nextStarted(login);
        assertEquals(BlindphoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-union-1", bind.getStringExtra("uid"));
        assertEquals("小明 & 朋友+1", bind.getStringExtra("name"));
        assertEquals("http://127.0.0.1/head.png", bind.getStringExtra("iconurl"));
        // The binding screen receives the WeChat identity: uid, name, icon and openType "10", the
        // key under which the server stores this unionid.
        assertEquals("10", bind.getStringExtra("openType"));

        BlindphoneActivity activity = Robolectric.buildActivity(BlindphoneActivity.class, bind).setup().get();
        activity.etPhone.setText("13610000003");
        activity.btnSend.performClick();
        waitFor(() -> server.lastCode("13610000003") != null);
        activity.etNumber.setText(server.lastCode("13610000003"));
        activity.btnEnsure.performClick();

        Intent next = nextStarted(activity);
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
        User user = tokenOwner(server);
        assertEquals("13610000003", user.phone);
        assertEquals("wx-union-1", user.openIds.get("10"));
        // the form values arrive as typed (DES + URL encoding undone once)
        assertEquals("小明 & 朋友+1", user.nickname);
        // The lookup by open id returns this same user object, so the WeChat account is now bound
        // to the phone.
        assertSame(user, server.state().userByOpenId("10", "wx-union-1"));
    }
}
