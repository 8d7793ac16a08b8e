package com.zennoria.myStudyroom.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.zennoria.myStudyroom.bean.LoginBean;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.live.SessionManager;
import app.util.ActivityStack;
import app.net.retrofit.NetManager;
import stubserver.StubServer;
import stubserver.User;

/** Steps the account tests share: a replacement server per test, a signed-in user, waiting for replies. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** The run's shared server (each test uses its own phones); the app is pointed at it afresh. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.shared();
        NetManager.instance = null;
        SessionManager.clearSession();
        // screens of earlier tests are never stopped; the 401 path starts the login from the top one
        ActivityStack.subStack.clear();
        enableClicks();
        return server;
    }

    /**
     * ButterKnife ignores clicks until its static flag is set again by a main-looper task; a test that
     * ended right after a click (its queue dropped) leaves the flag off for every later test.
     */
    public static void enableClicks() throws Exception {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** A user signed in on the app as a login leaves it (token saved by SessionManager.saveLogin). */
    public static User signIn(StubServer server, String phone) {
        User u;
        LoginBean bean = new LoginBean();
        synchronized (server.state()) {
            u = server.state().user(phone) != null ? server.state().user(phone) : server.state().createUser(phone);
            bean.token = server.state().issueToken(u);
        }
        bean.stId = u.stId;
        bean.phone = phone;
        bean.whiteList = u.whiteList;
        SessionManager.saveLogin(RuntimeEnvironment.getApplication(), bean, phone);
        return u;
    }

    /** A 40x30 PNG of one colour kept in the server's files; returns the URL it is served at. */
    public static String storePicture(StubServer server, int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        synchronized (server.state()) {
            return server.state().files.store(server.state().baseUrl, "test-", "image/png", png.toByteArray());
        }
    }

    /** The user the app's current token belongs to on the server (null: not logged in there). */
    static User tokenOwner(StubServer server) {
        synchronized (server.state()) {
            return server.state().userByToken(SessionManager.token);
        }
    }

    /** Runs the main looper until the condition holds (bounded); replies come on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Waits for the next screen the activity starts and returns its intent (consumed). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
