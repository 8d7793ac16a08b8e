package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.TimerTestSupport.signIn;
import static com.zennoria.myStudyroom.TimerTestSupport.startServer;
import static com.zennoria.myStudyroom.TimerTestSupport.endTest;
import static com.zennoria.myStudyroom.TimerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.SpUtils;
import stubserver.FreeRooms;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class FreeRoomActivityTest {

    private static final String GROUP = "1";
    private static final String ROOM = "101";

    private StubServer server;
    /** Screens opened by the test, destroyed after it (they subscribe to EventBus and bind the timer). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // the first-time tips of the settings sheet were seen already
        SpUtils.putIsEmptyInt(RuntimeEnvironment.getApplication(), "sp_timer_tips_count", 3);
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
        endTest();
    }

    /** Opens the room as FreeAcActivity does and waits for its seats. */
    private FreeRoomActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeRoomActivity.class)
                .putExtra("studygroupId", GROUP).putExtra("roomId", ROOM).putExtra("roomName", "A01");
        ActivityController<FreeRoomActivity> controller = Robolectric.buildActivity(FreeRoomActivity.class, intent).setup();
        opened.add(controller);
        FreeRoomActivity room = controller.get();
        waitFor(() -> room.seatAdapter.getData().size() == FreeRooms.SEATS_PER_ROOM);
        return room;
    }

    /** Taps a seat and, in the settings sheet that opens, starts studying with this plan. */
    private static void chooseSeat(FreeRoomActivity room, int position, String plan) {
        RecyclerView grid = room.recyclerViewFreeRoom;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        ((EditText) room.wheelDialog.findViewById(R.id.et_learning_plan)).setText(plan);
        room.wheelDialog.findViewById(R.id.tv_timer_submit).performClick();
    }

    private static Intent nextStarted(FreeRoomActivity room) throws InterruptedException {
        waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        return shadowOf(room).getNextStartedActivity();
    }

    private String holder(String seatId) {
        synchronized (server.state()) {
            return server.state().freeRooms.seat(seatId).phone;
        }
    }

    /**
     * A seat chosen in a free room shows taken for the next user, who gets the server's
     * refusal when choosing it from an older list, and is free again once its holder leaves.
     */
    @Test
    public void chosenSeatIsTakenForOthersUntilItsHolderLeaves() throws Exception {
        User b = signIn(server, "13600000012");
        FreeRoomActivity roomB = open();
        User a = signIn(server, "13600000011");
        FreeRoomActivity roomA = open();
        String seatId = roomA.seatAdapter.getData().get(0).getSeatId();

        chooseSeat(roomA, 0, "数学");
        Intent timerIntent = nextStarted(roomA);
        assertEquals(TemerVerticalActivity.class.getName(), timerIntent.getComponent().getClassName());
        assertEquals(a.phone, holder(seatId));

        signIn(server, b.phone);
        chooseSeat(roomB, 0, "英语");
        waitFor(() -> a.nickname.equals(roomB.seatAdapter.getData().get(0).getNickname()));
        assertEquals("选座失败,已被占用,下次早点来哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(roomB).getNextStartedActivity());
        assertEquals(a.phone, holder(seatId));

        // A leaves from the timer screen: the stay ends on the server and the room reloads
        signIn(server, a.phone);
        ActivityController<TemerVerticalActivity> timer = Robolectric.buildActivity(TemerVerticalActivity.class, timerIntent).setup();
        opened.add(timer);
        timer.get().onBackPressed();
        timer.get().presenter.confirmDialog.findViewById(R.id.bt_cancle).performClick();
        waitFor(timer.get()::isFinishing);
        ShadowActivity finished = shadowOf(timer.get());
        assertEquals(3, finished.getResultCode());
        shadowOf(roomA).receiveResult(timerIntent, finished.getResultCode(), finished.getResultIntent());
        waitFor(() -> roomA.seatAdapter.getData().get(0).getNickname() == null);
        assertNull(holder(seatId));

        signIn(server, b.phone);
        FreeRoomActivity again = open();
        chooseSeat(again, 0, "英语");
        assertEquals(TemerVerticalActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals(b.phone, holder(seatId));
    }

    /** Back on the timer screen before its service has answered: the study ends with result 3 all the same. */
    @Test
    public void backBeforeTheTimerServiceAnswersEndsTheStudy() throws Exception {
        signIn(server, "13600000021");
        FreeRoomActivity room = open();
        chooseSeat(room, 2, "化学");
        ActivityController<TemerVerticalActivity> timer = Robolectric.buildActivity(TemerVerticalActivity.class, nextStarted(room)).create();
        opened.add(timer);
        assertNull(timer.get().timerBinder);

        timer.get().onBackPressed();

        assertEquals(3, shadowOf(timer.get()).getResultCode());
    }

    /**
     * Leaving the room itself while resting (the timer screen closed with result 2) ends the rest,
     * reports the stay and frees the seat before the room closes.
     */
    @Test
    public void leavingTheRoomDuringARestFreesTheSeat() throws Exception {
        User a = signIn(server, "13600000031");
        FreeRoomActivity room = open();
        String seatId = room.seatAdapter.getData().get(1).getSeatId();
        chooseSeat(room, 1, "物理");
        Intent timerIntent = nextStarted(room);
        shadowOf(room).receiveResult(timerIntent, 2, new Intent());
        assertEquals(View.VISIBLE, room.btnKeepLearning.getVisibility());

        room.onBackPressed();
        room.presenter.exitDialog.findViewById(R.id.bt_cancle).performClick();
        waitFor(room::isFinishing);
        assertNull(holder(seatId));
        synchronized (server.state()) {
            assertEquals(false, a.studyRecords.get(0).running());
        }
    }
}
