package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import com.zennoria.myStudyroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.ShareHelper;
import stubserver.StubServer;

/** Sharing the app's invitation page through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private StubServer server;
    private ActivityController<ShareActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The share sheet the invitation share (the Me page's "share") opens, for the signed-in user. */
    private ShareActivity openInvitationShare() {
        Application app = RuntimeEnvironment.getApplication();
        ShareHelper.shareXueban(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        return controller.get();
    }

    /** The sheet opens at the bottom, over the screen below it; sharing the page to WeChat Moments reaches the share listener's result, which closes it. */
    @Test
    public void sharingThePageReachesTheListenersResult() throws Exception {
        signIn(server, "13950000011");
        ShareActivity share = openInvitationShare();
        assertTrue(share.getWindow().isFloating());
        assertEquals(Gravity.BOTTOM, share.getWindow().getAttributes().gravity);
        assertEquals(ShareHelper.SHARE_URL + "xuebanShare.html?phone=13950000011", share.shareUrl);
        shadowOf(share.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        share.findViewById(R.id.layout_friend).performClick();
        assertFalse(share.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
    }

    /** Without storage access a tap shares nothing: the sheet asks for the permission and stays. */
    @Test
    public void withoutStorageAccessTheTapOnlyAsksForIt() throws Exception {
        signIn(server, "13950000012");
        ShareActivity share = openInvitationShare();
        shadowOf(share.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        share.findViewById(R.id.layout_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isFinishing());
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(share).getLastRequestedPermission().requestedPermissions);
    }
}
