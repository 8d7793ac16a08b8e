package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.createRoom;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennoria.myStudyroom.bean.CreatRoomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.SessionManager;
import stubserver.Room;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CreatRoomActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 11: the host fills the form, the server makes the room, the engine joins its channel and LiveActivity opens. */
    @Test
    public void createdRoomOpensTheLiveRoomAsHost() throws Exception {
        signIn(server, "13800000001", 120);

        Intent next = createRoom("考研英语冲刺", "阅读理解两篇", null);

        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        CreatRoomBean bean = (CreatRoomBean) next.getSerializableExtra("creatBean");
        Room room = server.state().rooms.get(bean.getId());
        assertEquals("考研英语冲刺", room.theme);
        assertEquals("阅读理解两篇", room.studycontent);
        assertEquals("13800000001", room.phone);
        assertEquals(room.stGroupId, bean.getStGroupId());
        assertTrue(room.open);
        assertEquals(1, SessionManager.callState);
    }

    /** A balance that pays for no live time: the server refuses (403, cjstate 0) and the recharge prompt shows. */
    @Test
    public void creatingWithoutBalanceOffersRecharge() throws Exception {
        signIn(server, "13800000002", 0);
        CreatRoomActivity activity = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();
        activity.editTitle.setText("晚自习");
        activity.etLearningPlan.setText("刷题");
        activity.btn_create_room.performClick();

        waitFor(() -> activity.balanceDialog != null && activity.balanceDialog.isShowing());
        assertTrue(server.state().rooms.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
