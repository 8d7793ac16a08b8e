/*
 * An end-to-end Robolectric test of a pushed room invitation. A host creates a room inviting the
 * guest, and the test takes the payload the stub server recorded for the guest's push. It hands
 * the payload to the Getui PushManager with the app's push service. The activity start that
 * follows is read from the application shadow and built as MessageDialogActivity from that same
 * intent. Accepting in its dialog must start CrowdActivity for the right room and mark the
 * invitation ACCEPTED on the server.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.createRoomInviting;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.nextStarted;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.user;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.services.MyGeXinIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import stubserver.Messages;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /**
     * A room invitation arrives as a Getui transmission; the app's push service opens
     * MessageDialogActivity, whose dialog accepts it, and the invited partner enters that room.
     */
    @Test
    public void pushedInvitationOpensDialogAndAcceptingEntersRoom() throws Exception {
        User host = user(server, "13823000001", "早起的阿杰");
        User guest = user(server, "13823000002", "图书馆小陈");
        synchronized (server.state()) {
            // Host and guest are made partners of each other before the invitation is created.
            host.partners.add(guest.phone);
            guest.partners.add(host.phone);
        }
        Room room = createRoomInviting(server, host, guest, 2);
        String payload;
        synchronized (server.state()) {
            // The payload of the last push sent to the guest is read while holding the state lock.
            payload = server.state().messages.lastPush(guest.phone).payload;
        }

        signIn(server, guest.phone, 30);
        // The main screen is built and set up before the push is delivered.
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // The payload is delivered as UTF-8 bytes.
        PushManager.deliverTransmission(app, MyGeXinIntentService.class, payload.getBytes(StandardCharsets.UTF_8));
        // The push service starts the popup from the application context, so the started intent is
        // taken from the application's shadow.
        Intent popUp = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), popUp.getComponent().getClassName());

        // The popup is built from exactly the started intent, so whatever extras the service put
        // in it reach the activity.
        MessageDialogActivity dialogScreen = Robolectric.buildActivity(MessageDialogActivity.class, popUp).setup().get();
        // Both the dialog and its confirm button are awaited, since the button exists only once
        // the dialog has been built.
        waitFor(() -> dialogScreen.presenter.newsDialog != null && dialogScreen.presenter.newsDialog.btnSure != null);
        assertEquals("接受邀请", dialogScreen.presenter.newsDialog.btnSure.getText().toString());
        dialogScreen.presenter.newsDialog.btnSure.performClick();

        Intent entered = nextStarted(dialogScreen);
        assertEquals(CrowdActivity.class.getName(), entered.getComponent().getClassName());
        // The room is handed to CrowdActivity as a serialized QuickBean. Its id and group id must
        // match the room the host created.
        QuickBean joinBean = (QuickBean) entered.getSerializableExtra("joinBean");
        assertNotNull(joinBean);
        assertEquals(room.id, joinBean.getId());
        assertEquals(room.stGroupId, joinBean.getStGroupId());
        synchronized (server.state()) {
            assertEquals(Messages.ACCEPTED, server.state().messages.of(guest.phone, Messages.HYDT).get(0).newsstate);
        }
    }
}
