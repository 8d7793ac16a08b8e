package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.util.ApkDownloader;
import app.util.SpUtils;
import stubserver.CoreEndpoints;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** Without a session the message tab opens the login screen and the home tab stays. */
    @Test
    public void loginGatedTabWithoutSessionOpensLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStarted(activity);

        activity.rbb3.performClick();
        // ButterKnife re-enables clicks with a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, activity.vp1.getCurrentItem());
        assertTrue(activity.rbb1.isChecked());
        assertFalse(activity.rbb3.isChecked());
    }

    /** The server reports a newer version, so the update dialog shows its description. */
    @Test
    public void updateCheckShowsUpdateDialogWhenServerHasNewerVersion() throws Exception {
        CoreEndpoints.publish(server, 2, "1.1", "修复了计时的问题", false, new byte[]{'P', 'K', 3, 4});
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            waitFor(() -> activity.updateDialog != null && activity.updateDialog.isShowing());
            TextView content = activity.updateDialog.findViewById(R.id.appUpdateContent);
            assertEquals("修复了计时的问题", content.getText().toString());
        } finally {
            // the server is shared by the run's tests: the other starts see no update
            synchronized (server.state()) {
                server.state().releases.remove(CoreEndpoints.PACKAGE_SOURCE);
            }
        }
    }

    /** The server refusing a second login log today (known text) is kept as today's log, so it is not asked again. */
    @Test
    public void dailyLogAlreadyWrittenOnServerIsRememberedLocally() throws Exception {
        User user = signIn(server, "13900007077");
        synchronized (server.state()) {
            user.loginDays.add(LocalDate.now().toString());
        }
        Context context = RuntimeEnvironment.getApplication();
        String todayKey = app.util.TimeUtils.formatCurrentTime("yyyy-MM-dd") + "13900007077";

        Robolectric.buildActivity(MainActivity.class).setup();

        waitFor(() -> SpUtils.getSaveLoginBoolean(context, todayKey));
    }

    /** Back once only warns; back again within two seconds closes the app. */
    @Test
    public void doubleBackExits() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** The main screen was rebuilt while the user granted "install unknown apps": on return the installer opens. */
    @Test
    public void installPermissionGrantedAcrossARestartOpensTheInstaller() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        MainActivity activity = controller.get();
        drainStarted(activity);
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);

        activity.onActivityResult(ApkDownloader.REQUEST_INSTALL_PERMISSION, 0, null);

        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Lets the start's own requests settle and drops what they started. */
    static void drainStarted(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // started by the start-up requests
        }
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
