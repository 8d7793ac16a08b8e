package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;

import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.zennoria.myStudyroom.bean.QuickBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.live.SessionManager;
import app.util.SpUtils;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

/**
 * Shared steps of the live-room tests. Two people in one process stand for two phones: switching to the
 * other person signs them in on the app (session, IM login of the next chat) as their own phone would be.
 */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** This person is the one using the app from now on: their session, an IM login of their own, a fresh call state. */
    public static User useAs(StubServer server, String phone, double balance) {
        TIMManager.getInstance().logout(null);
        User u = signIn(server, phone, balance);
        synchronized (server.state()) {
            u.nickname = "学员" + phone.substring(phone.length() - 4);
        }
        SessionManager.imUsername = u.imusername;
        SessionManager.imSign = u.sign;
        SessionManager.callState = 0;
        SpUtils.putCommonString(RuntimeEnvironment.getApplication(), SessionManager.KEY_IM_USERNAME, u.imusername);
        SpUtils.putCommonString(RuntimeEnvironment.getApplication(), SessionManager.KEY_IM_SIGN, u.sign);
        return u;
    }

    /** The room as the home list's selAddition hands it to the app (QuickBean) for this user. */
    public static QuickBean joinBean(StubServer server, Room room, User user) {
        Gson gson = new Gson();
        synchronized (server.state()) {
            return gson.fromJson(gson.toJson(room.joinBean(server.state(), user)), QuickBean.class);
        }
    }

    /** Opens the room as audience, as the home list does after selAddition. */
    public static ActivityController<CrowdActivity> openAsAudience(StubServer server, Room room, User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrowdActivity.class);
        intent.putExtra("joinBean", joinBean(server, room, user));
        return Robolectric.buildActivity(CrowdActivity.class, intent).setup();
    }

    /** The host's room made through CreatRoomActivity opens LiveActivity with the intent CreatRoomActivity starts. */
    public static ActivityController<LiveActivity> openAsHost(Intent createdRoom) {
        return Robolectric.buildActivity(LiveActivity.class, createdRoom).setup();
    }
}
