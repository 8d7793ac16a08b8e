/*
 * Robolectric tests of the partner-news message screen. Each test seeds a stub server with users
 * and messages, signs in as the receiving user, builds MainMessageActivity and drives its message
 * fragment by tapping rows and dialog buttons. The server's state is also read by the work the app
 * starts, so every read or edit of it is made while holding the lock on server.state(). waitFor
 * polls until the awaited list rows, dialogs or server records exist. Assertions check both what
 * the screen shows or starts and how the server's message records changed.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.askPartner;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.createRoomInviting;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.nextStarted;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.tapRow;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.user;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.fragment.MainMessage2Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.util.LoadingDialog;
import stubserver.Messages;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class MainMessageActivityTest {

    /**
     * A new stub server for each test, started in setUp before the test body runs.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /**
     * Builds the activity, runs it through its setup lifecycle and returns its message fragment.
     * The rows are not there yet, so callers wait before reading the list or dialogs.
     */
    private static MainMessage2Fragment openPartnerNews() {
        return Robolectric.buildActivity(MainMessageActivity.class).setup().get().messageFragment;
    }

    /** Accepting an invitation to a room whose seats are taken offers to create one's own room instead. */
    @Test
    public void acceptingInvitationToFullRoomOffersToCreateARoom() throws Exception {
        User host = user(server, "13825000001", "一号桌");
        User guest = user(server, "13825000002", "二号桌");
        createRoomInviting(server, host, guest, 1);

        // Signing in as the guest makes the news list the guest's own, with the invitation at row
        // 0.
        signIn(server, guest.phone, 30);
        MainMessage2Fragment list = openPartnerNews();
        tapRow(list.recyclerView, 0);
        // The dialog and its button are awaited together, because the button exists only once the
        // dialog has been built.
        waitFor(() -> list.presenter.secondMessageDialog != null && list.presenter.secondMessageDialog.btnSure != null);
        list.presenter.secondMessageDialog.btnSure.performClick();

        // Accepting a full room opens a second dialog on the fragment itself. Its confirm button
        // leads to the room-creation screen instead of the room.
        waitFor(() -> list.dialog != null && list.dialog.isShowing());
        list.dialog.findViewById(R.id.bt_sure).performClick();
        Intent next = nextStarted(list.getActivity());
        assertEquals(CreatRoomActivity.class.getName(), next.getComponent().getClassName());
        // Because the guest never got into the room, the invitation must still be marked INVITED
        // rather than accepted.
        synchronized (server.state()) {
            assertEquals(Messages.INVITED, server.state().messages.of(guest.phone, Messages.HYDT).get(0).newsstate);
        }
    }

    /** An invitation from a host whose nickname has a percent sign opens with that nickname. */
    @Test
    public void invitationFromNicknameWithPercentOpens() throws Exception {
        User host = user(server, "13825000041", "满分100%");
        User guest = user(server, "13825000042", "三号桌");
        createRoomInviting(server, host, guest, 1);

        signIn(server, guest.phone, 30);
        MainMessage2Fragment list = openPartnerNews();
        tapRow(list.recyclerView, 0);
        waitFor(() -> list.presenter.secondMessageDialog != null && list.presenter.secondMessageDialog.tvContent != null);
        // The nickname, percent sign included, must appear verbatim at the start of the dialog
        // text.
        assertEquals("满分100%邀请你加入自习室「考研冲刺」一起学习",
                list.presenter.secondMessageDialog.tvContent.getText().toString());
    }

    /** A partner request left unverified for over a week has expired: the app offers to ask back instead. */
    @Test
    public void expiredPartnerRequestOffersToAskAgain() throws Exception {
        // The request below is sent while this user is signed in, so it comes from the asker.
        User asker = signIn(server, "13825000011", 0);
        User asked = user(server, "13825000012", "晚自习");
        askPartner(server, asked.phone);
        synchronized (server.state()) {
            Messages.Message request = server.state().messages.of(asked.phone, Messages.HYDT).get(0);
            // Backdates the request by REQUEST_TTL plus one hour. With the week named in the
            // comment above, the request now looks a week and an hour old, past its expiry.
            request.time = request.time.minus(Messages.REQUEST_TTL).minusHours(1);
        }

        signIn(server, asked.phone, 0);
        MainMessage2Fragment list = openPartnerNews();
        tapRow(list.recyclerView, 0);
        waitFor(() -> list.presenter.addPartnerDialog != null && list.presenter.addPartnerDialog.isShowing());
        ConfirmDialog expired = list.presenter.addPartnerDialog;
        // the detail is answered: no loading spinner is left over the screen
        assertTrue(LoadingDialog.loadingDialog == null || !LoadingDialog.loadingDialog.isShowing());
        assertEquals("添加学伴请求已过期，请重新添加！",
                ((TextView) expired.findViewById(R.id.content)).getText().toString());
        // Confirming the expiry dialog sends a new request back to the original asker instead of
        // accepting the old one.
        expired.findViewById(R.id.bt_sure).performClick();

        waitFor(() -> {
            synchronized (server.state()) {
                return asker.partnerRequests.contains(asked.phone);
            }
        });
        synchronized (server.state()) {
            // No partnership was formed. The asker's own news instead gains a message in the
            // WAITING_FOR_ME state.
            assertTrue(asked.partners.isEmpty());
            assertEquals(Messages.WAITING_FOR_ME, server.state().messages.of(asker.phone, Messages.HYDT).get(0).newsstate);
        }
    }

    /** Two expired requests: confirming each asks back its own asker, not the first one tapped. */
    @Test
    public void expiredPartnerRequestsAskBackEachAsker() throws Exception {
        User first = signIn(server, "13825000013", 0);
        User asked = user(server, "13825000015", "早自习");
        askPartner(server, asked.phone);
        User second = signIn(server, "13825000014", 0);
        askPartner(server, asked.phone);
        synchronized (server.state()) {
            // Both requests are backdated past the TTL, by two hours for the first asker and one
            // hour for the second. The second request is therefore the newer one and lists at row
            // 0.
            for (Messages.Message request : server.state().messages.of(asked.phone, Messages.HYDT)) {
                // the first asker's request is the older one: row 1
                long hours = request.from.equals(first.phone) ? 2 : 1;
                request.time = request.time.minus(Messages.REQUEST_TTL).minusHours(hours);
            }
        }

        signIn(server, asked.phone, 0);
        MainMessage2Fragment list = openPartnerNews();
        // Row 1 is the first asker's request.
        tapRow(list.recyclerView, 1);
        waitFor(() -> list.presenter.addPartnerDialog != null && list.presenter.addPartnerDialog.isShowing());
        list.presenter.addPartnerDialog.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> {
            synchronized (server.state()) {
                return first.partnerRequests.contains(asked.phone);
            }
        });
        // Row 0 is the second asker's request, shown in the same addPartnerDialog object, so only
        // isShowing is awaited.
        tapRow(list.recyclerView, 0);
        waitFor(() -> list.presenter.addPartnerDialog.isShowing());
        // the same dialog's confirm button ignores a second tap within ClickUtils' 1000 ms
        Thread.sleep(1000);
        list.presenter.addPartnerDialog.findViewById(R.id.bt_sure).performClick();
        // This passes only if the confirm acts on the row just tapped and not on the request
        // confirmed before.
        waitFor(() -> {
            synchronized (server.state()) {
                return second.partnerRequests.contains(asked.phone);
            }
        });
    }

    /** A request from a nickname with a percent sign is listed with that nickname. */
    @Test
    public void partnerRequestFromNicknameWithPercentIsListed() throws Exception {
        User asker = user(server, "13825000031", "满分100%");
        User asked = user(server, "13825000032", "自习生");
        // The asker signs in to send the request, then the asked user signs in to read it.
        signIn(server, asker.phone, 0);
        askPartner(server, asked.phone);

        signIn(server, asked.phone, 0);
        MainMessage2Fragment list = openPartnerNews();
        waitFor(() -> list.adapter.getItemCount() == 1);
        // Measuring and laying out the list at a fixed 1080 by 1920 size makes it create view
        // holders for the visible rows, so row 0 can be looked up.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
        TextView content = list.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_message_content);
        assertEquals("满分100%请求添加你为学伴", content.getText().toString());
    }

    /** One-click clear on the partner-activity screen deletes that type only, then the screen closes. */
    @Test
    public void oneClickClearDeletesPartnerActivityOnly() throws Exception {
        // Another user signs in to send a partner request to the user below. A DIANZAN message is
        // then added directly, as a second message type that must survive the clear.
        signIn(server, "13825000021", 0);
        User me = user(server, "13825000022", "清理者");
        askPartner(server, me.phone);
        synchronized (server.state()) {
            server.state().messages.add(me.phone, Messages.DIANZAN, "0", "", "13825000021", "赞了你的打卡");
        }

        signIn(server, me.phone, 0);
        MainMessageActivity screen = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        // Only the partner request is listed here, so one row means the list has loaded.
        waitFor(() -> screen.messageFragment.adapter.getItemCount() == 1);
        // The toolbar's right button opens a confirmation dialog, and its confirm button runs the
        // clear.
        screen.toolbarRight.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();

        waitFor(screen::isFinishing);
        synchronized (server.state()) {
            // The partner-news type is emptied while the single DIANZAN message is kept.
            assertTrue(server.state().messages.of(me.phone, Messages.HYDT).isEmpty());
            assertEquals(1, server.state().messages.of(me.phone, Messages.DIANZAN).size());
        }
    }
}
