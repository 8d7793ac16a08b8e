/*
 * Checks phone-and-password login against a stub server. setUp makes sure a user with a known
 * password exists and has finished the first login. A correct password must log in and close the
 * screen, and the server must store the push client id. A password under six characters must be
 * refused on the phone with nothing sent.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.tokenOwner;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.SessionManager;
import app.util.CryptoUtils;
import app.util.ToastUtil;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class LoginBypsdActivityTest {

    private StubServer server;
    private User user;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The user is read and changed under the server's lock, as the server's handlers share
        // this state.
        synchronized (server.state()) {
            // a registered user who has been through the invite code screen
            user = server.state().user("13610000011");
            // An earlier test may already have created this phone, so it is reused and only its
            // fields are reset.
            if (user == null) {
                user = server.state().createUser("13610000011");
            }
            // The password is stored in the form CryptoUtils.encrypt produces, so "secret12" typed
            // into the app matches it.
            user.password = CryptoUtils.encrypt("secret12");
            user.firstLoginDone = true;
        }
    }

    /** Phone and password log in with the push client id the app got at its start; the screen closes. */
    @Test
    public void registeredUserLogsInWithPassword() throws Exception {
        LoginBypsdActivity activity = Robolectric.buildActivity(LoginBypsdActivity.class).setup().get();
        activity.etUsername.setText("13610000011");
        activity.etPassword.setText("secret12");
        activity.btnEnsure.performClick();

        // The screen closing is the sign that the login answer arrived and was accepted.
        waitFor(activity::isFinishing);
        assertEquals(user, tokenOwner(server));
        // With the first login already done, the screen closes without opening another one.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(SessionManager.clientId.isEmpty());
        // The push client id the app got when it started is sent with the login and stored on the
        // user.
        assertEquals(SessionManager.clientId, user.cid);
    }

    /** A password under 6 characters is refused on the phone with the check's message; nothing is sent. */
    @Test
    public void shortPasswordShowsCheckMessage() throws Exception {
        LoginBypsdActivity activity = Robolectric.buildActivity(LoginBypsdActivity.class).setup().get();
        activity.etUsername.setText("13610000011");
        // Five characters, one short of the six the check needs.
        activity.etPassword.setText("12345");
        activity.btnEnsure.performClick();

        waitFor(() -> ToastUtil.toastText != null && "请输入正确的密码".equals(ToastUtil.toastText.getText().toString()));
        // Waits, then runs the main looper, so any request started despite the check would have
        // been answered before the no-login check below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tokenOwner(server));
        assertFalse(activity.isFinishing());
    }
}
