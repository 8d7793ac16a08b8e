package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.LiveTestSupport.openAsHost;
import static com.zennoria.myStudyroom.activity.LiveTestSupport.useAs;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.createRoom;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.CreatRoomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.chat.list.MessageAdapter;
import app.dialog.EncourageInDialog;
import app.util.LoadingDialog;
import app.chat.message.ChatMessage;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private StubServer server;

    /** The room screen the test opened: closed after it, which also stops the gift overlay's timer thread. */
    private ActivityController<LiveActivity> opened;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.destroy();
        }
    }

    private ActivityController<LiveActivity> open(Intent createdRoom) {
        opened = openAsHost(createdRoom);
        return opened;
    }

    /** The host's new room opens LiveActivity; the member button lists the room's members, the host first. */
    @Test
    public void hostRoomListsItsMembers() throws Exception {
        User host = useAs(server, "13800001001", 120);
        LiveActivity live = open(createRoom("考研冲刺", "英语阅读", null)).get();

        live.findViewById(R.id.layout_num).performClick();

        waitFor(() -> live.giftDialog != null && live.giftDialog.isShowing() && live.giftDialog.getMembers().size() == 1);
        assertEquals(host.phone, live.giftDialog.getMembers().get(0).getPhone());
        assertEquals(1, live.giftDialog.getMembers().get(0).getRole());
        assertEquals(1, live.memberList.size());
    }

    /** The paid time (kzbsc minutes from crea) runs low: the first balance check shows the recharge prompt. */
    @Test
    public void lowPaidTimeShowsTheRechargePrompt() throws Exception {
        useAs(server, "13800001002", 3);
        LiveActivity live = open(createRoom("晚自习", "刷题", null)).get();
        assertFalse(live.rechargeDialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(live.rechargeDialog.isShowing());
    }

    /** The host mutes all from the more menu: the server mutes the room's chat and the chat announces it. */
    @Test
    public void muteAllMutesTheRoomChat() throws Exception {
        useAs(server, "13800001003", 120);
        LiveActivity live = open(createRoom("安静自习", "背单词", null)).get();
        CreatRoomBean room = live.creatRoom;

        live.findViewById(R.id.toolbar_img).performClick();
        ((CompoundButton) live.moreMenu.getContentView().findViewById(R.id.switch_a)).setChecked(true);

        waitFor(() -> server.state().live.mutedUntil.containsKey(room.getId()));
        RecyclerView list = live.messageFragment.getView().findViewById(R.id.recycler_view);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        waitFor(() -> {
            for (ChatMessage m : adapter.messages) {
                if ("房主开启了全员禁言".equals(String.valueOf(m.getExtInfo()))) {
                    return true;
                }
            }
            return false;
        });
        Room onServer = server.state().rooms.get(room.getId());
        assertTrue(onServer.open);
    }

    /**
     * The host's encouragement sheet shows how many were received; a page the server refuses (here
     * for want of the room id) ends the loading and is asked for again; a restart of the screen
     * closes the sheet instead of crashing.
     */
    @Test
    public void encouragementSheetCountsEndsAFailedPageAndClosesOnRestart() throws Exception {
        useAs(server, "13800001004", 120);
        ActivityController<LiveActivity> controller = open(createRoom("鼓励榜", "做题", null));
        LiveActivity live = controller.get();

        live.findViewById(R.id.iv_my_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EncourageInDialog sheet = (EncourageInDialog) live.getSupportFragmentManager().findFragmentByTag("EncourageInDialog");
        waitFor(() -> "共收到 0 次鼓励".equals(sheet.countText.getText().toString()));
        assertNull(LoadingDialog.loadingDialog);

        sheet.loadData(null, false);
        waitFor(() -> LoadingDialog.loadingDialog == null);
        assertEquals(1, sheet.page);

        controller.recreate();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("EncourageInDialog"));
    }
}
