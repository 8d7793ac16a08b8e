/*
 * Checks EncourageInActivity, the list of encouragement a user received in one room. The test
 * creates a host, a fan and a room directly in the stub server, then has the fan send two of one
 * gift through the app's own network client. It then signs in as the host and opens the screen for
 * that room. The asserts compare the list row, the count line and the star-coin total with what
 * two of that gift should give.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.DataLoader;
import app.base.ResultWrapper;
import stubserver.LiveData;
import stubserver.Room;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class EncourageInActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** The encouragement a user received in a room is listed with its count and star coins. */
    @Test
    public void receivedEncouragementIsListed() throws Exception {
        User host;
        User fan;
        Room room;
        LiveData.Gift gift;
        // Users and room are made under the server lock, and the first gift in the live catalogue
        // is used, so the test needs no fixed gift id.
        synchronized (server.state()) {
            host = server.state().createUser("13900001251");
            fan = server.state().createUser("13900001252");
            fan.nickname = "鼓励者";
            fan.accountbalance = 1000;
            room = Room.create(server.state(), host, "一起自习", "", 6, "", 120);
            gift = server.state().live.gifts.values().iterator().next();
        }
        // the fan sends the host two gifts, as the room's gift dialog does
        signIn(server, fan.phone);
        // The reward request runs as the fan, since signIn just saved the fan's token; receivers
        // are sent as the host's phone followed by a comma.
        ResultWrapper sent = new DataLoader().load()
                .sendReward(fan.phone, room.id, host.phone + ",", gift.id, "2").execute().body();
        assertEquals("200", sent.getCode());

        // Switching the saved login to the host makes the screen load the host's received list
        // rather than the fan's.
        signIn(server, host.phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EncourageInActivity.class);
        intent.putExtra("groupId", room.id);
        EncourageInActivity page = Robolectric.buildActivity(EncourageInActivity.class, intent).setup().get();
        waitFor(() -> page.adapter.getData().size() == 1);
        assertEquals("鼓励者", page.adapter.getItem(0).getNickname());
        assertEquals("共收到 2 次鼓励", page.tvEncourageInCount.getText().toString());
        // The total is the gift's niudun price times the count of 2; for example, a price of 5
        // shows "10".
        assertEquals(String.valueOf(gift.niudun * 2), page.tvEncourageInBalance.getText().toString());
        assertEquals(View.VISIBLE, page.ll_encourage_in_top.getVisibility());
    }
}
