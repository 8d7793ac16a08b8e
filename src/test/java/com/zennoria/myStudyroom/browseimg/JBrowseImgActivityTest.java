/*
 * Starts the picture browser through its static start method from a plain host activity. The
 * browser is then built from the started intent, with two pictures stored on the stub server. The
 * test pages the ViewPager, sends a tap to a page, and advances the main looper's clock to see the
 * browser close.
 */
package com.zennoria.myStudyroom.browseimg;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.storePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** The picture browser the sign-in and find pages open on a tapped picture. */
@RunWith(RobolectricTestRunner.class)
public class JBrowseImgActivityTest {

    /** Opens on the given page of two served pictures, pages to the other one, and a tap closes it. */
    @Test
    public void opensOnTheGivenPageAndATapClosesIt() throws Exception {
        StubServer server = startServer();
        ArrayList<String> urls = new ArrayList<>();
        urls.add(storePicture(server, Color.RED));
        urls.add(storePicture(server, Color.GREEN));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 picks the second picture to open on, and there is one Rect per picture, matching
        // the URL list in size.
        JBrowseImgActivity.start(from, urls, 1, Arrays.asList(new Rect(0, 0, 40, 30), new Rect(50, 0, 90, 30)));
        Intent intent = shadowOf(from).getNextStartedActivity();
        JBrowseImgActivity browser = Robolectric.buildActivity(JBrowseImgActivity.class, intent).setup().get();

        assertEquals(2, browser.viewPager.getAdapter().getCount());
        assertEquals(1, browser.viewPager.getCurrentItem());
        browser.viewPager.setCurrentItem(0);
        // currentIndex follows the page the pager has selected.
        assertEquals(0, browser.currentIndex);

        View page = browser.viewPager.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down and an up at the same point, 50 ms apart, form a tap.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The tap does not close the browser at once; it is finishing only after the looper is
        // advanced two seconds.
        assertFalse(browser.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(browser.isFinishing());
    }
}
