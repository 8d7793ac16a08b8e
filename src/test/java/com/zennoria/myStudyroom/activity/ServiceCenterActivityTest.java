/*
 * Checks the customer service screen. The FAQ list is loaded from the stub server, and tapping a
 * row expands or collapses its answer. The toolbar's right button starts a QQ chat intent when the
 * QQ package is installed and otherwise shows a toast. Every test builds the screen through
 * open(), which stores the controller so that tearDown can destroy it.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The customer service centre (FAQ list, QQ chat). */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterActivityTest {

    private ActivityController<ServiceCenterActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept; these tests only need it running to serve the FAQ list.
        startServer();
    }

    @After
    public void tearDown() {
        // Every test must call open() first, because this line uses the controller without a null
        // check.
        controller.pause().stop().destroy();
    }

    private ServiceCenterActivity open() {
        controller = Robolectric.buildActivity(ServiceCenterActivity.class).setup();
        return controller.get();
    }

    /**
     * Runs posted main-thread work, then measures and lays out the list at 1080x1920 before
     * looking up the row; without layout, findViewByPosition returns null. Callers fetch the row
     * again after each click because a tap can rebind rows and leave an earlier view stale.
     */
    private static View row(ServiceCenterActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /** The server's questions are listed closed; tapping one shows its answer, tapping again hides it. */
    @Test
    public void faqListExpandsAnAnswer() throws Exception {
        ServiceCenterActivity activity = open();
        waitFor(() -> activity.serviceAdapter.getData().size() > 0);
        // The empty-state view is hidden once the adapter has data.
        assertEquals(View.GONE, activity.includeNoData.getVisibility());

        View first = row(activity, 0);
        // Position 0 is shown as the two-digit number "01".
        assertEquals("01", ((TextView) first.findViewById(R.id.tv_service_position)).getText().toString());
        assertEquals("如何创建自习室？", ((TextView) first.findViewById(R.id.tv_service_center_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_service_center_content).getVisibility());

        first.findViewById(R.id.rl_service_center).performClick();
        // The row is fetched again because the click may have rebound it.
        TextView answer = row(activity, 0).findViewById(R.id.tv_service_center_content);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(true, answer.getText().toString().startsWith("在首页点击“创建自习室”"));
        // Only the tapped row opens; row 1 stays collapsed.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tv_service_center_content).getVisibility());

        // A second tap on the same row closes its answer again.
        row(activity, 0).findViewById(R.id.rl_service_center).performClick();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.tv_service_center_content).getVisibility());
    }

    /** With QQ installed, "manual service" opens a QQ chat with the service account. */
    @Test
    public void manualServiceOpensQqChat() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        ServiceCenterActivity activity = open();
        // QQ is installed after the activity is built, so the check for QQ must happen when the
        // button is clicked, not when the screen is created.
        shadowOf(activity.getPackageManager()).installPackage(qq);

        activity.toolbarRight.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat URI names the service account through its uin parameter.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1", chat.getDataString());
    }

    /** Without QQ nothing is started; the page says to install it. */
    @Test
    public void withoutQqItAsksToInstallIt() throws Exception {
        ServiceCenterActivity activity = open();
        activity.toolbarRight.performClick();
        // Without QQ, no activity is started at all, and the toast is the only result.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请安装QQ客户端!", ShadowToast.getTextOfLatestToast());
    }
}
