/*
 * Checks that SpUtils, reached through MyApplication's context, keeps three separate stores: a
 * common store that logout clears, plus a location store and a boolean store that clearCommon
 * leaves alone.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennoria.myStudyroom.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    /** Values stored through the app's context read back; a logout clears the login store only. */
    @Test
    public void storesThroughAppContextAndLogoutKeepsDeviceAndFirstRunFlag() {
        Context context = MyApplication.getContext();
        SpUtils.putCommonString(context, "sp_token_name", "abc");
        SpUtils.putLocationString(context, "sp_username_device", "dev-1");
        SpUtils.putIsEmptyBoolean(context, "isWelcome", true);
        assertEquals("abc", SpUtils.getCommonString(context, "sp_token_name"));

        SpUtils.clearCommon(context);

        // A cleared key reads back as the empty string, not null.
        assertEquals("", SpUtils.getCommonString(context, "sp_token_name"));
        assertEquals("dev-1", SpUtils.getLocationString(context, "sp_username_device"));
        // Both values written before the clear must still be there after it.
        assertTrue(SpUtils.getIsEmptyBoolean(context, "isWelcome"));
    }
}
