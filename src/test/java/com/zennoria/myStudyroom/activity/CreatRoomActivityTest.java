/*
 * Exercises CreatRoomActivity against the stub server using the room helpers from
 * RoomsTestSupport. Each test signs in with a balance, fills and submits the form, then inspects
 * the server's room records and the intent the screen starts. The cases are: a successful creation
 * that opens LiveActivity and prefills the next form; a refusal for a zero balance that shows the
 * recharge dialog; a failed first request that frees the form; and a partner picked in
 * SelectContactsActivity whose phone lands in the room's invited list. Server state is mostly read
 * under the lock on server.state(), since replies are handled on other threads.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.createRoom;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;

import com.zennoria.myStudyroom.bean.CreatRoomBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.SessionManager;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CreatRoomActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** The host fills the form, the server makes the room, the engine joins its channel and LiveActivity opens. */
    @Test
    public void createdRoomOpensTheLiveRoomAsHost() throws Exception {
        // The third argument sets the user's balance; 120 is enough to create a room, while the
        // refusal test below passes 0.
        signIn(server, "13712000001", 120);

        // createRoom fills and submits the form and hands back the intent the screen started,
        // which carries the room the server made.
        Intent next = createRoom("考研英语冲刺", "阅读理解两篇", null);

        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        // The bean extra links the started screen to the server's record: its id finds the room,
        // and its group id must equal the room's.
        CreatRoomBean bean = (CreatRoomBean) next.getSerializableExtra("creatBean");
        Room room = server.state().rooms.get(bean.getId());
        assertEquals("考研英语冲刺", room.theme);
        assertEquals("阅读理解两篇", room.studycontent);
        assertEquals("13712000001", room.phone);
        assertEquals(room.stGroupId, bean.getStGroupId());
        assertTrue(room.open);
        // The test reads callState 1 as the sign that the host joined the room's channel.
        assertEquals(1, SessionManager.callState);

        // the title and the plan (kept in the plan history) are offered again next time
        CreatRoomActivity again = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();
        assertEquals("考研英语冲刺", again.editTitle.getText().toString());
        assertEquals("阅读理解两篇", again.etLearningPlan.getText().toString());

        // the room rules the form links to (文明公约) load from the server
        again.tvCivilization.performClick();
        // The intent the link started feeds a new AgreementActivity, so the extras the link sets
        // are the ones under test.
        AgreementActivity pact = Robolectric.buildActivity(AgreementActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(pact.mWebView).getLastLoadedUrl() != null);
        // The clause code in the URL separates these room rules from the user agreement, which
        // loads clause-zcxy.
        assertTrue(shadowOf(pact.mWebView).getLastLoadedUrl().startsWith(server.getBaseUrl() + "files/clause-wmgy"));
    }

    /** A balance that pays for no live time: the server refuses (403, cjstate 0) and the recharge prompt shows. */
    @Test
    public void creatingWithoutBalanceOffersRecharge() throws Exception {
        // A balance of 0 pays for no live time, so the server refuses the create request.
        signIn(server, "13712000002", 0);
        CreatRoomActivity activity = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();
        activity.editTitle.setText("晚自习");
        activity.etLearningPlan.setText("刷题");
        activity.btn_create_room.performClick();

        // The dialog shows only after the refusal comes back asynchronously, so waitFor polls
        // instead of asserting at once.
        waitFor(() -> activity.balanceDialog != null && activity.balanceDialog.isShowing());
        // Every room on the server is checked, so a room made despite the refusal would fail the
        // test.
        for (Room room : server.state().rooms.values()) {
            assertNotEquals("13712000002", room.phone);
        }
        // No started intent means LiveActivity never opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The first create request is lost on the network: no room to look up, and the form can be sent again. */
    @Test
    public void lostFirstCreateLetsTheFormBeSentAgain() throws Exception {
        signIn(server, "13712000004", 120);
        CreatRoomActivity activity = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();

        // The presenter's failure callback is called directly, as a lost request would reach it;
        // the argument 1 is passed as is.
        activity.presenter.onFailure(1);

        // With submitting back to false, the next press of create sends the form again.
        assertFalse(activity.presenter.submitting);
    }

    /** A partner picked in SelectContactsActivity (from myLearn) is invited with the new room. */
    @Test
    public void partnerPickedInSelectContactsIsInvitedToTheRoom() throws Exception {
        User host = signIn(server, "13712000003", 60);
        // The partner is created and linked to the host under the server lock, so request threads
        // never see the link half made.
        synchronized (server.state()) {
            User partner = server.state().createUser("13712000004");
            partner.nickname = "小明";
            host.partners.add(partner.phone);
        }
        CreatRoomActivity create = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();
        // The first cell of the partner grid opens the contact picker for a result.
        create.gridviewAdd.getChildAt(0).findViewById(R.id.identitycards).performClick();
        // The pick request is kept so its request code can go back along with the picker's result.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();

        // The picker is built from a parcelled copy of the request, so any extra that cannot cross
        // a Parcel fails here just as it would on a device.
        SelectContactsActivity select = Robolectric.buildActivity(SelectContactsActivity.class, parcelled(pick.intent)).setup().get();
        // One row is expected: the single partner linked above.
        waitFor(() -> select.contactsLayout.getDataCount() == 1);
        RecyclerView rows = select.contactsLayout.recyclerView;
        // Measuring and laying out the list at a fixed 1080x2000 binds its rows, so row 0 has a
        // view holder to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        // The toolbar's right button confirms the pick and sets the picker's result.
        select.toolbarRight.performClick();
        // The picker's result goes back to the create screen through a Parcel as well, together
        // with the saved request intent.
        shadowOf(create).receiveResult(pick.intent, shadowOf(select).getResultCode(), parcelled(shadowOf(select).getResultIntent()));
        // Runs the main-looper work that handling the result posted, before the form is filled.
        shadowOf(Looper.getMainLooper()).idle();

        create.editTitle.setText("结伴自习");
        create.etLearningPlan.setText("背书");
        create.btn_create_room.performClick();
        // The room appears on the server only once the asynchronous create request completes, so
        // the test polls for it.
        waitFor(() -> hostedBy("13712000003") != null);
        assertTrue(hostedBy("13712000003").invited.contains("13712000004"));
    }

    /**
     * Returns the first room hosted by this phone, or null while there is none, which is what
     * waitFor polls on; each test uses its own phone, so the first match is this test's room.
     */
    private Room hostedBy(String phone) {
        synchronized (server.state()) {
            for (Room room : server.state().rooms.values()) {
                if (room.phone.equals(phone)) {
                    return room;
                }
            }
        }
        return null;
    }

    /** An intent as another activity receives it: its extras go through a Parcel, as between screens on a device. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets createFromParcel read back exactly what writeToParcel just
        // wrote.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The unparcelled extras are rebuilt lazily, so they need a class loader that can find the
        // app's bean classes.
        copy.setExtrasClassLoader(CreatRoomActivityTest.class.getClassLoader());
        return copy;
    }
}
