/*
 * Publishes a punch card from LearnSignActivity under Robolectric and follows it to the stub
 * server's stored card and picture, then to the square tab of MainActivity and to the history
 * screen. Native graphics are on for the whole class, so the screenshot is really drawn and
 * compressed.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.zennoria.myStudyroom.bean.ClockSquareBean;
import com.zennoria.myStudyroom.fragment.FindFragment2;

import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Files;
import stubserver.SignData;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearnSignActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
    }

    /** A card published from the punch-card page shows in the square and in the history. */
    @Test
    public void publishedCardShowsInTheSquareAndTheHistory() throws Exception {
        User user = signIn(server, "13900000201");
        // Set under the state lock before the page loads, so the page shows it as the card's name.
        synchronized (server.state()) {
            user.nickname = "打卡小明";
        }
        LearnSignActivity page = Robolectric.buildActivity(LearnSignActivity.class).setup().get();
        // Waits for clockPage before reading the page's name.
        waitFor(() -> page.clockPage != null);
        assertEquals("打卡小明", page.tvClockName.getText().toString());

        page.btnReleaseClock.performClick();
        waitFor(() -> page.isFinishing());
        // Publishing closes the page with result code 2.
        assertEquals(2, shadowOf(page).getResultCode());
        SignData.PunchCard card;
        synchronized (server.state()) {
            assertEquals(1, server.state().sign.cards.size());
            card = server.state().sign.cards.get(0);
            // The stored file is looked up by the last segment of the card's picture URL.
            String name = card.pictureUrl.substring(card.pictureUrl.lastIndexOf('/') + 1);
            Files.Stored picture = server.state().files.get(name);
            // A non-null imageType marks the stored bytes as a picture.
            assertNotNull(Files.imageType(picture.data));
            // the compressed copy is sent, not the screenshot itself
            assertFalse(Arrays.equals(java.nio.file.Files.readAllBytes(Paths.get(page.imagePath)), picture.data));
        }
        assertEquals(user.phone, card.phone);
        // The counts read 0 because this user has no study records or earlier cards.
        assertEquals("我已累计打卡0次，今天学习了0分钟，一起来学习吧！", card.content);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rbb2 switches MainActivity to its square fragment, whose list is loaded from the server.
        main.rbb2.performClick();
        FindFragment2 square = main.findFragment;
        waitFor(() -> square.clockAdapter != null && square.clockAdapter.getData().size() == 1);
        ClockSquareBean shown = square.clockAdapter.getItem(0);
        assertEquals(card.id, shown.getId());
        assertEquals("打卡小明", shown.getNickname());
        assertEquals(card.pictureUrl, shown.getClockurl());

        // The history screen lists the same card through its fragment's adapter.
        LearnSignHistoryActivity history = Robolectric.buildActivity(LearnSignHistoryActivity.class).setup().get();
        waitFor(() -> history.signFragment.clockAdapter != null && history.signFragment.clockAdapter.getData().size() == 1);
        assertEquals(card.content, history.signFragment.clockAdapter.getItem(0).getClockcontent());
    }
}
