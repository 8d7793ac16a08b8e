/*
 * Robolectric tests of the system-message screen, MainMessageXTActivity, covering paging by
 * pull-up and taps on a message's banner. pullUp builds a synthetic touch gesture.
 * OfflineStudyActivityTest also uses it for its own load-more list. The tests seed messages
 * straight into the stub server's state while holding its lock, then wait for the adapter to reach
 * the expected size before asserting.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.nextStarted;
import static com.zennoria.myStudyroom.fragment.MessagesTestSupport.user;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.signIn;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.startServer;
import static com.zennoria.myStudyroom.fragment.RoomsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zennoria.myStudyroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import stubserver.Messages;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class MainMessageXTActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** A finger drags up from the bottom of the view by this many pixels and lets go. */
    static void pullUp(View view, int distance) {
        // All events share one down time, t, and each later event is stamped 10 ms after the one
        // before. The view therefore receives them as one continuous drag.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag starts 10 px above the bottom edge, so the first touch lands inside the view.
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // The finger rises in ten equal steps. For distance 600, step 1 is at y minus 60 and
            // step 10 at y minus 600. Dividing by 10f keeps fractional pixels for distances that
            // are not multiples of ten.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - distance * i / 10f, 0));
        }
        // The release comes 10 ms after the last move, at the full distance.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - distance, 0));
    }

    /** System messages come 20 to a page; pulling up at the end loads the next page; listed ones are read. */
    @Test
    public void pullingUpLoadsTheNextPageOfSystemMessages() throws Exception {
        User me = signIn(server, "13826000001", 0);
        user(server, me.phone, "系统通知读者");
        synchronized (server.state()) {
            // Twenty-five messages make one full page of 20 plus five on the next. Each title is
            // set on the message that add returns.
            for (int i = 1; i <= 25; i++) {
                server.state().messages.add(me.phone, Messages.XTXX, "0", "", null, "第" + i + "条通知").title = "通知" + i;
            }
        }

        MainMessageXTActivity screen = Robolectric.buildActivity(MainMessageXTActivity.class).setup().get();
        // The first page holds 20 rows, newest first, so message 25 is at the top.
        waitFor(() -> screen.adapter.getItemCount() == 20);
        assertEquals("通知25", screen.adapter.getItem(0).getTitle());
        // Scrolls to the page's last row and drains the main looper, so the list is at its end
        // before the pull-up.
        screen.recyclerView.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(screen.refreshMsg, 600);

        waitFor(() -> screen.adapter.getItemCount() == 25);
        // A set of 25 distinct titles shows that the second page added the five remaining messages
        // without repeating any.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            titles.add(screen.adapter.getItem(i).getTitle());
        }
        assertEquals(25, titles.size());
        synchronized (server.state()) {
            // Listing the messages marks all of them read, so no system message is unread.
            assertEquals(0, server.state().messages.unread(me.phone, Messages.XTXX));
        }
    }

    /** Tapping a system message's picture records the click on its link, then opens the link's page. */
    @Test
    public void tappingBannerOpensItsLink() throws Exception {
        User me = signIn(server, "13826000011", 0);
        String link = "https://example.org/activity/summer";
        synchronized (server.state()) {
            Messages.Message m = server.state().messages.add(me.phone, Messages.XTXX, "0", "", null, "暑期自习活动");
            // The banner image URL points at the stub server. The banner link is what the tap
            // should open.
            m.bannerUrl = server.getBaseUrl() + "files/none.png";
            m.bannerLink = link;
        }

        MainMessageXTActivity screen = Robolectric.buildActivity(MainMessageXTActivity.class).setup().get();
        // Waits for the row's view holder as well as the count, so the picture view can be found
        // and clicked.
        waitFor(() -> screen.adapter.getItemCount() == 1 && screen.recyclerView.findViewHolderForAdapterPosition(0) != null);
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic).performClick();

        Intent web = nextStarted(screen);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("linkUrl"));
        synchronized (server.state()) {
            // The server recorded exactly one click for this link.
            assertEquals(Integer.valueOf(1), server.state().messages.linkClicks.get(link));
        }
    }
}
