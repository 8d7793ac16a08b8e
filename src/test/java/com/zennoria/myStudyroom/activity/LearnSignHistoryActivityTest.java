/*
 * Checks the signed-in user's sign-in history screen against a stub server: liking a card, a like
 * refused when sent from a stale list, deleting one's own card, and opening a card's picture. Each
 * test seeds cards on the server first, then builds LearnSignHistoryActivity through history(),
 * which waits until its SignFragment has loaded that many cards. Server-side data is read under a
 * lock on server.state().
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static com.zennoria.myStudyroom.activity.SignTestSupport.card;
import static com.zennoria.myStudyroom.activity.SignTestSupport.row;
import static com.zennoria.myStudyroom.activity.SignTestSupport.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ClockSquareBean;
import com.zennoria.myStudyroom.browseimg.LongImageActivity;
import com.zennoria.myStudyroom.fragment.SignFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.SignData;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearnSignHistoryActivityTest {

    /**
     * Static, so it keeps counting across the tests in this class and each setUp signs in a
     * different phone. The first gives "13900000310", the next "13900000311".
     */
    private static int nextPhone = 10;
    private StubServer server;
    private User user;

    @Before
    public void setUp() throws Exception {
        // Each test starts from startServer() and then signs in its own user, so the history
        // screen opens with a session already in place.
        server = startServer();
        // The suffix is read before it is incremented, so this user owns every card the test later
        // creates with card(server, user, ...).
        user = signIn(server, "139000003" + nextPhone++);
    }

    @After
    public void tearDown() {
    }

    /** The history of the signed-in user with its cards loaded. */
    static SignFragment history(int cards) throws InterruptedException {
        // setup() runs the activity through create, start and resume, so its fragment exists and
        // has begun loading the cards.
        LearnSignHistoryActivity activity = Robolectric.buildActivity(LearnSignHistoryActivity.class).setup().get();
        SignFragment fragment = activity.signFragment;
        // The adapter is created while loading, so it is checked for null before its size.
        // Returning only once exactly the expected number of cards is present keeps the row
        // lookups below from failing on an empty list.
        waitFor(() -> fragment.clockAdapter != null && fragment.clockAdapter.getData().size() == cards);
        return fragment;
    }

    static String likes(SignFragment fragment) {
        // Reads the like label of the top row, which the tests compare against "点赞" before a like
        // and against the count after one.
        return ((TextView) row(fragment.recyclerViewMainClock, 0).findViewById(R.id.tv_main_clock_likes)).getText().toString();
    }

    /** A like raises the count once; tapping the liked card again sends nothing more. */
    @Test
    public void likeRaisesTheCountOnce() throws Exception {
        // A card of this user's own is created on the server before the screen opens, so it is in
        // the first load.
        SignData.PunchCard card = card(server, user, "背了50个单词");
        SignFragment fragment = history(1);
        assertEquals("点赞", likes(fragment));

        // Tapping the like area sends the like; the item's dianzan state turning "1" shows the
        // answer has arrived.
        tapInRow(fragment.recyclerViewMainClock, 0, R.id.ll_main_clock_likes);
        waitFor(() -> "1".equals(fragment.clockAdapter.getItem(0).getDianzanState()));
        assertEquals("1", likes(fragment));

        tapInRow(fragment.recyclerViewMainClock, 0, R.id.ll_main_clock_likes);
        // The condition holds at once, so nothing is awaited here. The second tap is expected to
        // send nothing, so the label must still read "1".
        waitFor(() -> true);
        assertEquals("1", likes(fragment));
        synchronized (server.state()) {
            // Exactly one like is stored on the card and the user's own like counter is 1, so the
            // second tap reached neither.
            assertEquals(1, card.likes.size());
            assertEquals(1, user.dianzannum);
        }
    }

    /** A second like by the same user from a list shown before the first is refused by the server. */
    @Test
    public void secondLikeFromAnOlderListIsRefused() throws Exception {
        SignData.PunchCard card = card(server, user, "做完一套数学卷");
        SignFragment first = history(1);
        // Both lists load before any like, so the older one still holds state "0" when it is
        // tapped.
        SignFragment older = history(1);

        tapInRow(first.recyclerViewMainClock, 0, R.id.ll_main_clock_likes);
        waitFor(() -> "1".equals(first.clockAdapter.getItem(0).getDianzanState()));

        tapInRow(older.recyclerViewMainClock, 0, R.id.ll_main_clock_likes);
        // The server's refusal reaches the user only as a toast; the older list does not switch to
        // the liked state.
        waitFor(() -> "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", older.clockAdapter.getItem(0).getDianzanState());
        synchronized (server.state()) {
            assertEquals(1, card.likes.size());
        }
    }

    /** Deleting one's own card removes it from the list and from the server. */
    @Test
    public void deletingOwnCardRemovesIt() throws Exception {
        SignData.PunchCard kept = card(server, user, "第一张");
        SignData.PunchCard gone = card(server, user, "第二张");
        SignFragment fragment = history(2);
        // The card created last is shown first, so row 0 is "第二张", the one to delete.
        assertEquals(gone.id, fragment.clockAdapter.getItem(0).getId());

        tapInRow(fragment.recyclerViewMainClock, 0, R.id.tv_clock_del);
        waitFor(() -> fragment.clockAdapter.getData().size() == 1);
        assertEquals(kept.id, fragment.clockAdapter.getItem(0).getId());
        synchronized (server.state()) {
            assertNull(server.state().sign.card(gone.id));
            // Filtering the server's cards by this user's phone leaves exactly one, the card that
            // was kept.
            assertEquals(1, server.state().sign.cards.stream().filter(c -> c.phone.equals(user.phone)).count());
        }
    }

    /** Tapping a card's picture opens the image viewer with that picture. */
    @Test
    public void tappingTheCardPictureOpensTheViewerWithIt() throws Exception {
        SignData.PunchCard card = card(server, user, "今日份的笔记");
        SignFragment fragment = history(1);
        ClockSquareBean shown = fragment.clockAdapter.getItem(0);

        tapInRow(fragment.recyclerViewMainClock, 0, R.id.iv_clock_pic);
        Intent viewer = nextStarted(fragment.getActivity());
        assertEquals(LongImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(card.pictureUrl, viewer.getStringExtra("clockurl"));
        assertEquals(shown.getClockurl(), viewer.getStringExtra("clockurl"));

        LongImageActivity image = Robolectric.buildActivity(LongImageActivity.class, viewer).setup().get();
        image.imageView.performClick();
        assertTrue(image.isFinishing());
    }
}
