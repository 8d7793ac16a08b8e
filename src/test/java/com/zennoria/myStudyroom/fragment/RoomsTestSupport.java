package com.zennoria.myStudyroom.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.bean.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import app.callback.UriCallback;
import app.live.SessionManager;
import app.net.retrofit.NetManager;
import app.util.ActivityStack;
import stubserver.StubServer;
import stubserver.User;

/**
 * Shared steps of the rooms tests: a replacement server per test, signing a user in (as the login
 * screen leaves the session), creating a room through CreatRoomActivity, waiting for replies.
 */
public final class RoomsTestSupport {

    private RoomsTestSupport() {
    }

    /**
     * The run's replacement server, the app pointed at it. Tests keep their data apart by their own
     * phone numbers. ButterKnife drops clicks until a main-looper task re-enables them: a test that
     * ended right after a click leaves them dropped, so they are enabled again here.
     */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.shared();
        NetManager.instance = null;
        ActivityStack.subStack.clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        return server;
    }

    /** A user with this balance (niudun), signed in on the app as the login screen leaves it. */
    public static User signIn(StubServer server, String phone, double balance) {
        User u;
        String token;
        synchronized (server.state()) {
            u = server.state().user(phone);
            if (u == null) {
                u = server.state().createUser(phone);
            }
            u.accountbalance = balance;
            token = server.state().issueToken(u);
        }
        LoginBean bean = new LoginBean();
        bean.token = token;
        bean.stId = u.stId;
        bean.phone = phone;
        bean.whiteList = u.whiteList;
        SessionManager.saveLogin(org.robolectric.RuntimeEnvironment.getApplication(), bean, phone);
        return u;
    }

    /** Runs the main looper and waits (bounded) until the condition holds; network replies come on OkHttp's threads. */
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

    /** The signed-in user fills CreatRoomActivity and taps create; returns the intent it starts next. */
    public static Intent createRoom(String title, String plan, String password) throws InterruptedException {
        ActivityController<CreatRoomActivity> controller = Robolectric.buildActivity(CreatRoomActivity.class).setup();
        CreatRoomActivity activity = controller.get();
        activity.editTitle.setText(title);
        activity.etLearningPlan.setText(plan);
        if (password != null) {
            activity.switchV.setChecked(true);
            activity.editRoomPass.setText(password);
        }
        activity.btn_create_room.performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        controller.pause().stop().destroy();
        return next[0];
    }

    /** A plain screen holding one fragment, as the home tab holds FirstFragment. */
    public static class Host extends AppCompatActivity implements UriCallback {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.content + 1);
            setContentView(frame);
        }

        @Override
        public void onUriPicked(Uri uri) {
        }
    }
}
