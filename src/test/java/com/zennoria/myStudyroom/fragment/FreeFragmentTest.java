/*
 * Drives the free-study path from end to end against the shared stub server. A seat taken directly
 * in the server state makes one group and one room busy, and FreeFragment counts it. Its group
 * tile starts FreeAcActivity, and that screen's random entry starts FreeRoomActivity. Each screen
 * is built by Robolectric from the intent the previous one started, and the controllers are kept
 * in fields so that tearDown can destroy them.
 */
package com.zennoria.myStudyroom.fragment;

import static com.zennoria.myStudyroom.TimerTestSupport.show;
import static com.zennoria.myStudyroom.TimerTestSupport.signIn;
import static com.zennoria.myStudyroom.TimerTestSupport.startServer;
import static com.zennoria.myStudyroom.TimerTestSupport.endTest;
import static com.zennoria.myStudyroom.TimerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;

import com.zennoria.myStudyroom.TimerTestSupport;
import com.zennoria.myStudyroom.activity.FreeAcActivity;
import com.zennoria.myStudyroom.activity.FreeRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.widget.adapter.BaseViewHolder;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class FreeFragmentTest {

    private StubServer server;
    private ActivityController<FreeAcActivity> group;
    private ActivityController<FreeRoomActivity> room;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Both controllers stay null until the test reaches their screen, so tearDown destroys
        // only the screens that were actually built.
        if (room != null) {
            room.destroy();
        }
        if (group != null) {
            group.destroy();
        }
        endTest();
    }

    /**
     * The way in: FreeFragment shows how many study in each group and what they study;
     * a group opens FreeAcActivity with its rooms and who sits in them; "random" there opens the
     * group's room that has people and a free seat.
     */
    @Test
    public void groupOpensItsRoomsAndRandomEntryJoinsTheBusyRoom() throws Exception {
        User a = signIn(server, "13600000021");
        synchronized (server.state()) {
            // The server answers on other threads, so its state is changed only while its lock is
            // held.
            server.state().freeRooms.seat("40203").take(a.phone, "F0", "考研英语", System.currentTimeMillis());
        }
        FreeFragment fragment = new FreeFragment();
        TimerTestSupport.Host host = show(fragment);
        // Marks the tab visible, then waits for its group data to arrive from the server.
        fragment.setUserVisibleHint(true);
        waitFor(() -> fragment.dxGroup != null);
        assertEquals("1人在学习", fragment.tvFreeDxValue.getText().toString());
        assertEquals("0人在学习", fragment.tvFreeZhValue.getText().toString());
        assertEquals(View.VISIBLE, fragment.autoPollFree1.getVisibility());

        fragment.rlFreeDx.performClick();
        Intent groupIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(FreeAcActivity.class.getName(), groupIntent.getComponent().getClassName());
        // The intent the tile started is fed to a real FreeAcActivity, because Robolectric records
        // started activities without launching them.
        group = Robolectric.buildActivity(FreeAcActivity.class, groupIntent).setup();
        FreeAcActivity rooms = group.get();
        waitFor(() -> rooms.freeAdapter.getData().size() == 2);
        // The group has two rooms, and the second holds the one seated user.
        assertEquals(1, rooms.freeAdapter.getData().get(1).getActualnum());
        // the busy room's row, bound again as after a scroll back, still shows 4 seats
        RecyclerView.ViewHolder row = rooms.recyclerViewFree.findViewHolderForAdapterPosition(1);
        rooms.freeAdapter.onBindViewHolder((BaseViewHolder) row, 1);
        RecyclerView seatGrid = row.itemView.findViewById(R.id.recycler_view);
        assertEquals(4, seatGrid.getAdapter().getItemCount());
        assertEquals("剩余座位：23", rooms.tvSurplusSeat.getText().toString());

        rooms.tvRandomAccess.performClick();
        Intent roomIntent = shadowOf(rooms).getNextStartedActivity();
        // The random entry names no room, since its roomId extra is the string "null". The room
        // screen's roomId is therefore checked only after its seats have loaded.
        assertEquals("null", roomIntent.getStringExtra("roomId"));
        room = Robolectric.buildActivity(FreeRoomActivity.class, roomIntent).setup();
        FreeRoomActivity seats = room.get();
        waitFor(() -> !seats.seatAdapter.getData().isEmpty());
        assertEquals("402", seats.roomId);
        // The signed-in user is expected at seat index 2 of the room the random entry joined.
        assertEquals(a.nickname, seats.seatAdapter.getData().get(2).getNickname());
    }
}
