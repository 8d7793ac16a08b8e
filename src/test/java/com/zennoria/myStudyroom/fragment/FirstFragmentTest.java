/*
 * Hosts FirstFragment, the home list of rooms, in RoomsTestSupport.Host against a stub server.
 * Rooms are created through createRoom by one signed-in user and browsed by another. showHome adds
 * the fragment and waits for rooms, tapRoom lays the list out so its rows exist before clicking,
 * and nextStarted polls the host for the activity a tap starts. showHome must run before
 * nextStarted, because it sets host.
 */
package com.zennoria.myStudyroom.fragment;

import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.createRoom;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.SearchStudyActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.QuickBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Room;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {

    private StubServer server;
    /**
     * Set by showHome and read by nextStarted.
     */
    private RoomsTestSupport.Host host;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    private FirstFragment showHome() throws InterruptedException {
        host = Robolectric.buildActivity(RoomsTestSupport.Host.class).setup().get();
        FirstFragment fragment = new FirstFragment();
        // commitNow runs the transaction at once, so the fragment's views exist when the call
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        // Waits for the first server answer to fill roomList.
        waitFor(() -> !fragment.roomList.isEmpty());
        return fragment;
    }

    /** Taps the room tile at this list position (the header row comes first). */
    private static void tapRoom(FirstFragment fragment, int position) {
        RecyclerView list = fragment.rexyclerview;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // A RecyclerView binds no view holders until it is measured and laid out; a 1080 by 4000
        // pixel area leaves room for the first rows.
        list.layout(0, 0, 1080, 4000);
        // Adapter position 0 is the header, so room 0 sits at position 1.
        list.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
    }

    private Intent nextStarted() throws InterruptedException {
        final Intent[] next = new Intent[1];
        // Polls until the host has started an activity, taking that intent off the host's queue.
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A room made in CreatRoomActivity is listed on another user's home page, found by its title, and opens CrowdActivity. */
    @Test
    public void createdRoomIsListedFoundAndJoinedByAnotherUser() throws Exception {
        signIn(server, "13712000101", 60);
        // createRoom yields the intent the create screen started, and its "creatBean" holds the
        // new room's id.
        CreatRoomBean created = (CreatRoomBean) createRoom("晨读打卡室", "背单词", null).getSerializableExtra("creatBean");
        // The second sign-in makes the list, search and join below another user's view.
        signIn(server, "13712000102", 60);

        FirstFragment fragment = showHome();
        assertEquals("晨读打卡室", fragment.roomList.get(0).getStudygroup_theme());

        SearchStudyActivity search = Robolectric.buildActivity(SearchStudyActivity.class).setup().get();
        search.etSearch.setText("晨读");
        // The search runs on the keyboard's search action, not on text change.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.searchResults.size() == 1);
        assertEquals(created.getId(), search.searchResults.get(0).getId());
        // a word no room has: the earlier result goes and the empty view shows
        search.etSearch.setText("法语");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.emptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(search.searchResults.isEmpty());

        // Room 0 is the newly created room, first in roomList as checked above.
        tapRoom(fragment, 0);
        Intent next = nextStarted();
        assertEquals(CrowdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(created.getId(), ((QuickBean) next.getSerializableExtra("joinBean")).getId());
    }

    /** A password room: a wrong password is refused with the server's message, the right one opens the room. */
    @Test
    public void passwordRoomRefusesWrongPasswordAndOpensWithTheRightOne() throws Exception {
        signIn(server, "13712000111", 60);
        CreatRoomBean created = (CreatRoomBean) createRoom("密室自习", "数学", "ab12").getSerializableExtra("creatBean");
        signIn(server, "13712000112", 60);
        FirstFragment fragment = showHome();

        // Tapping a password room opens passwordDialog instead of starting an activity.
        tapRoom(fragment, 0);
        fragment.passwordDialog.passwordInput.setText("0000");
        fragment.passwordDialog.sureButton.performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused password starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());

        fragment.passwordDialog.passwordInput.setText("ab12");
        fragment.passwordDialog.sureButton.performClick();
        Intent next = nextStarted();
        assertEquals(CrowdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(created.getId(), ((QuickBean) next.getSerializableExtra("joinBean")).getId());
        // The dialog closes once the right password is accepted.
        assertFalse(fragment.passwordDialog.isShowing());
    }

    /** Quick join picks a room one can enter without a password. */
    @Test
    public void quickJoinSkipsPasswordRooms() throws Exception {
        // Every room already on the server is closed, so the two created below are the only ones
        // quick join can choose.
        synchronized (server.state()) {
            for (Room room : server.state().rooms.values()) {
                room.close();
            }
        }
        signIn(server, "13712000121", 60);
        createRoom("加密房间", "物理", "pw99");
        signIn(server, "13712000122", 60);
        CreatRoomBean open = (CreatRoomBean) createRoom("开放房间", "化学", null).getSerializableExtra("creatBean");
        signIn(server, "13712000123", 60);
        FirstFragment fragment = showHome();

        // The quick join button sits in the list's header view.
        fragment.headerView.findViewById(R.id.layout_join).performClick();
        Intent next = nextStarted();
        assertEquals(CrowdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(open.getId(), ((QuickBean) next.getSerializableExtra("joinBean")).getId());
    }
}
