/*
 * Tests group chat end to end against the shared stub server. setUp signs in a host and opens a
 * live room, then signs in a second user and joins that room as audience, which gives two
 * activities sharing one server state. Each test sends text from the audience through the
 * InputDialog opened by the chat bar button, then waits for both message lists to reach the
 * expected count. count matches messages by the string form of their ext info, so only messages
 * carrying exactly that text are counted.
 */
package app.chat.group;

import static com.zennoria.myStudyroom.activity.LiveTestSupport.openAsAudience;
import static com.zennoria.myStudyroom.activity.LiveTestSupport.openAsHost;
import static com.zennoria.myStudyroom.activity.LiveTestSupport.useAs;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.createRoom;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.CrowdActivity;
import com.zennoria.myStudyroom.activity.LiveActivity;
import com.zennoria.myStudyroom.bean.CreatRoomBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.list.MessageAdapter;
import app.chat.message.ChatMessage;
import app.group.dialog.InputDialog;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class GroupChatFragmentTest {

    private StubServer server;
    private LiveActivity live;
    private CrowdActivity crowd;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The host account is set up before the room is created; the viewer is set up only after
        // the room has been read back from the server state.
        useAs(server, "13800004001", 120);
        live = openAsHost(createRoom("周末自习", "复习物理", null)).get();
        CreatRoomBean bean = live.creatRoom;
        // The room is looked up by the id the host screen got back, so the audience joins that
        // same room.
        Room room = server.state().rooms.get(bean.getId());
        User viewer = useAs(server, "13800004002", 20);
        crowd = openAsAudience(server, room, viewer).get();
    }

    /** A message typed in the audience's input is shown in the host's chat list, and once in the sender's own. */
    @Test
    public void typedMessageReachesTheOtherRoom() throws Exception {
        String text = "大家加油";
        send(text);

        // The host's list getting the message shows it crossed from one screen to the other. The
        // final assert catches a sender list that settled at a count other than one.
        waitFor(() -> count(live, text) == 1);
        waitFor(() -> count(crowd, text) == 1);
        assertEquals(1, count(crowd, text));
    }

    /** Text with a banned word fails the server's text check: it is not sent and the input is cleared. */
    @Test
    public void refusedTextIsNotSent() throws Exception {
        InputDialog dialog = send("加微信聊");

        // An empty input marks the send attempt as finished, so the zero counts below are read
        // after the reply, not before the request went out.
        waitFor(() -> dialog.inputLayout.inputEditText.getText().length() == 0);
        assertEquals(0, count(crowd, "加微信聊"));
        assertEquals(0, count(live, "加微信聊"));
    }

    /** The audience opens the input from the chat bar, types and sends. */
    private InputDialog send(String text) throws InterruptedException {
        waitFor(() -> crowd.findViewById(R.id.iv_im_message) != null);
        crowd.findViewById(R.id.iv_im_message).performClick();
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputLayout.inputEditText.setText(text);
        View sendButton = dialog.inputLayout.sendButton;
        assertTrue(sendButton.getVisibility() == View.VISIBLE);
        // Keeps the chat bar click and the send click at least ClickUtils2.MIN_INTERVAL apart.
        Thread.sleep(app.util.ClickUtils2.MIN_INTERVAL);
        sendButton.performClick();
        return dialog;
    }

    private static int count(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        int n = 0;
        for (ChatMessage m : adapter.messages) {
            // String.valueOf turns a null ext info into "null" instead of throwing, so such
            // messages just don't match.
            if (text.equals(String.valueOf(m.getExtInfo()))) {
                n++;
            }
        }
        return n;
    }
}
