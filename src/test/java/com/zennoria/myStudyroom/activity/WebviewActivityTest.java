/*
 * Opens WebviewActivity on pages served by the stub server and calls the JavaScript bridge object
 * it registers directly. Clipboard contents and started intents are checked through Robolectric
 * shadows. open builds the launch intent and keeps the controller, which tearDown uses to pause,
 * stop and destroy the activity after each test.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.live.SessionManager;
import app.util.ShareHelper;
import stubserver.SettingsEndpoints;
import stubserver.StubServer;

/** The app's web pages and their JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private StubServer server;
    /**
     * Set by open; each test calls open, so tearDown has a controller to wind down.
     */
    private ActivityController<WebviewActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * In these tests, "type" "0" goes with the invite page, where the share icon is gone, and "1"
     * goes with the wheel page, where the icon shows. fxImg is the image the share icon hands on.
     */
    private WebviewActivity open(String page, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("linkUrl", page).putExtra("title", "活动").putExtra("type", type)
                .putExtra("fxImg", server.getBaseUrl() + "files/wheel.png");
        controller = Robolectric.buildActivity(WebviewActivity.class, intent).setup();
        return controller.get();
    }

    /** The page gets the room code; its "copy", "share" and "pay" messages copy it, share, and open recharge. */
    @Test
    public void bridgeCopiesSharesAndOpensRecharge() throws Exception {
        signIn(server, "13950000021");
        // This is a static field, so it is set before the activity is built; the page URL then
        // gains ?invitecode=R8K2.
        SessionManager.roomCode = "R8K2";
        String page = server.getBaseUrl() + "files/invite.html";
        WebviewActivity activity = open(page, "0");
        assertEquals(page + "?invitecode=R8K2", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.shareImageView.getVisibility());
        WebviewActivity.JsInterface bridge =
                (WebviewActivity.JsInterface) shadowOf(activity.webView).getJavascriptInterface("JsToAndroid");

        bridge.jsToAndroid("{\"type\":\"copy\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "copy" message puts the room code on the clipboard.
        assertEquals("R8K2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        bridge.jsToAndroid("{\"type\":\"share\"}");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share link carries the signed-in user's phone, 13950000021.
        assertEquals(ShareHelper.SHARE_URL + "xuebanShare.html?phone=13950000021", share.getStringExtra("url"));

        bridge.jsToAndroid("{\"type\":\"pay\"}");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), pay.getComponent().getClassName());
        // The "pay" message opens RechargeActivity with from_type 0; -1 is only the default
        // returned if the extra were absent.
        assertEquals(0, pay.getIntExtra("from_type", -1));
    }

    /** A shareable page (the big wheel) counts the visit, and its share icon shares the page's image and counts that. */
    @Test
    public void bigWheelPageCountsVisitAndShare() throws Exception {
        signIn(server, "13950000022");
        WebviewActivity activity = open(server.getBaseUrl() + "files/wheel.html", "1");
        // Loading the page by itself raises the count kept under "0" for this phone to 1.
        waitFor(() -> SettingsEndpoints.bigWheelCount(server, "13950000022", "0") == 1);
        assertEquals(View.VISIBLE, activity.shareImageView.getVisibility());

        activity.shareImageView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, share.getIntExtra("prouct_type", -1));
        // The share intent carries product type 2 under the key spelled "prouct_type", and the
        // fxImg URL from open as filePath.
        assertEquals(server.getBaseUrl() + "files/wheel.png", share.getStringExtra("filePath"));
        // The share then raises the count kept under "1" to 1.
        waitFor(() -> SettingsEndpoints.bigWheelCount(server, "13950000022", "1") == 1);
    }
}
