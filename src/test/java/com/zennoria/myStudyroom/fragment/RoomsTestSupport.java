package com.zennoria.myStudyroom.fragment;

import com.zennoria.myStudyroom.activity.AccountTestSupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zennoria.myStudyroom.activity.CreatRoomActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;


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
        AccountTestSupport.enableClicks();
        return server;
    }

    /** A user with this balance (niudun), signed in on the app as the login screen leaves it. */
    public static User signIn(StubServer server, String phone, double balance) {
        User u = AccountTestSupport.signIn(server, phone);
        synchronized (server.state()) {
            u.accountbalance = balance;
        }
        return u;
    }

    /** Runs the main looper and waits (bounded) until the condition holds; network replies come on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AccountTestSupport.waitFor(condition);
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
