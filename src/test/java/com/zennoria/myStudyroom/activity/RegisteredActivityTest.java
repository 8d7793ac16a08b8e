/*
 * Tests the registration screen against the stub server. In the main case, sending a code turns
 * the send button into a countdown, the code the server recorded for the phone is typed back with
 * a password, and the server's token owner is then checked. The other two cases cover a number
 * that already exists, which is refused while it is still being typed, and a code reply that
 * arrives after the screen was destroyed.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.tokenOwner;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.CryptoUtils;
import app.util.ToastUtil;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {

    /**
     * Reassigned by setUp before every test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** A new phone gets a code and registers with a password; it is logged in and goes on to the invite code. */
    @Test
    public void newPhoneRegistersAndIsLoggedIn() throws Exception {
        RegisteredActivity activity = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        activity.etPhone.setText("13610000021");
        activity.btnSend.performClick();
        // "49S" is the button text once the countdown is running, so by then the server has
        // accepted the send and lastCode can be read.
        waitFor(() -> "49S".equals(activity.btnSend.getText().toString()));
        // lastCode returns the code the server issued for this phone, so no SMS is involved.
        activity.etNumber.setText(server.lastCode("13610000021"));
        activity.etPassword.setText("secret12");
        activity.btnEnsure.performClick();

        Intent next = nextStarted(activity);
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        User user = tokenOwner(server);
        assertEquals("13610000021", user.phone);
        // The stored password must equal CryptoUtils.encrypt("secret12"), not the plain text.
        assertEquals(CryptoUtils.encrypt("secret12"), user.password);
    }

    /** A phone that is already registered is refused as soon as it is typed, and no code is sent to it. */
    @Test
    public void phoneThatExistsIsRefused() throws Exception {
        // The existing user is created under the state lock before the screen opens.
        synchronized (server.state()) {
            server.state().createUser("13610000022");
        }
        RegisteredActivity activity = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        activity.etPhone.setText("13610000022");
        // The refusal comes from typing alone, with no button press, and is read through
        // ToastUtil.toastText instead of ShadowToast.
        waitFor(() -> ToastUtil.toastText != null && "您输入的电话号码已存在".equals(ToastUtil.toastText.getText().toString()));

        activity.btnSend.performClick();
        // The sleep and the looper idle give any request from the click time to reach the server
        // and its reply time to run, so the null lastCode below shows that no code was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.lastCode("13610000022"));
        // The send button is still enabled, so no countdown began.
        assertTrue(activity.btnSend.isEnabled());
    }

    /** The code's reply arriving after the screen is closed is dropped: no countdown starts on the closed screen. */
    @Test
    public void codeReplyAfterScreenClosedIsDropped() throws Exception {
        ActivityController<RegisteredActivity> controller = Robolectric.buildActivity(RegisteredActivity.class).setup();
        RegisteredActivity activity = controller.get();
        activity.etPhone.setText("13610000023");
        activity.btnSend.performClick();
        // The screen is destroyed right after the click, while the request is still in flight.
        controller.pause().stop().destroy();

        // The server still gets the request; only the reply's effect on the screen is dropped.
        waitFor(() -> server.lastCode("13610000023") != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep and idle let the late reply run; the button staying enabled shows no countdown
        // started on the destroyed screen.
        assertTrue(activity.btnSend.isEnabled());
    }
}
