/*
 * Tests the daily sign-in page against a stub server: signing in, the refusal of a second sign-in
 * on the same day, the seven-day reward row, the extra reward for sharing, and the reminder
 * switch. Each test starts a fresh server and signs a user in; pages are opened only through
 * open(), which records each controller so tearDown can destroy them. This matters because the
 * share result goes over EventBus to every registered page, and a page left alive would react to
 * it as well. Server state is seeded and checked only inside blocks synchronized on
 * server.state().
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static com.zennoria.myStudyroom.activity.SignTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SignLayoutBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.util.LoadingDialog;
import stubserver.SignData;
import stubserver.SignEndpoints;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class SignPrizeActivityTest {

    private StubServer server;
    /** Pages opened by the test: closed after it, so they leave EventBus (the share result goes to every registered page). */
    private final List<ActivityController<SignPrizeActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Each opened page is taken through pause, stop and destroy in that order; a page that
        // skipped this would stay registered into later tests.
        for (ActivityController<SignPrizeActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** The sign-in page with the server's sign-in state shown. */
    SignPrizeActivity open() throws InterruptedException {
        // setup() runs create, start and resume; the day list is filled only once the server's
        // sign-in state arrives, so open() waits for it to be non-null.
        ActivityController<SignPrizeActivity> controller = Robolectric.buildActivity(SignPrizeActivity.class).setup();
        opened.add(controller);
        SignPrizeActivity activity = controller.get();
        waitFor(() -> activity.signLayoutList != null);
        return activity;
    }

    /** A sign-in marks the day; signing in again the same day (from a page opened before) is refused. */
    @Test
    public void secondSignInOnOneDayIsRefusedAndTheDayIsMarked() throws Exception {
        User user = signIn(server, "13900000101");
        SignPrizeActivity first = open();
        // A second page opened before the sign-in keeps showing the sign-in button; its later
        // click shows that the server, not the page, refuses the repeat.
        SignPrizeActivity stale = open();
        assertEquals("立即签到", first.btnSignPrize.getText().toString());

        first.btnSignPrize.performClick();
        // After a successful sign-in the button switches to the share offer and the running count
        // becomes 1.
        waitFor(() -> "分享再领一份奖励".equals(first.btnSignPrize.getText().toString())
                && first.signinNum == 1);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        SignLayoutBean day1 = first.signLayoutList.get(0);
        assertTrue(day1.isSign());
        // row() lays the RecyclerView out so the first day's slot view exists; it must show the
        // reward "+1" and be visible.
        View slot = row(first.recyclerViewSign, 0);
        assertEquals("+1", ((TextView) slot.findViewById(R.id.tv_sign_prize_n_d)).getText().toString());
        assertEquals(View.VISIBLE, slot.findViewById(R.id.tv_sign_prize_n_d).getVisibility());
        assertFalse(first.signLayoutList.get(1).isSign());

        // The stale page still treats today as open and sends the request; the server's refusal
        // arrives as a toast.
        stale.btnSignPrize.performClick();
        waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            // One recorded day and a balance equal to the first day's reward show that the refused
            // request paid nothing.
            assertEquals(1, server.state().sign.signs(user.phone).days.size());
            assertEquals(SignEndpoints.REWARDS[0], user.taskbalance, 0);
        }
    }

    /** Six days in a row before today: today's sign-in is the seventh reward and fills the whole week. */
    @Test
    public void seventhDayInARowCompletesTheWeek() throws Exception {
        User user = signIn(server, "13900000102");
        // Seeds the six previous days, from 6 days ago to yesterday, with rewards REWARDS[0] to
        // REWARDS[5]: daysAgo 6 maps to index 0 and daysAgo 1 to index 5.
        synchronized (server.state()) {
            SignData.SignRecord record = server.state().sign.signs(user.phone);
            for (int daysAgo = 6; daysAgo >= 1; daysAgo--) {
                record.days.put(LocalDate.now().minusDays(daysAgo), SignEndpoints.REWARDS[6 - daysAgo]);
            }
        }
        SignPrizeActivity activity = open();
        // The page counts the six seeded days, marks slots 0 to 5 and leaves slot 6, today's,
        // open.
        assertEquals(6, activity.signinNum);
        assertTrue(activity.signLayoutList.get(5).isSign());
        assertFalse(activity.signLayoutList.get(6).isSign());

        activity.btnSignPrize.performClick();
        // Today's sign-in makes the count 7, and every slot then shows as signed with its own
        // reward.
        waitFor(() -> activity.signinNum == 7);
        for (int day = 0; day < 7; day++) {
            assertTrue(activity.signLayoutList.get(day).isSign());
            assertEquals(SignEndpoints.REWARDS[day], activity.signLayoutList.get(day).getSumofmoney(), 0);
        }
        synchronized (server.state()) {
            // The balance holds only REWARDS[6], because the seeded days were written to the sign
            // record without touching taskbalance.
            assertEquals(SignEndpoints.REWARDS[6], user.taskbalance, 0);
        }
    }

    /** After signing in, sharing pays the day's reward once more and the button is done. */
    @Test
    public void sharingTheSignInPaysOnceMore() throws Exception {
        User user = signIn(server, "13900000103");
        SignPrizeActivity activity = open();
        activity.btnSignPrize.performClick();
        waitFor(() -> "分享再领一份奖励".equals(activity.btnSignPrize.getText().toString()));

        // A second click on the same button now starts the share page instead of signing in again.
        activity.btnSignPrize.performClick();
        Intent shareIntent = nextStarted(activity);
        assertEquals(ShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shareIntent).setup().get();
        // The storage read permission is granted before the share target is tapped, so the share
        // can go on.
        shadowOf(share.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        share.findViewById(R.id.layout_weixin).performClick();

        // The wait needs the dialog's content view as well as the dialog showing, before its text
        // is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_study_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享成功，获得1牛盾奖励",
                ((TextView) dialog.findViewById(R.id.tv_dialog_study_content)).getText().toString());
        // After the share the button shows the done label and is disabled; the balance is the
        // first day's reward twice, once for signing in and once for sharing.
        waitFor(() -> "今日已签到".equals(activity.btnSignPrize.getText().toString()));
        assertFalse(activity.btnSignPrize.isEnabled());
        synchronized (server.state()) {
            assertEquals(2 * SignEndpoints.REWARDS[0], user.taskbalance, 0);
        }
    }

    /** The reminder switch turns the server's reminder on, and off again after the confirmation. */
    @Test
    public void reminderSwitchTurnsTheReminderOnAndOff() throws Exception {
        User user = signIn(server, "13900000104");
        SignPrizeActivity activity = open();

        // Turning the reminder on needs no confirmation; "1" shows on the page and on the server.
        activity.iv_switch_t.performClick();
        waitFor(() -> "1".equals(activity.remindState));
        synchronized (server.state()) {
            assertEquals("1", server.state().sign.signs(user.phone).remindState);
        }

        // Turning it off first shows a ConfirmDialog; tapping bt_cancle in it leaves the reminder
        // off ("0") on both sides.
        activity.iv_switch_t.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        app.dialog.ConfirmDialog confirm = (app.dialog.ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_cancle).performClick();
        waitFor(() -> "0".equals(activity.remindState));
        synchronized (server.state()) {
            assertEquals("0", server.state().sign.signs(user.phone).remindState);
        }
    }

    /** Leaving the page and coming back after turning the reminder on sends nothing: it stays on. */
    @Test
    public void reminderStaysOnAfterPauseAndResume() throws Exception {
        User user = signIn(server, "13900000105");
        SignPrizeActivity activity = open();
        activity.iv_switch_t.performClick();
        waitFor(() -> "1".equals(activity.remindState));

        // The first opened controller is this page; the wait for the loading dialog to go lets any
        // reload on resume finish before the checks.
        opened.get(0).pause().resume();
        waitFor(() -> LoadingDialog.loadingDialog == null);

        assertEquals("1", activity.remindState);
        // The switch image must still be the "on" drawable, checked by the resource id it was
        // created from.
        assertEquals(R.drawable.switch_select_on, shadowOf(activity.iv_switch_t.getDrawable()).getCreatedFromResId());
        synchronized (server.state()) {
            assertEquals("1", server.state().sign.signs(user.phone).remindState);
        }
    }
}
