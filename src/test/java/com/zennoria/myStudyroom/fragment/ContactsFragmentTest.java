/*
 * Drives the partner page of MainActivity's second fragment against a stub server. Users are
 * linked as partners on both sides before the activity is built. Assertions wait for the contacts
 * layout and its adapters to fill, then tap rows. They check either the rows left and the server's
 * partner sets, or the intent that is started.
 */
package com.zennoria.myStudyroom.fragment;

import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.nextStarted;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.tapRow;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.user;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.MainActivity;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /**
     * Collects each row's target in list order: the names in the assertions, or the phone for a
     * user without a name.
     */
    private static List<String> names(ContactsLayout layout) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < layout.getDataCount(); i++) {
            names.add(layout.getContact(i).getTarget());
        }
        return names;
    }

    /**
     * The partner page lists the partners by index letter (A-Z, then "#", a bare phone number
     * last); long-pressing one and choosing delete removes it, on the server for both sides too.
     */
    @Test
    public void partnersAreListedSortedAndOneIsDeleted() throws Exception {
        User me = signIn(server, "13824000001", 0);
        // The third user has an empty name, so it is listed by phone number.
        List<User> partners = Arrays.asList(user(server, "13824000002", "小明"), user(server, "13824000003", "bob"),
                user(server, "13824000004", ""), user(server, "13824000005", "Amy"));
        synchronized (server.state()) {
            for (User p : partners) {
                // Each partnership is recorded on both users, and that is the state the deletion
                // below must undo on both sides.
                me.partners.add(p.phone);
                p.partners.add(me.phone);
            }
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.secondFragment.rlPartner.performClick();
        ContactsFragment contacts = main.secondFragment.contactsFragment;
        waitFor(() -> contacts.contacts_layout.getDataCount() == 4);
        // Amy and bob sort by letter without regard to case, 小明 follows them, and the user without
        // a name, shown by phone, comes last.
        assertEquals(Arrays.asList("Amy", "bob", "小明", "13824000004"), names(contacts.contacts_layout));

        RecyclerView rows = contacts.contacts_layout.recyclerView;
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is bob, in the order above.
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        RecyclerView menu = contacts.presenter.contactMenu.itemList;
        waitFor(() -> menu.findViewHolderForAdapterPosition(0) != null);
        // Menu item 0 is the delete choice.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();

        waitFor(() -> contacts.contacts_layout.getDataCount() == 3);
        assertEquals(Arrays.asList("Amy", "小明", "13824000004"), names(contacts.contacts_layout));
        synchronized (server.state()) {
            assertFalse(me.partners.contains("13824000003"));
            // Both users lose the link on the server.
            assertFalse(partners.get(1).partners.contains(me.phone));
        }
    }

    /** A partner on camera in an open room shows as a card above the partners; tapping it joins that room. */
    @Test
    public void partnersOpenRoomShowsAsACardThatJoinsIt() throws Exception {
        User me = signIn(server, "13824000011", 0);
        User partner = user(server, "13824000012", "小红");
        Room room;
        synchronized (server.state()) {
            me.partners.add(partner.phone);
            partner.partners.add(me.phone);
            // The partner hosts an open room, which the page shows as a card in
            // selfStudyRecyclerView.
            room = Room.create(server.state(), partner, "晚自习", "刷题", 4, null, 60);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.secondFragment.rlPartner.performClick();
        ContactsFragment contacts = main.secondFragment.contactsFragment;
        // Waits for exactly one card, the partner's room.
        waitFor(() -> contacts.selfStudyAdapter.getData().size() == 1);
        tapRow(contacts.selfStudyRecyclerView, 0);

        Intent join = nextStarted(main);
        assertEquals(CrowdActivity.class.getName(), join.getComponent().getClassName());
        // The joinBean of the started intent carries the room's id.
        assertEquals(room.id, ((QuickBean) join.getSerializableExtra("joinBean")).getId());
    }
}
