/*
 * Drives the short-video list and details pages under Robolectric against a stub server started
 * fresh before each test, then checks both the screens and the server's own records. Each test
 * signs a user in first, so the pages' requests are made as that user. Server state is read and
 * written only inside blocks synchronized on server.state(), while the test polls the pages with
 * waitFor. The first test walks list to details and back, handing the details result to the list
 * by hand; the second seeds a like on the server before any page opens.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static com.zennoria.myStudyroom.activity.SignTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennoria.myStudyroom.bean.ShortVideoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.SubsidyData;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoListActivityTest {

    private StubServer server;

    /**
     * A new server per test, so likes and view counts from one test never reach another.
     */
    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** A video of the list opens its details (a view is counted); a like there shows on return to the list. */
    @Test
    public void likedVideoShowsLikedOnReturn() throws Exception {
        User user = signIn(server, "13900001221");
        ShortVideoListActivity list = Robolectric.buildActivity(ShortVideoListActivity.class).setup().get();
        // The adapter appears only after the list has loaded, so the wait checks it is non-null
        // before reading its data; at least four rows must be there before row 0 is used.
        waitFor(() -> list.videoFragment.adapter != null && list.videoFragment.adapter.getData().size() >= 4);
        ShortVideoBean shown = list.videoFragment.adapter.getItem(0);
        SubsidyData.Video video;
        // Looks up the server's record of the shown video by id, so its counters can later be
        // compared with the values captured here.
        synchronized (server.state()) {
            video = server.state().subsidy.video(shown.getId());
        }
        // Baseline counters are taken from the bean before opening; each check below expects one
        // of them plus one.
        int views = shown.getBrowsenum();
        int likes = shown.getDianzannum();

        // Without a layout the RecyclerView has no view holder for position 0, which is why tapRow
        // lays the list out first.
        tapRow(list.videoFragment.recyclerEncourage, 0);
        // Robolectric does not start the next activity itself; the test takes the started intent
        // and builds the details page from it.
        Intent open = nextStarted(list);
        assertEquals(ShortVideoDetailsActivity.class.getName(), open.getComponent().getClassName());
        ShortVideoDetailsActivity details = Robolectric.buildActivity(ShortVideoDetailsActivity.class, open).setup().get();
        assertEquals(shown.getVideoName(), details.tvVideoTitle.getText().toString());
        // Opening the details counts one view on the server, e.g. 10 becomes 11; the value is read
        // under the lock.
        waitFor(() -> {
            synchronized (server.state()) {
                return video.browsenum == views + 1;
            }
        });
        // likeState "0" is the server's answer that this user has not liked the video; the click
        // only makes sense once that answer is in.
        waitFor(() -> "0".equals(details.likeState));

        details.ivLikes.performClick();
        waitFor(() -> details.liked);
        // The count on screen rises by one, and the server stores the user's phone in the video's
        // like set.
        assertEquals(String.valueOf(likes + 1), details.tvLikesNum.getText().toString());
        synchronized (server.state()) {
            assertTrue(video.likes.contains(user.phone));
        }

        // Going back finishes the page with result code 2; the list is fed that result as the
        // system would deliver it, and row 0 must then carry both raised counters.
        details.onBackPressed();
        assertTrue(details.isFinishing());
        Intent result = shadowOf(details).getResultIntent();
        assertEquals(2, shadowOf(details).getResultCode());
        shadowOf(list).receiveResult(open, 2, result);
        ShortVideoBean after = list.videoFragment.adapter.getItem(0);
        assertEquals(likes + 1, after.getDianzannum());
        assertEquals(views + 1, after.getBrowsenum());

        // opened again, the video shows liked
        ShortVideoDetailsActivity again = Robolectric.buildActivity(ShortVideoDetailsActivity.class, open).setup().get();
        // A fresh details page for the same intent asks the server again and gets "1", so the like
        // was kept on the server, not only in the first page.
        waitFor(() -> "1".equals(again.likeState));
    }

    /** A like counts once: a video this user liked shows liked, and the server refuses another like. */
    @Test
    public void aLikeIsCountedOnce() throws Exception {
        User user = signIn(server, "13900001222");
        SubsidyData.Video video;
        // The like is stored on the server before any page opens, so the details page can only
        // learn it from the server's answer.
        synchronized (server.state()) {
            video = server.state().subsidy.videos.get(1);
            video.likes.add(user.phone);
        }
        // The bean is filled by hand with the server's values, so the details page can be opened
        // without the list.
        ShortVideoBean bean = new ShortVideoBean();
        bean.setId(video.id);
        bean.setVideoName(video.name);
        bean.setVideourl(video.videourl);
        bean.setDianzannum(video.likes.size());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailsActivity.class);
        open.putExtra("ShortVideoBean", bean);
        ShortVideoDetailsActivity details = Robolectric.buildActivity(ShortVideoDetailsActivity.class, open).setup().get();
        // "1" is the liked state the server reports for this user.
        waitFor(() -> "1".equals(details.likeState));
        int likes = video.likes.size();

        // Sending the request straight through the presenter reaches the server even though the
        // page already shows the video as liked.
        details.presenter.submitOperation(video.id, "20");
        // The server's refusal comes back as a toast; the liked flag stays false, and both the
        // shown count and the server's like set keep the seeded size.
        waitFor(() -> "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.liked);
        assertEquals(String.valueOf(likes), details.tvLikesNum.getText().toString());
        synchronized (server.state()) {
            assertEquals(likes, video.likes.size());
        }
    }
}
