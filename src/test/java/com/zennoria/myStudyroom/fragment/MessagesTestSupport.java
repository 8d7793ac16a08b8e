package com.zennoria.myStudyroom.fragment;

import com.zennoria.myStudyroom.activity.AccountTestSupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.activity.CreatRoomActivity;
import com.zennoria.myStudyroom.bean.AddBean;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.api.FeedbackApi;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ActivityStack;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

/** Steps the message-centre and partner tests share (on top of RoomsTestSupport). */
public final class MessagesTestSupport {

    private MessagesTestSupport() {
    }

    /** A user known to the server by this phone and nickname (not signed in on the app). */
    public static User user(StubServer server, String phone, String nickname) {
        synchronized (server.state()) {
            User u = server.state().user(phone);
            if (u == null) {
                u = server.state().createUser(phone);
            }
            u.nickname = nickname;
            return u;
        }
    }

    /**
     * The signed-in user asks another to be study partners, with the request the "+学伴" buttons send
     * (FeedbackApi.plusLearningPartner = lianmaiStudy/plusLearningpartner); waits for the server's answer.
     */
    public static void askPartner(StubServer server, String otherPhone) throws InterruptedException {
        final String[] code = new String[1];
        new FeedbackApi().plusLearningPartner(SessionManager.phone, otherPhone, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper result, int requestCode) {
                code[0] = result.getCode();
            }

            @Override
            public void onError(ResultWrapper result, int requestCode) {
                code[0] = result.getCode();
            }

            @Override
            public void onFailure(int requestCode) {
                code[0] = "failure";
            }
        });
        RoomsTestSupport.waitFor(() -> "200".equals(code[0]));
    }

    /**
     * The host makes a room with this many seats (1 or 2), inviting a partner picked for it, through
     * CreatRoomActivity; returns the room.
     */
    public static Room createRoomInviting(StubServer server, User host, User guest, int seats) throws Exception {
        RoomsTestSupport.signIn(server, host.phone, 100);
        // rooms of earlier tests left in the stack would make accepting ask to leave them first
        ActivityStack.mainStack.clear();
        CreatRoomActivity create = Robolectric.buildActivity(CreatRoomActivity.class).setup().get();
        AddBean picked = new AddBean();
        picked.setID(guest.phone);
        ArrayList<AddBean> partners = new ArrayList<>();
        partners.add(picked);
        create.onActivityResult(1000, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("add", partners));
        create.editTitle.setText("考研冲刺");
        create.etLearningPlan.setText("英语阅读两篇");
        if (seats == 2) {
            create.ivNumberAdd.performClick();
            // ButterKnife takes the next click only after a main-looper task
            shadowOf(Looper.getMainLooper()).idle();
        }
        create.btn_create_room.performClick();
        nextStarted(create);
        synchronized (server.state()) {
            for (Room r : Room.openRooms(server.state())) {
                if (r.phone.equals(host.phone)) {
                    return r;
                }
            }
        }
        throw new AssertionError("no room made");
    }

    /** Taps the row at this position of a list once it is laid out. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        RoomsTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The next screen an activity started (waits for it). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        return AccountTestSupport.nextStarted(activity);
    }
}
