/*
 * Tests the study-subsidy page: receiving the day's subsidy after enough study, the refusal below
 * 50 minutes, and the doubled seventh day in a row. Study time is seeded with
 * SubsidyTestSupport.studied, which adds a finished session to the user on the stub server, and
 * earlier receipts are written straight into the server's subsidy data. The page loads its state
 * from the server later, so each test waits for timeMinute to match the seeded minutes before
 * clicking. Repeat requests go through the presenter directly, to check that the server, not only
 * the page, refuses them.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static com.zennoria.myStudyroom.activity.SubsidyTestSupport.studied;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.StudySubsidyItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.dialog.ConfirmDialog;
import app.dialog.SubsidyDialog;
import stubserver.StubServer;
import stubserver.StudyRecord;
import stubserver.SubsidyData;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class StudySubsidyActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /**
     * Today's item is at index commonDay + nowDay - 1; e.g. commonDay 3 and nowDay 5 give index 7.
     */
    private static StudySubsidyItemBean today(StudySubsidyActivity page) {
        return page.items.get(page.commonDay + page.nowDay - 1);
    }

    /** After an hour of study the subsidy is received, the calendar marks the day; a second receipt is refused. */
    @Test
    public void receivedSubsidyMarksTheDayAndCannotBeReceivedTwice() throws Exception {
        User user = signIn(server, "13900001201");
        // Sixty minutes of solo study today with five minutes of rest, enough for the subsidy.
        studied(server, user, StudyRecord.SOLO, LocalDate.now(), 60, 5, "02", "高数");

        StudySubsidyActivity page = Robolectric.buildActivity(StudySubsidyActivity.class).setup().get();
        // Waiting for the seeded minutes ensures the button state below reflects the server's
        // answer.
        waitFor(() -> page.timeMinute == 60);
        assertTrue(page.btnSubsidyReceive.isEnabled());
        assertEquals(0, today(page).getNiudun());

        // The rules link opens the web text page with its title extra, before anything is
        // received.
        page.tvStudySubsidyRule.performClick();
        Intent rules = nextStarted(page);
        assertEquals(WebTextActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("补贴规则", rules.getStringExtra(WebTextActivity.TITLE_EXTRA));

        page.btnSubsidyReceive.performClick();
        waitFor(() -> today(page).getNiudun() > 0);
        // Today's item gets 2 and the running count becomes 1; the server balance rises from 0 to
        // 2.0, and a SubsidyDialog shows the amount.
        assertEquals(2, today(page).getNiudun());
        assertFalse(page.btnSubsidyReceive.isEnabled());
        assertEquals("1", page.tvContinuityDay.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SubsidyDialog);
        assertEquals("领取成功，获得 2 牛盾", ((SubsidyDialog) dialog).contentView.getText().toString());
        synchronized (server.state()) {
            assertEquals(2.0, user.taskbalance, 0.001);
        }

        // the day stays marked on a new visit, and the server refuses a second receipt
        StudySubsidyActivity again = Robolectric.buildActivity(StudySubsidyActivity.class).setup().get();
        // A new page reads the receipt from the server: today's item shows 2 and the button starts
        // disabled.
        waitFor(() -> today(again).getNiudun() == 2);
        assertFalse(again.btnSubsidyReceive.isEnabled());
        // Calling the presenter gets past the disabled button; the server's refusal comes back as
        // a toast and the balance stays at 2.0.
        again.presenter.receiveSubsidy();
        waitFor(() -> "今天的学习补贴已经领取过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            assertEquals(2.0, user.taskbalance, 0.001);
        }
    }

    /** Less than 50 minutes today: the page offers to study instead, and the server refuses the subsidy. */
    @Test
    public void notEnoughStudyTimeIsRefused() throws Exception {
        User user = signIn(server, "13900001202");
        // 49 minutes, one short of the 50 the server requires.
        studied(server, user, StudyRecord.FREE_ROOM, LocalDate.now(), 49, 0, "01", "");

        StudySubsidyActivity page = Robolectric.buildActivity(StudySubsidyActivity.class).setup().get();
        waitFor(() -> page.timeMinute == 49);
        // With too few minutes the click shows a ConfirmDialog; its bt_sure button opens the main
        // screen with main_intent_type 2.
        page.btnSubsidyReceive.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof ConfirmDialog);
        assertEquals("今日学习时长，还未达到补贴要求", ((TextView) tip.findViewById(R.id.content)).getText().toString());
        tip.findViewById(R.id.bt_sure).performClick();
        Intent study = nextStarted(page);
        assertEquals(MainActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(2, study.getIntExtra("main_intent_type", 0));

        // The direct request reaches the server, which names the 49 minutes in its toast and
        // records no receipt and no payment.
        page.presenter.receiveSubsidy();
        waitFor(() -> "今日学习时长49分钟，满50分钟才能领取补贴".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            assertTrue(server.state().subsidy.receipts(user.phone).isEmpty());
            assertEquals(0.0, user.taskbalance, 0.001);
        }
    }

    /** The seventh day received in a row pays double, and the page shows the doubled dialog. */
    @Test
    public void seventhDayInARowIsDoubled() throws Exception {
        User user = signIn(server, "13900001203");
        LocalDate today = LocalDate.now();
        synchronized (server.state()) {
            // Receipts of 2 on each of the six previous days make today the seventh in a row.
            for (int i = 1; i <= 6; i++) {
                server.state().subsidy.receipts(user.phone).put(today.minusDays(i),
                        new SubsidyData.Receipt(today.minusDays(i).atTime(20, 0), 2, false));
            }
        }
        // 55 minutes is above the 50-minute limit, so today qualifies.
        studied(server, user, StudyRecord.SOLO, today, 55, 0, "02", "");

        StudySubsidyActivity page = Robolectric.buildActivity(StudySubsidyActivity.class).setup().get();
        waitFor(() -> page.timeMinute == 55);
        // The count shows the six seeded days before receiving, and 7 after.
        assertEquals("6", page.tvContinuityDay.getText().toString());
        page.btnSubsidyReceive.performClick();
        // The doubled payment turns 2 into 4 for today's item, with the doubled title and text in
        // the dialog.
        waitFor(() -> today(page).getNiudun() == 4);
        SubsidyDialog dialog = (SubsidyDialog) ShadowDialog.getLatestDialog();
        assertEquals("双倍领取成功", dialog.titleView.getText().toString());
        assertEquals("连续学习补贴翻倍，获得 4 牛盾", dialog.contentView.getText().toString());
        assertEquals("7", page.tvContinuityDay.getText().toString());
    }
}
