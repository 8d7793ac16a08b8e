package com.zennoria.myStudyroom;

import com.zennoria.myStudyroom.activity.AccountTestSupport;


import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zennoria.myStudyroom.base.BaseActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import app.base.ContextRef;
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
        AccountTestSupport.enableClicks();
        return server;
    }

    /** After a test: bound services go back to Robolectric's default (the shared server keeps running). */
    public static void endTest() {
        System.clearProperty(BIND_REAL_SERVICES);
    }

    /** A user signed in on the app as login leaves it, with the nickname the "me" page loads. */
    public static User signIn(StubServer server, String phone) {
        User u = AccountTestSupport.signIn(server, phone);
        SessionManager.nickName = u.nickname;
        return u;
    }

    /** Runs the main looper until the condition holds (bounded); replies come on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AccountTestSupport.waitFor(condition);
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
