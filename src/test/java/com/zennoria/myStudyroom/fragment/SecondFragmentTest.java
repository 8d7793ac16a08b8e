/*
 * Runs the message-centre flow between two stub-server users. One user sends a partner request
 * through the API, and then the session is switched to the other, whose MainActivity shows the
 * unread badge and the message-type list. The first test opens the request and verifies it, then
 * checks both users' partner sets on the server and the partner page. The second test marks
 * everything read with one click and checks both counts and the server's unread total.
 */
package com.zennoria.myStudyroom.fragment;

import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.askPartner;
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
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.activity.MainMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.UserDetailDialog;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class SecondFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /**
     * A asks B to be partners; B's messages tab counts one unread on the main tab bar and on the
     * partner-activity row; B opens it, verifies the request, and both are partners (B's partner page lists A).
     */
    @Test
    public void partnerRequestIsCountedOpenedAndVerified() throws Exception {
        User a = signIn(server, "13822000001", 0);
        // user() finds the existing signed-in user by phone and only sets its nickname, which B
        // later sees on the partner page.
        user(server, a.phone, "晨读小林");
        User b = user(server, "13822000002", "夜读小周");
        // The request is sent with the current session, so it comes from A, and the call returns
        // once the server has answered 200.
        askPartner(server, b.phone);

        // The session is switched to B before MainActivity is built, so the screen loads B's
        // messages.
        signIn(server, b.phone, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.tvMineMsgCount.getVisibility() == View.VISIBLE);
        assertEquals("1", main.tvMineMsgCount.getText().toString());

        MainMessageFragment types = main.secondFragment.messageFragment;
        waitFor(() -> types.adapter.getItemCount() == 1);
        assertEquals("hydt", types.adapter.getItem(0).getTypecode());
        tapRow(types.recycler_view, 0);
        // The row's unread count is checked after tapping it, and it still reads 1.
        TextView count = types.recycler_view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message_count);
        assertEquals("1", count.getText().toString());

        Intent open = nextStarted(main);
        assertEquals(MainMessageActivity.class.getName(), open.getComponent().getClassName());
        MainMessageActivity partnerNews = Robolectric.buildActivity(MainMessageActivity.class, open).setup().get();
        MainMessage2Fragment list = partnerNews.messageFragment;
        tapRow(list.recyclerView, 0);
        // The presenter creates the detail dialog only after the tapped request's data is back,
        // and its save area must be bound before it can be clicked.
        waitFor(() -> list.presenter.messageDialog != null && list.presenter.messageDialog.llSave != null);
        UserDetailDialog dialog = list.presenter.messageDialog;
        assertEquals("通过验证", dialog.btnSave.getText().toString());
        dialog.llSave.performClick();

        waitFor(() -> {
            synchronized (server.state()) {
                // Partnership is checked on both users under the server lock, since the server
                // updates them on its own threads.
                return a.partners.contains(b.phone) && b.partners.contains(a.phone);
            }
        });
        assertTrue(b.partnerRequests.isEmpty());

        main.secondFragment.rlPartner.performClick();
        ContactsFragment contacts = main.secondFragment.contactsFragment;
        waitFor(() -> contacts.contacts_layout.getDataCount() == 1);
        assertEquals("晨读小林", contacts.contacts_layout.getContact(0).getNickname());
    }

    /** One-click read on the messages page marks everything read: the tab badge and the row count go. */
    @Test
    public void oneClickReadClearsTheCounts() throws Exception {
        signIn(server, "13822000011", 0);
        User b = user(server, "13822000012", "自习室老王");
        askPartner(server, b.phone);

        signIn(server, b.phone, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.tvMineMsgCount.getVisibility() == View.VISIBLE);
        MainMessageFragment types = main.secondFragment.messageFragment;
        // The test also waits for the row's count to reach 1, so the drop to 0 below comes from
        // the one-click read.
        waitFor(() -> types.adapter.getItemCount() == 1 && types.adapter.getItem(0).getDataOneNum() == 1);

        main.findViewById(R.id.ll_add_friend).performClick();
        // The one-click read asks for confirmation in a dialog, and tapping its confirm button
        // goes ahead with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();

        waitFor(() -> main.tvMineMsgCount.getVisibility() == View.GONE);
        waitFor(() -> types.adapter.getItem(0).getDataOneNum() == 0);
        synchronized (server.state()) {
            // The server's unread count for B, read under its lock, must also be zero, not only
            // the counts on screen.
            assertEquals(0, server.state().messages.unread(b.phone, null));
        }
    }
}
