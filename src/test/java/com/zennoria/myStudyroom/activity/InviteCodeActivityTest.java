/*
 * Runs the invite-code screen under Robolectric: a friend's code is accepted and the flow moves on
 * to InfoActivity, while calls without a valid login end on LoginActivity. Two kinds of refusal
 * are covered: the stub server's "401" code inside a normal reply, and a real HTTP 401 from a
 * small local server the test starts itself, with the screen already stopped.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.dialog.InvitationCodeDialog;
import app.live.SessionManager;
import app.net.retrofit.NetManager;
import app.net.retrofit.params.RequestParams;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** The explanation, then a friend's code entered in the four boxes is taken; on to InfoActivity. */
    @Test
    public void friendsCodeIsTakenThenInfo() throws Exception {
        User inviter;
        // The inviter is created under the state lock and never signed in; only its invite code is
        // used.
        synchronized (server.state()) {
            inviter = server.state().createUser("13610000031");
        }
        User me = signIn(server, "13610000032");
        // the token only in the saved login (the interceptor restores it from there)
        SessionManager.token = "";
        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();

        // The "what" link shows the explanation dialog; the test checks its title, confirms it and
        // carries on.
        activity.what.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InvitationCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        InvitationCodeDialog dialog = (InvitationCodeDialog) ShadowDialog.getLatestDialog();
        assertEquals("什么是邀请码", dialog.tvTitle.getText().toString());
        dialog.tvConfirm.performClick();

        // The code is typed in lower case, and the check at the end still finds the inviter
        // recorded for this user.
        activity.editSecurityCode.editText.setText(inviter.invitecode.toLowerCase());
        assertEquals(inviter.invitecode.toLowerCase(), activity.editSecurityCode.getEditContent());
        activity.submit.performClick();

        Intent next = nextStarted(activity);
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // invitedBy holds the inviter's phone.
        assertEquals("13610000031", me.invitedBy);
    }

    /** A call without a token gets "401": the app's 401 path opens the login screen. */
    @Test
    public void callWithoutTokenOpensLogin() throws Exception {
        // No signIn here, so the request carries no token and the stub server answers with code
        // "401".
        InviteCodeActivity activity = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        activity.editSecurityCode.editText.setText("ABCD");
        activity.submit.performClick();

        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login is opened on top; this screen is not finished.
        assertFalse(activity.isFinishing());
    }

    /** An HTTP 401 that arrives after the screen has stopped (no screen started) still opens the login screen. */
    @Test
    public void unauthorizedAnswerAfterStopOpensLogin() throws Exception {
        // a backend that turns every call away with HTTP 401 (the replacement server says "401" in the body only)
        HttpServer backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets status 401 with a JSON body that also carries code "401".
        backend.createContext("/", ex -> {
            byte[] body = "{\"code\":\"401\",\"message\":\"登录已过期\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(401, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        backend.start();
        try {
            System.setProperty(RequestParams.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.getAddress().getPort() + "/");
            // Cleared after the property change so no NetManager made before it stays in place.
            NetManager.instance = null;
            ActivityController<InviteCodeActivity> controller = Robolectric.buildActivity(InviteCodeActivity.class).setup();
            InviteCodeActivity activity = controller.get();
            activity.editSecurityCode.editText.setText("ABCD");
            activity.submit.performClick();
            // Paused and stopped right after the tap, so the 401 is handled with the screen no
            // longer in front.
            controller.pause().stop();

            Intent next = nextStarted(activity);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Stops the local server and calls startServer again so the tests after this one get
            // the stub server back, even when an assertion failed.
            backend.stop(0);
            startServer();
        }
    }
}
