/*
 * Checks the screen where an audience member applies to go on mic in a host's live room, against a
 * stub server. In one test the learner reaches it from CrowdActivity, gets a seat and is sent on
 * to LiveActivity. In the other the room has one seat, the server refuses, and a tip dialog offers
 * to create a room. Rooms are created directly in the server's state for a host set up in setUp.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.LiveTestSupport.openAsAudience;
import static com.zennoria.myStudyroom.activity.LiveTestSupport.useAs;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.CreatRoomBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.live.SessionManager;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class LianMaiActivityTest {

    private StubServer server;
    private User host;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The host is made the app's current user with a balance of 120, and room() uses the
        // host's paid minutes.
        host = useAs(server, "13800003001", 120);
    }

    private Room room(int seats) {
        synchronized (server.state()) {
            // Created under the server's lock, because the stub server's handlers read the same
            // state from their own threads.
            return Room.create(server.state(), host, "英语角", "口语练习", seats, null, Room.paidMinutes(host));
        }
    }

    /** From the audience, apply to go on mic with a plan: the server gives a seat and LiveActivity opens for that user. */
    @Test
    public void goingOnMicOpensTheLiveRoom() throws Exception {
        Room room = room(4);
        User learner = useAs(server, "13800003002", 60);
        CrowdActivity crowd = openAsAudience(server, room, learner).get();
        // The host is already in the room, so one member on the crowd screen shows the room has
        // loaded.
        waitFor(() -> crowd.leftMembers.size() == 1);

        // The apply button only starts LianMaiActivity; the request is sent from there once a
        // learning plan is entered.
        crowd.findViewById(R.id.tv_im_apply_join).performClick();
        Intent apply = shadowOf(crowd).getNextStartedActivity();
        assertEquals(LianMaiActivity.class.getName(), apply.getComponent().getClassName());
        LianMaiActivity lianMai = Robolectric.buildActivity(LianMaiActivity.class, apply).setup().get();
        lianMai.etLearningPlan.setText("背完第三单元");
        lianMai.btnCreateRoom.performClick();

        final Intent[] next = new Intent[1];
        // A one-element array carries the started intent out of the lambda, because the lambda
        // cannot assign a local variable.
        waitFor(() -> (next[0] = shadowOf(lianMai).getNextStartedActivity()) != null);
        assertEquals(LiveActivity.class.getName(), next[0].getComponent().getClassName());
        CreatRoomBean bean = (CreatRoomBean) next[0].getSerializableExtra("creatBean");
        assertEquals(room.id, bean.getId());
        assertEquals(room.imGroup, bean.getImGroup());
        assertTrue(room.members.containsKey(learner.phone));
        assertFalse(room.audience.contains(learner.phone));
        // useAs reset callState to 0, so 2 here shows the app took the seat the server gave.
        assertEquals(2, SessionManager.callState);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, next[0]).setup().get();
        assertEquals(room.theme, live.toolbarTitle.getText().toString());
        // Two members: the host and the learner who has just gone on mic.
        waitFor(() -> live.memberList.size() == 2);
    }

    /** The seats filled up in the meantime: the server refuses (state "0") and the screen offers to create a room. */
    @Test
    public void fullRoomOffersToCreateOne() throws Exception {
        // One seat only, so the learner's request finds the room full.
        Room room = room(1);
        User learner = useAs(server, "13800003003", 60);
        // The intent is built by hand with groupId, theme and phone, skipping the crowd screen.
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), LianMaiActivity.class);
        apply.putExtra("groupId", room.id);
        apply.putExtra("theme", room.theme);
        apply.putExtra("phone", room.phone);
        LianMaiActivity lianMai = Robolectric.buildActivity(LianMaiActivity.class, apply).setup().get();
        lianMai.etLearningPlan.setText("做完一套卷子");
        lianMai.btnCreateRoom.performClick();

        waitFor(() -> lianMai.tipDialog != null && lianMai.tipDialog.isShowing());
        assertFalse(room.members.containsKey(learner.phone));
        // After the refusal no screen is started; the learner stays on the tip dialog.
        assertEquals(null, shadowOf(lianMai).getNextStartedActivity());
    }
}
