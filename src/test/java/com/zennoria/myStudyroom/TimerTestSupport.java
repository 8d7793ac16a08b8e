package com.zennoria.myStudyroom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.base.ContextRef;
import butterknife.internal.DebouncingOnClickListener;
import app.live.SessionManager;
import app.net.retrofit.NetManager;
import stubserver.StubServer;
import stubserver.User;

/**
 * Shared steps of the timer and free-room tests: the replacement server, a signed-in user,
 * a screen holding one home-tab fragment, waiting for replies.
 */
public final class TimerTestSupport {

    /** Robolectric creates a bound service and calls its onBind, as the system does, when this is set. */
    public static final String BIND_REAL_SERVICES = "robolectric.bindRealServices";

    private TimerTestSupport() {
    }

    /** The run's replacement server, the app pointed at it (NetManager builds its service once, so it is rebuilt). */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.shared();
        NetManager.instance = null;
        System.setProperty(BIND_REAL_SERVICES, "true");
        enableClicks();
        return server;
    }

    /**
     * ButterKnife's click debouncer turns clicks back on by a message to the main looper; a test
     * that ended before that message ran (the looper is emptied between tests) left them off.
     */
    private static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** After a test: bound services go back to Robolectric's default (the shared server keeps running). */
    public static void endTest() {
        System.clearProperty(BIND_REAL_SERVICES);
    }

    /** A user signed in on the app as login leaves it, with the nickname the "me" page loads. */
    public static User signIn(StubServer server, String phone) {
        User u;
        LoginBean bean = new LoginBean();
        synchronized (server.state()) {
            u = server.state().user(phone) != null ? server.state().user(phone) : server.state().createUser(phone);
            bean.token = server.state().issueToken(u);
        }
        bean.stId = u.stId;
        bean.phone = phone;
        SessionManager.saveLogin(RuntimeEnvironment.getApplication(), bean, phone);
        SessionManager.nickName = u.nickname;
        return u;
    }

    /** Runs the main looper until the condition holds (bounded); replies come on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Shows the fragment in a plain app screen, as MainActivity's home tab holds it. */
    public static Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(Host.CONTAINER, fragment).commitNow();
        return host;
    }

    /** A plain screen of the app holding one fragment. */
    public static class Host extends BaseActivity<Object, ContextRef<Object>> {
        static final int CONTAINER = android.R.id.content + 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(this);
            frame.setId(CONTAINER);
            setContentView(frame);
            super.onCreate(savedInstanceState);
        }

        @Override
        public ContextRef<Object> createPresenter() {
            return null;
        }
    }
}
