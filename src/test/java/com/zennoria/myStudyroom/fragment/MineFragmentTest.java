/*
 * Covers the Me tab inside a minimal BaseActivity host. With a signed-in user, the tab loads the
 * nickname, balance and study time from the stub server, and its wallet row starts WalletActivity.
 * Signed out, its header starts LoginActivity, and a completed login updates the tab that is
 * already shown. Each test adds MineFragment to the host's frame with commitNow and marks it
 * visible before waiting on the server's replies.
 */
package com.zennoria.myStudyroom.fragment;

import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.user;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zennoria.myStudyroom.activity.LoginActivity;
import com.zennoria.myStudyroom.activity.WalletActivity;
import com.zennoria.myStudyroom.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.ContextRef;
import app.live.SessionManager;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** The main screen's place for a tab: a BaseActivity (MineFragment reads its status bar height). */
    public static class Host extends BaseActivity<Object, ContextRef<Object>> {
        @Override
        public ContextRef<Object> createPresenter() {
            return null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(this);
            // The frame gets an id of its own, android.R.id.content + 1, which both tests pass to
            // the fragment transaction as the container.
            frame.setId(android.R.id.content + 1);
            setContentView(frame);
            // The content view is set before the base class's onCreate runs, so it already exists
            // by then.
            super.onCreate(savedInstanceState);
        }
    }

    /** The Me tab, once shown, loads the profile: nickname, niudun balance and study time; the wallet entry opens the wallet. */
    @Test
    public void meTabShowsNicknameAndBalance() throws Exception {
        User u = signIn(server, "13700000001", 120);
        synchronized (server.state()) {
            u.nickname = "晨读小明";
            // The balance given at sign-in is 120 and taskbalance is 30, so the expected 150
            // equals 120 plus this 30.
            u.taskbalance = 30;
            u.studySeconds = 3599;
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment and creates its views at once, so the fields read below
        // are bound before the visibility call.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();

        fragment.setUserVisibleHint(true);

        // The nickname arrives in a server reply on another thread, so the test polls for it
        // instead of asserting at once.
        waitFor(() -> "晨读小明".equals(fragment.tvUserName.getText().toString()));
        assertEquals("150", fragment.tv_my_niudun.getText().toString());
        // 59 min 59 s round up to a whole hour
        assertEquals("1:00", fragment.tvStudyTimeNum.getText().toString());
        assertEquals(View.GONE, fragment.tv_user_no_login.getVisibility());

        host.findViewById(com.zennoria.myStudyroom.R.id.rl_my_wallet).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Signed out, the header opens the login; once logged in there, the page shows the user without a tab switch. */
    @Test
    public void loggingInFromTheHeaderShowsTheUser() throws Exception {
        User u = user(server, "13700000002", "晚读小红");
        // The user exists on the server but the app holds no session, so the header shows the
        // login prompt.
        SessionManager.clearSession();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        assertEquals("立即登录", fragment.tvUserName.getText().toString());

        host.findViewById(com.zennoria.myStudyroom.R.id.ll_info).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.etPhone.setText(u.phone);
        // The test waits until the send button is enabled after the phone is entered. It then
        // reads the code back from what the server recorded for that phone.
        waitFor(login.btnSend::isEnabled);
        login.btnSend.performClick();
        waitFor(() -> server.lastCode(u.phone) != null);
        login.etNumber.setText(server.lastCode(u.phone));
        login.btnEnsure.performClick();

        waitFor(login::isFinishing);
        // The fragment is not made visible again, so the name must reach it from the login alone.
        waitFor(() -> "晚读小红".equals(fragment.tvUserName.getText().toString()));
        assertEquals(View.GONE, fragment.tv_user_no_login.getVisibility());
    }
}
