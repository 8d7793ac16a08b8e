/*
 * A Robolectric test of the monthly study-time ranking screen. It records study time for three
 * users on the stub server, opens RankingActivity and checks the rank numbers, the order, the
 * totals and the row for the signed-in user shown under the list. Tapping the top row opens a user
 * dialog whose add button sends a partner request, which is checked on the server.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static com.zennoria.myStudyroom.activity.SignTestSupport.tapRow;
import static com.zennoria.myStudyroom.activity.SubsidyTestSupport.studied;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zennoria.myStudyroom.bean.StudySubsidyPmBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.StudyRecord;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** The ranking orders users by this month's study time; a row opens the user, who can be asked as a partner. */
    @Test
    public void rankingOrdersUsersByStudyTimeAndAddsAPartner() throws Exception {
        User me = signIn(server, "13900001211");
        User first, second;
        synchronized (server.state()) {
            // Users are created directly in the server state, under its lock, with nicknames for
            // the dialog check.
            first = server.state().createUser("13900001212");
            second = server.state().createUser("13900001213");
            first.nickname = "学霸甲";
            second.nickname = "学霸乙";
        }
        LocalDate today = LocalDate.now();
        // hundreds of hours: above whatever other tests recorded this month
        studied(server, me, StudyRecord.SOLO, today, 30000, 0, "02", "");
        // The first user's two records add up to 40000 plus 20000, which is 60000. That is shown
        // further down as 1000 hours and 0 minutes, so durations are in minutes. The totals are
        // 60000, 50000 and 30000, which gives the order first, second, me.
        studied(server, first, StudyRecord.FREE_ROOM, today, 40000, 0, "02", "");
        studied(server, first, StudyRecord.SOLO, today, 20000, 0, "01", "");
        studied(server, second, StudyRecord.SOLO, today, 50000, 0, "02", "");

        RankingActivity page = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // At least three rows, since rows from other tests in the same month may also appear.
        waitFor(() -> page.adapter.getData().size() >= 3);
        List<StudySubsidyPmBean> rows = page.adapter.getData();
        List<String> mine = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // Rank numbers start at 1 and equal the row position plus one.
            assertEquals(i + 1, (int) rows.get(i).getPm());
            if (i > 0) {
                // Study durations never increase down the list.
                assertTrue(rows.get(i - 1).getStudy_duration() >= rows.get(i).getStudy_duration());
            }
            mine.add(rows.get(i).getPhone());
        }
        assertEquals(0, mine.indexOf(first.phone));
        assertEquals(1, mine.indexOf(second.phone));
        assertEquals(2, mine.indexOf(me.phone));
        // The top user has two study records, counted as two sessions.
        assertEquals(2, rows.get(0).getStudy_num());
        assertEquals("1000小时0分钟", rows.get(0).getStudyDuration());
        // my own row under the list
        assertEquals(View.VISIBLE, page.itemHolder.itemView.getVisibility());
        assertEquals(me.nickname, page.itemHolder.nickText.getText().toString());
        assertEquals(View.VISIBLE, page.itemHolder.rankIcon.getVisibility()); // third: a medal

        // Tapping the top row opens the detail dialog for the first user.
        tapRow(page.recyclerViewRank, 0);
        waitFor(() -> page.userDetailDialog != null && page.userDetailDialog.btnAdd != null);
        assertEquals("学霸甲", page.userDetailDialog.tvName.getText().toString());
        page.userDetailDialog.btnAdd.performClick();
        // The add button's request lands in the first user's partnerRequests, sent from the
        // signed-in user.
        waitFor(() -> {
            synchronized (server.state()) {
                return first.partnerRequests.contains(me.phone);
            }
        });
    }
}
