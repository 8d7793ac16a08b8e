/*
 * Checks the learning data screen against a stub server. Two study sessions are recorded for a
 * signed-in user, one yesterday and one today, and their formatted rows, the day header and the
 * empty view are checked. The server is then told to clear the list through the confirm dialog,
 * and its own study records are checked afterwards.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static com.zennoria.myStudyroom.activity.SignTestSupport.row;
import static com.zennoria.myStudyroom.activity.SubsidyTestSupport.studied;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import app.dialog.ConfirmDialog;
import stubserver.StubServer;
import stubserver.StudyRecord;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class LearningDataActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** The learning data lists the recorded sessions, newest first; clearing empties it. */
    @Test
    public void learningDataListsTheSessionsAndClearingEmptiesIt() throws Exception {
        User user = signIn(server, "13900001231");
        LocalDate today = LocalDate.now();
        // Yesterday's solo timed session lasts 25 minutes with 5 minutes of rest; today's
        // free-room session lasts 90 minutes with none.
        studied(server, user, StudyRecord.SOLO, today.minusDays(1), 25, 5, "02", "背单词");
        studied(server, user, StudyRecord.FREE_ROOM, today, 90, 0, "01", "高数");

        LearningDataActivity page = Robolectric.buildActivity(LearningDataActivity.class).setup().get();
        waitFor(() -> page.adapter.getData().size() == 2);
        // Today's row comes first. Its 90 minutes read as "1小时30分钟" and its span as 09:00-10:30.
        assertEquals("09:00-10:30 免费自习室，学习1小时30分钟：高数",
                page.adapter.getItem(0).getStudydata_content());
        assertEquals("09:00-09:30 计时自习，学习25分钟，休息5分钟：背单词",
                page.adapter.getItem(1).getStudydata_content());
        // a day header over each day's first row
        TextView header = row(page.recyclerViewLearnData, 1).findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Row 1 is yesterday's only session, so its header is visible and shows that date in
        // LocalDate's yyyy-MM-dd form.
        assertEquals(today.minusDays(1).toString(), header.getText().toString());
        assertEquals(View.GONE, page.includeNoData.getVisibility());

        // The toolbar's right button does not clear at once; it opens a ConfirmDialog, and only
        // its sure button sends the clear.
        page.toolbarRight.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(ConfirmDialog.class, confirm.getClass());
        confirm.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> page.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, page.includeNoData.getVisibility());
        synchronized (server.state()) {
            assertEquals(2, user.studyRecords.size()); // the study itself stays counted
        }
    }
}
