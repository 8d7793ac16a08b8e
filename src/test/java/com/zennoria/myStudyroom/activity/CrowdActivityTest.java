package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.LiveTestSupport.openAsAudience;
import static com.zennoria.myStudyroom.activity.LiveTestSupport.useAs;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.zennoria.myStudyroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.GiftDialog;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class CrowdActivityTest {

    private StubServer server;
    private Room room;
    private User host;

    /** The room screen the test opened: closed after it, which also stops the gift overlay's timer thread. */
    private ActivityController<CrowdActivity> opened;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        host = useAs(server, "13800002001", 120);
        synchronized (server.state()) {
            room = Room.create(server.state(), host, "高数自习", "微积分习题", 4, null, Room.paidMinutes(host));
        }
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.destroy();
        }
    }

    /** A second user opens the room and is listed in its audience. */
    @Test
    public void joiningUserShowsInTheAudience() throws Exception {
        User viewer = useAs(server, "13800002002", 50);
        CrowdActivity crowd = open(viewer).get();

        waitFor(() -> crowd.rightMembers.size() == 1 && crowd.leftMembers.size() == 1);
        assertEquals(viewer.phone, crowd.rightMembers.get(0).getPhone());
        assertEquals(host.phone, crowd.leftMembers.get(0).getPhone());
        assertEquals("1", crowd.textNumber.getText().toString());
        assertTrue(room.audience.contains(viewer.phone));
    }

    /** A gift to the host: the server takes its price from the sender's niudun and pays the host star coins. */
    @Test
    public void sentGiftLowersTheSendersBalance() throws Exception {
        User viewer = useAs(server, "13800002003", 50);
        CrowdActivity crowd = open(viewer).get();
        waitFor(() -> crowd.leftMembers.size() == 1);

        GiftDialog gifts = openGiftDialog(crowd);
        gifts.getView().findViewById(R.id.btn_gift_encourage).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_sure).performClick();

        waitFor(() -> viewer.accountbalance < 50);
        assertEquals(48, viewer.accountbalance, 0.001);
        assertEquals(2, host.starcoin, 0.001);
        assertEquals(48, crowd.balance, 0.001);
    }

    /** A gift that costs more than the balance: the recharge prompt instead of a sale. */
    @Test
    public void giftAboveTheBalanceShowsTheRechargePrompt() throws Exception {
        User viewer = useAs(server, "13800002004", 1);
        CrowdActivity crowd = open(viewer).get();
        waitFor(() -> crowd.leftMembers.size() == 1);

        GiftDialog gifts = openGiftDialog(crowd);
        gifts.getView().findViewById(R.id.btn_gift_encourage).performClick();

        assertTrue(crowd.tipDialog != null && crowd.tipDialog.isShowing());
        assertEquals(1, viewer.accountbalance, 0.001);
    }

    /** A whitelisted user takes someone off the mic: the server moves them to the audience and keeps them off. */
    @Test
    public void whitelistedUserKicksAMemberOffTheMic() throws Exception {
        User onMic = useAs(server, "13800002005", 50);
        CrowdActivity crowd = openAsAdminWithMemberOnMic(onMic, "13800002006").get();

        crowd.rlNum2.performClick();
        waitFor(() -> crowd.getSupportFragmentManager().findFragmentByTag("RemoveUserDialog") != null);
        app.dialog.RemoveUserDialog remove = (app.dialog.RemoveUserDialog) crowd.getSupportFragmentManager().findFragmentByTag("RemoveUserDialog");
        remove.getView().findViewById(R.id.rbb_2).performClick();
        remove.getView().findViewById(R.id.bt_sure).performClick();

        waitFor(() -> !room.members.containsKey(onMic.phone));
        assertTrue(room.audience.contains(onMic.phone));
        assertFalse(room.members.containsKey(onMic.phone));
    }

    /** The room screen is restarted (for example turned) with the kick and the gift dialogs open: both close, nothing crashes. */
    @Test
    public void openDialogsCloseWhenTheRoomRestarts() throws Exception {
        ActivityController<CrowdActivity> controller = openAsAdminWithMemberOnMic(useAs(server, "13800002007", 50), "13800002008");
        CrowdActivity crowd = controller.get();
        openGiftDialog(crowd);
        crowd.rlNum2.performClick();
        waitFor(() -> crowd.getSupportFragmentManager().findFragmentByTag("RemoveUserDialog") != null);

        controller.recreate();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("RemoveUserDialog"));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("giftDialog"));
    }

    /** Puts onMic on the room's mic and opens the room as a whitelisted user, once seat 2 shows onMic. */
    private ActivityController<CrowdActivity> openAsAdminWithMemberOnMic(User onMic, String adminPhone) throws InterruptedException {
        synchronized (server.state()) {
            room.members.put(onMic.phone, Room.nowSeconds());
        }
        User admin = useAs(server, adminPhone, 50);
        synchronized (server.state()) {
            admin.whiteList = "1";
        }
        app.live.SessionManager.whiteList = "1";
        ActivityController<CrowdActivity> controller = open(admin);
        CrowdActivity crowd = controller.get();
        waitFor(() -> crowd.leftMembers.size() == 2 && crowd.rlNum2.getTag() != null);
        return controller;
    }

    private ActivityController<CrowdActivity> open(User user) {
        opened = openAsAudience(server, room, user);
        return opened;
    }

    /** The gift button of seat 1 loads the catalogue and opens the gift dialog. */
    private static GiftDialog openGiftDialog(CrowdActivity crowd) throws InterruptedException {
        crowd.findViewById(R.id.iv_num1_gift1).performClick();
        final GiftDialog[] dialog = new GiftDialog[1];
        waitFor(() -> {
            Fragment f = crowd.getSupportFragmentManager().findFragmentByTag("giftDialog");
            dialog[0] = (GiftDialog) f;
            return f != null && f.getView() != null;
        });
        return dialog[0];
    }
}
