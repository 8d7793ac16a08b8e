package com.zennoria.myStudyroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import com.zennoria.myStudyroom.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.SessionManager;
import app.net.retrofit.NetManager;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        NetManager.instance = null;
        SessionManager.clearSession();
        // ButterKnife drops clicks until a message re-enables them; a test that ended before its main
        // looper ran that message leaves them dropped for the tests after it
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The home tab holds its four pages; a tab of the strip turns its page and is styled as chosen. */
    @Test
    public void homeTabShowsItsPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = activity.homeFragment;
        assertTrue(home.isAdded());
        assertEquals(4, home.pagerAdapter.getCount());
        assertSame(home.firstFragment, home.pagerAdapter.getItem(0));
        assertSame(home.freeFragment, home.pagerAdapter.getItem(1));
        assertSame(home.timerFragment, home.pagerAdapter.getItem(2));
        assertSame(home.offlineStudyFragment, home.pagerAdapter.getItem(3));
        assertEquals(View.VISIBLE, home.viewMainHomeHome.getVisibility());

        home.rlMainHomeTimer.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, home.viewpagerMainHome.getCurrentItem());
        assertTrue(home.timerFragment.isAdded());
        assertEquals(View.VISIBLE, home.viewMainHomeTimer.getVisibility());
        assertEquals(View.INVISIBLE, home.viewMainHomeHome.getVisibility());
        assertEquals(Typeface.BOLD, home.tvMainHomeTimer.getTypeface().getStyle());
    }
}
