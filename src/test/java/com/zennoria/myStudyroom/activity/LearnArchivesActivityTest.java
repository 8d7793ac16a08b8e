/*
 * Checks the study archive screen's tabs against study records written straight into the stub
 * server: the first tab, for live rooms, reads zero, the tvStudyMf tab sums the two free-room
 * records and the tvStudyJh tab the single solo one.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static com.zennoria.myStudyroom.activity.SubsidyTestSupport.studied;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.StubServer;
import stubserver.StudyRecord;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class LearnArchivesActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** Each tab shows the totals of its kind of study over its period. */
    @Test
    public void archiveShowsThePeriodsTotals() throws Exception {
        User user = signIn(server, "13900001241");
        LocalDate today = LocalDate.now();
        // Three days back, so the free-room period runs from start to today.
        LocalDate start = today.minusDays(3);
        // The free-room figures add up: 50 + 75 = 125 focus minutes, shown as 2小时5分钟 and split
        // into 2 hours and 5 minutes; 10 + 5 = 15 rest minutes; 140 in all, shown as 2小时20分钟.
        studied(server, user, StudyRecord.FREE_ROOM, start, 50, 10, "02", "");
        studied(server, user, StudyRecord.FREE_ROOM, today, 75, 5, "03", "");
        // A solo record on the same day, seen only on the last tab.
        studied(server, user, StudyRecord.SOLO, today, 20, 0, "01", "");

        LearnArchivesActivity page = Robolectric.buildActivity(LearnArchivesActivity.class).setup().get();
        // the first tab: live rooms, where this user has not studied
        waitFor(() -> "0".equals(page.tv_lean_num.getText().toString()));
        assertEquals("0", page.tv_lean_count_day.getText().toString());

        page.tvStudyMf.performClick();
        waitFor(() -> "2次".equals(page.tvSelfStudyCount.getText().toString()));
        assertEquals(View.VISIBLE, page.llSelfStudyMf.getVisibility());
        assertEquals(View.GONE, page.rlSelfStudyZb.getVisibility());
        DateTimeFormatter dots = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        // The range runs from the earliest record's day to today, each written yyyy.MM.dd and
        // joined by "─".
        assertEquals("时间: " + start.format(dots) + "─" + today.format(dots), page.tv_lean_time.getText().toString());
        // Two separate days with free-room study.
        assertEquals("2", page.tv_lean_count_day.getText().toString());
        assertEquals("2", page.tvLeanCountHour.getText().toString());
        assertEquals("5", page.tv_lean_count_minute.getText().toString());
        assertEquals("2小时5分钟", page.tvFocusOnLearning.getText().toString());
        assertEquals("15分钟", page.tvSleep.getText().toString());
        assertEquals("2小时20分钟", page.tvTotal.getText().toString());
        assertEquals("1次", page.tvSleep1.getText().toString());
        assertEquals("1次", page.tvSleepOut.getText().toString());
        assertEquals("0次", page.tvStraying.getText().toString());

        page.tvStudyJh.performClick();
        // The count turns to 1 only once the solo tab's data is in, so waiting on it guards the
        // assertions after it.
        waitFor(() -> "1次".equals(page.tvSelfStudyCount.getText().toString()));
        assertEquals("20分钟", page.tvFocusOnLearning.getText().toString());
        assertEquals("1次", page.tvStraying.getText().toString());
    }
}
