/*
 * Runs the report dialog inside CrowdActivity, opened as an audience member of a room the stub
 * server holds for another user. Stored reports are read back from the server state. The
 * screenshot step is driven by calling the activity's onActivityResult with request code 1003 and
 * a "pathlist" extra, as a picture picker's answer would arrive. The second test first makes a
 * submit fail on a missing file, then sends again.
 */
package com.zennoria.myStudyroom.dialog;

import static com.zennoria.myStudyroom.activity.LiveTestSupport.openAsAudience;
import static com.zennoria.myStudyroom.activity.LiveTestSupport.useAs;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zxy.tiny.Tiny;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.LiveData;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** The audience reports the host with a reason and a screenshot; the server keeps the report. */
    @Test
    public void reportWithAReasonIsStored() throws Exception {
        User host = useAs(server, "13800005001", 120);
        Room room;
        synchronized (server.state()) {
            // The room is created directly in server state, under its lock, with the host as
            // owner.
            room = Room.create(server.state(), host, "考公自习", "申论", 2, null, Room.paidMinutes(host));
        }
        User reporter = useAs(server, "13800005002", 10);
        CrowdActivity crowd = openAsAudience(server, room, reporter).get();

        crowd.findViewById(R.id.toolbar_report).performClick();
        ReportDialog dialog = crowd.reportDialog;
        RecyclerView reasons = dialog.findViewById(R.id.recycler_view_report);
        // Waits for all five reasons to load and for row 1 to be bound, because a row not yet laid
        // out has no view holder.
        waitFor(() -> reasons.getAdapter().getItemCount() == 5 && reasons.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is the second reason, which is stored as "02".
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();

        Intent picked = new Intent();
        picked.putStringArrayListExtra("pathlist", new ArrayList<>(Arrays.asList(screenshot())));
        // Hands the dialog one picture path, as the picker result would.
        crowd.onActivityResult(1003, Activity.RESULT_OK, picked);
        dialog.findViewById(R.id.tv_report_submit).performClick();

        waitFor(() -> reportBy(reporter) != null);
        LiveData.Report report = reportBy(reporter);
        assertEquals(reporter.phone, report.reporter);
        assertEquals(host.phone, report.reported);
        assertEquals(Arrays.asList("02"), report.reasons);
        // groupId is the room the reporter is sitting in.
        assertEquals(room.id, report.groupId);
        assertEquals(1, report.images.size());
        // Once the report is stored, the dialog closes.
        waitFor(() -> !dialog.isShowing());
    }

    /** A screenshot deleted before the report is sent can't be sent: nothing is stored, and the report goes with a fresh one. */
    @Test
    public void screenshotGoneBeforeSubmitIsNotSentAndAFreshOneIs() throws Exception {
        User host = useAs(server, "13800005011", 120);
        Room room;
        synchronized (server.state()) {
            room = Room.create(server.state(), host, "英语自习", "阅读", 2, null, Room.paidMinutes(host));
        }
        User reporter = useAs(server, "13800005012", 10);
        CrowdActivity crowd = openAsAudience(server, room, reporter).get();

        crowd.findViewById(R.id.toolbar_report).performClick();
        ReportDialog dialog = crowd.reportDialog;
        RecyclerView reasons = dialog.findViewById(R.id.recycler_view_report);
        waitFor(() -> reasons.getAdapter().getItemCount() == 5 && reasons.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is the first reason, later stored as "01".
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        String shot = screenshot();
        Intent picked = new Intent();
        picked.putStringArrayListExtra("pathlist", new ArrayList<>(Arrays.asList(shot)));
        crowd.onActivityResult(1003, Activity.RESULT_OK, picked);

        // The file is gone before submit, so the picture cannot be read.
        assertTrue(new File(shot).delete());
        dialog.findViewById(R.id.tv_report_submit).performClick();
        // Tiny compresses one picture after the other: once a later one is done, the dialog has had its answer
        boolean[] done = {false};
        Tiny.getInstance().source(shot).asFile().compress((ok, outfile, error) -> done[0] = true);
        waitFor(() -> done[0]);
        // No report is stored, and the dialog stays open for another try.
        assertNull(reportBy(reporter));
        assertTrue(dialog.isShowing());

        // Writes the same shot.png path again, so the earlier intent can be handed back unchanged.
        screenshot();
        crowd.onActivityResult(1003, Activity.RESULT_OK, picked);
        dialog.findViewById(R.id.tv_report_submit).performClick();
        waitFor(() -> reportBy(reporter) != null);
        // The reason chosen before the failed submit is kept and is sent with the fresh picture.
        assertEquals(Arrays.asList("01"), reportBy(reporter).reasons);
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * Returns the first stored report whose reporter is this user's phone, or null if there is
     * none. The list is read under the server's lock.
     */
    private LiveData.Report reportBy(User reporter) {
        synchronized (server.state()) {
            for (LiveData.Report r : server.state().live.reports) {
                if (r.reporter.equals(reporter.phone)) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Writes a 40 by 30 red PNG to the app's cache dir and returns its absolute path. Each call
     * overwrites the same shot.png.
     */
    private static String screenshot() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
