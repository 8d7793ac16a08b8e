package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennoria.myStudyroom.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /** A login kept by saveLogin comes back after the process forgets it (restart), and a logout forgets it. */
    @Test
    public void loginSurvivesRestoreSessionAfterSaveLogin() {
        Context context = RuntimeEnvironment.getApplication();
        LoginBean bean = new LoginBean();
        bean.token = "t-123";
        bean.stId = 10042;
        bean.whiteList = "1";
        bean.imusername = "im10042";
        bean.sign = "sig";
        // the server left the phone out: the phone the user typed is kept
        SessionManager.saveLogin(context, bean, "13800000042");

        SessionManager.clearSession();
        assertEquals("", SessionManager.token);
        SessionManager.restoreSession(context);

        assertEquals("t-123", SessionManager.token);
        assertEquals("13800000042", SessionManager.phone);
        assertEquals(10042, SessionManager.stId);
        assertEquals("im10042", SessionManager.imUsername);
        assertEquals("sig", SessionManager.imSign);
        assertTrue(SessionManager.isWhiteListed(context));

        // logout: BaseActivity clears the stored login, then the session
        app.util.SpUtils.clearCommon(context);
        SessionManager.clearSession();
        SessionManager.restoreSession(context);
        assertEquals("", SessionManager.token);
        assertFalse(SessionManager.isWhiteListed(context));
    }
}
