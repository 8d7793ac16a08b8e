/*
 * Drives AgreementActivity under Robolectric against the stub server that startServer hands back
 * after resetting the app's network and session state. Each test builds the screen from an intent
 * carrying a title, a clause code and a clause type, then checks what the screen shows. Type 1 is
 * expected to hide the button and load the clause page from the server. Type 0 is expected to gate
 * agreeing behind a countdown that the test runs on Robolectric's paused main-looper clock.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /**
     * The three extras are the whole input of the screen: the toolbar title, the clause code that
     * ends up in the page URL, and the type that decides whether the agree button shows.
     */
    private static Intent intent(String title, String code, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("title", title).putExtra("clausecode", code).putExtra("clausetype", type);
    }

    /**
     * The base's hooks run in order inside onCreate: the toolbar, then initBase (presenter), then
     * initView (reads the extras), then initData (uses them): a read-only agreement hides the button
     * and shows the server's page under the given title.
     */
    @Test
    public void hooksRunInOrderAndLoadTheAgreement() throws Exception {
        // setup() drives create, start and resume, so every hook has already run when the asserts
        // start.
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class,
                intent("用户协议", "zcxy", 1)).setup().get();

        assertSame(activity, activity.presenter.context);
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, activity.button.getVisibility());
        // The page URL is set only after an asynchronous step, so waitFor idles the main looper
        // until the web view has one, giving up after ten seconds.
        waitFor(() -> shadowOf(activity.mWebView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(activity.mWebView).getLastLoadedUrl().startsWith(server.getBaseUrl() + "files/clause-zcxy"));
    }

    /** Agreeing only counts after the five seconds of reading; then the caller gets 10001. */
    @Test
    public void agreeWorksOnlyAfterCountdown() {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class,
                intent("", "zcxy", 0)).setup().get();
        // Idling runs only the countdown work already due, so the text shown is the one from early
        // in the countdown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请仔细阅读4秒后点击同意继续", activity.button.getText().toString());

        // A click while the countdown still runs must leave the screen open.
        activity.button.performClick();
        assertFalse(activity.isFinishing());

        // Advancing the looper's clock by four seconds ends the countdown with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("我已阅读同意", activity.button.getText().toString());
        activity.button.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(10001, shadowOf(activity).getResultCode());
    }
}
