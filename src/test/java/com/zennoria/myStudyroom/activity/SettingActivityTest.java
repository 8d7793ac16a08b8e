/*
 * Tests the settings screen and the account screens it leads to, each against the stub server. The
 * cases are changing the password with an SMS code, changing the phone, binding and unbinding
 * WeChat, logging out, setting a password before logout, clearing the cache, dialing the contact
 * phone and the signed-out state. Every screen is opened through open(), which records its
 * controller so tearDown can destroy it and then clear the WeChat test user info. Results are
 * confirmed on the server's User objects under the state lock, and password changes are also
 * confirmed by logging in again through logsIn. Views are tapped through click(), which first
 * drains the main looper.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.tokenOwner;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.fragment.MineFragment;
import com.zennoria.myStudyroom.fragment.MineFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.ConfirmDialog;
import app.dialog.SetLoginPassDialog;
import app.live.SessionManager;
import app.util.LoadingDialog;
import app.util.CryptoUtils;
import stubserver.SettingsEndpoints;
import stubserver.StubServer;
import stubserver.User;

/** Settings and account security (SettingActivity and the screens it opens). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Reassigned by setUp before every test.
     */
    private StubServer server;
    /** Screens opened by a test: destroyed after it, so they leave EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Destroys screens in the order they were opened, including the Me tab host that the
        // logout test adds by hand.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Clears the WeChat user info set by bindAndUnbindWeChat so that a later test does not see
        // it.
        UMShareAPI.setTestUserInfo(SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * Builds, sets up and records the activity; the intent may be null, as the one-argument
     * overload passes for screens that need no extras.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private <A extends Activity> A open(Class<A> type) {
        return open(type, null);
    }

    /** A registered user with a login password, signed in on the app. */
    private User userWithPassword(String phone, String password) {
        // The encrypted password and the flag are set on the same User object the server reads, so
        // they are changed under its lock.
        User u = signIn(server, phone);
        synchronized (server.state()) {
            u.password = CryptoUtils.encrypt(password);
            u.firstLoginDone = true;
        }
        return u;
    }

    private String waitForCode(String phone) throws InterruptedException {
        // lastCode stays null until the server has issued a code for this phone.
        waitFor(() -> server.lastCode(phone) != null);
        return server.lastCode(phone);
    }

    private static Dialog shownDialog(Class<? extends Dialog> type) throws InterruptedException {
        // Waits until the latest dialog is both of the wanted type and showing, so a dialog left
        // over from an earlier step is never returned.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks once the main looper has run (ButterKnife takes clicks again only after its posted reset). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Logs in on the password login screen; true if the server let the user in. */
    private boolean logsIn(String phone, String password) throws InterruptedException {
        // The session is cleared so the login starts signed out, and toasts are reset so the wait
        // below cannot match an older toast.
        SessionManager.clearSession();
        ShadowToast.reset();
        LoginBypsdActivity login = open(LoginBypsdActivity.class);
        login.etUsername.setText(phone);
        login.etPassword.setText(password);
        click(login.btnEnsure);
        // A login ends in one of two ways: the screen finishes on success, or a toast shows on
        // failure.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Success requires both that the screen closed and that the server has a token owner.
        return login.isFinishing() && tokenOwner(server) != null;
    }

    /** Changing the password with an SMS code: the new password logs in, the old one no more. */
    @Test
    public void changePasswordWithSmsCode() throws Exception {
        User u = userWithPassword("13950000001", "oldpass1");
        ModifyPasswordActivity activity = open(ModifyPasswordActivity.class);
        click(activity.tvGetCode);
        String code = waitForCode(u.phone);
        // A disabled get-code button means the countdown started.
        waitFor(() -> !activity.tvGetCode.isEnabled());

        activity.etCode.setText(code);
        activity.etNewPass.setText("newpass1");
        // Submit becomes enabled as soon as both the code and the new password are filled in.
        assertTrue(activity.btnRecharge.isEnabled());
        click(activity.btnRecharge);
        waitFor(activity::isFinishing);

        // The old password fails with the "密码错误" toast, and the new one then succeeds.
        assertFalse(logsIn(u.phone, "oldpass1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn(u.phone, "newpass1"));
        // The token belongs to the same User object, so the password was changed in place and no
        // new account was made.
        assertSame(u, tokenOwner(server));
    }

    /** The new password typed before the SMS code: once the code is in, submit is enabled. */
    @Test
    public void passwordTypedBeforeTheCodeEnablesSubmit() throws Exception {
        User u = userWithPassword("13950000009", "oldpass1");
        ModifyPasswordActivity activity = open(ModifyPasswordActivity.class);
        click(activity.tvGetCode);
        String code = waitForCode(u.phone);

        activity.etNewPass.setText("newpass1");
        // A password alone leaves submit disabled, and adding the code enables it, so the order of
        // entry does not matter.
        assertFalse(activity.btnRecharge.isEnabled());
        activity.etCode.setText(code);
        assertTrue(activity.btnRecharge.isEnabled());
    }

    /** A wrong SMS code is refused: the form stays open and the old password still holds. */
    @Test
    public void wrongSmsCodeKeepsThePassword() throws Exception {
        User u = userWithPassword("13950000002", "oldpass1");
        ModifyPasswordActivity activity = open(ModifyPasswordActivity.class);
        click(activity.tvGetCode);
        String code = waitForCode(u.phone);

        // Makes a wrong code by changing the sixth character: '0' becomes '1' and anything else
        // becomes '0'. For example, "123450" becomes "123451". This needs a code of at least six
        // characters.
        activity.etCode.setText(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        activity.etNewPass.setText("newpass1");
        // Cleared so that the wait below only sees the toast from the server's reply.
        ShadowToast.reset();
        click(activity.btnRecharge);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        synchronized (server.state()) {
            // The password is still the old one encrypted, so the failed request changed nothing.
            assertEquals(CryptoUtils.encrypt("oldpass1"), u.password);
        }
    }

    /** Changing the phone (typed with spaces around it) moves the account to the new number; the settings page shows it. */
    @Test
    public void changePhoneMovesTheAccount() throws Exception {
        User u = userWithPassword("13950000003", "secret12");
        SettingActivity settings = open(SettingActivity.class);
        // The phone is masked to its first three and last four digits: "13950000003" becomes
        // "139****0003".
        assertEquals("139****0003", settings.tvResetPhone.getText().toString());

        click(settings.rlResetPhone);
        Intent next = nextStarted(settings);
        assertEquals(ModifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records the intent but does not launch the screen, so the test builds
        // ModifyPhoneActivity from that intent itself.
        ModifyPhoneActivity activity = open(ModifyPhoneActivity.class, next);
        activity.etLoginPass.setText("secret12");
        // The code is awaited for the trimmed number, which shows the screen strips the spaces
        // before sending it.
        activity.etNewPhone.setText(" 13950000004 ");
        click(activity.tvGetCode);
        activity.etCode.setText(waitForCode("13950000004"));
        // Submit is enabled only once the password, phone and code are all filled in.
        waitFor(activity.btnRecharge::isEnabled);
        click(activity.btnRecharge);
        waitFor(activity::isFinishing);

        synchronized (server.state()) {
            // The same User object is now found under the new number, and the old number no longer
            // finds anyone.
            assertSame(u, server.state().user("13950000004"));
            assertNull(server.state().user("13950000003"));
        }
        // The app's own session also holds the new number.
        assertEquals("13950000004", SessionManager.phone);
        // The settings page is still open underneath, and the wait allows its masked number to
        // update after the phone screen finishes.
        waitFor(() -> "139****0004".equals(settings.tvResetPhone.getText().toString()));
    }

    /** WeChat: authorizing binds it; the bound row opens the unbind form, whose SMS code unbinds it. */
    @Test
    public void bindAndUnbindWeChat() throws Exception {
        User u = signIn(server, "13950000005");
        Map<String, String> info = new HashMap<>();
        info.put("unionid", "wx-13950000005");
        info.put("name", "晨读");
        info.put("iconurl", "");
        // The share SDK is given this info for WeChat, so tapping the bind row authorizes as this
        // user.
        UMShareAPI.setTestUserInfo(SHARE_MEDIA.WEIXIN, info);

        ThridBindActivity activity = open(ThridBindActivity.class);
        // wxBindingState 0 goes with "未绑定" and 1 goes with "已绑定", as the status text checks show.
        waitFor(() -> activity.wxBindingState == 0);
        assertEquals("未绑定", activity.tvWxBindStatus.getText().toString());
        click(activity.rlWxBind);
        waitFor(() -> activity.wxBindingState == 1);
        assertEquals("已绑定", activity.tvWxBindStatus.getText().toString());
        assertNull("the reply closes the loading dialog", LoadingDialog.loadingDialog);
        synchronized (server.state()) {
            assertEquals("wx-13950000005", u.openIds.get("10"));
        }

        click(activity.rlWxBind);
        // Once bound, the row starts the unbind screen for a result instead of authorizing again.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UnboundActivity.class.getName(), forResult.intent.getComponent().getClassName());
        UnboundActivity unbound = open(UnboundActivity.class, forResult.intent);
        assertEquals("解绑微信", unbound.toolbarTitle.getText().toString());
        click(unbound.tvGetCode);
        unbound.etCode.setText(waitForCode(u.phone));
        click(unbound.btnUnboundSave);
        waitFor(unbound::isFinishing);
        // The unbind screen finishes with result code 2, which is passed back to the bind screen
        // below.
        assertEquals(2, shadowOf(unbound).getResultCode());
        synchronized (server.state()) {
            assertTrue(u.openIds.isEmpty());
        }

        // Robolectric does not pass results between activities, so receiveResult hands the unbind
        // result to the bind screen, which then shows it as unbound.
        shadowOf(activity).receiveResult(forResult.intent, 2, shadowOf(unbound).getResultIntent());
        waitFor(() -> activity.wxBindingState == 0);
        assertEquals("未绑定", activity.tvWxBindStatus.getText().toString());
    }

    /** Logging out ends the session on the app and the server; the Me tab asks to log in again. */
    @Test
    public void logoutClearsSessionAndMeTabAsksToLogIn() throws Exception {
        User u = signIn(server, "13950000006");
        String token = SessionManager.token;
        // The Me tab is hosted in MineFragmentTest.Host and added to opened so that tearDown
        // destroys it too.
        ActivityController<MineFragmentTest.Host> host = Robolectric.buildActivity(MineFragmentTest.Host.class).setup();
        opened.add(host);
        MineFragment mine = new MineFragment();
        // commitNow adds the fragment synchronously, so its views exist before the wait below.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, mine).commitNow();
        // Marks the fragment as the visible tab; the wait then confirms it shows the signed-in
        // state before logout.
        mine.setUserVisibleHint(true);
        waitFor(() -> mine.tv_user_no_login.getVisibility() == View.GONE);

        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.tvExitLogin.getVisibility());
        click(settings.tvExitLogin);
        click(shownDialog(ConfirmDialog.class).findViewById(R.id.bt_sure));
        waitFor(settings::isFinishing);

        // The token is set to the empty string, not null.
        assertEquals("", SessionManager.token);
        synchronized (server.state()) {
            // The server no longer accepts the old token but still keeps the account.
            assertNull(server.state().userByToken(token));
            assertSame(u, server.state().user("13950000006"));
        }
        // The Me tab, which stays open throughout, switches to the signed-out view without being
        // reopened.
        assertEquals(View.VISIBLE, mine.tv_user_no_login.getVisibility());
        assertEquals("立即登录", mine.tvUserName.getText().toString());
    }

    /** An account without a password is asked to set one before logging out; it is saved on the server. */
    @Test
    public void exitWithoutPasswordAsksToSetOneFirst() throws Exception {
        User u = signIn(server, "13950000007");
        // Marks the session as having no password, which makes the exit tap show the set-password
        // dialog; once a password is saved, the state becomes "1".
        SessionManager.passwordState = "0";
        SettingActivity settings = open(SettingActivity.class);
        click(settings.tvExitLogin);

        Dialog dialog = shownDialog(SetLoginPassDialog.class);
        assertEquals("设置登录密码", ((TextView) dialog.findViewById(R.id.dialog_set_login_pass_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_dialog_set_login_pass)).setText("abc12345");
        click(dialog.findViewById(R.id.bt_dialog_set_login_pass_sure));
        waitFor(() -> "1".equals(SessionManager.passwordState));

        synchronized (server.state()) {
            assertEquals(CryptoUtils.encrypt("abc12345"), u.password);
        }
        // Setting the password does not log out: the screen stays open and the token still belongs
        // to the user.
        assertFalse(settings.isFinishing());
        assertSame(u, tokenOwner(server));
        click(settings.tvExitLogin);
        // The next exit tap shows the ordinary confirm dialog instead of the password dialog.
        shownDialog(ConfirmDialog.class);
    }

    /** Clearing the cache empties it and the page shows 0. */
    @Test
    public void clearingTheCacheShowsZero() throws Exception {
        signIn(server, "13950000008");
        // Writes a 4096-byte file into the app cache so that the displayed size is not zero.
        File cached = new File(androidx.test.core.app.ApplicationProvider.getApplicationContext().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = open(SettingActivity.class);
        // "0.0B" is the text shown for an empty cache.
        assertNotEquals("0.0B", settings.tvCacheSize.getText().toString());

        click(settings.rlClearCache);
        click(shownDialog(ConfirmDialog.class).findViewById(R.id.bt_sure));

        // This is checked with no wait, so the size label updates synchronously after the confirm
        // click.
        assertEquals("0.0B", settings.tvCacheSize.getText().toString());
        assertFalse(cached.exists());
    }

    /** The contact row shows the server's service phone and, once confirmed, dials it. */
    @Test
    public void contactUsDialsTheServicePhone() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        // The phone number is loaded from the server, so the test waits for it to appear in the
        // row.
        waitFor(() -> SettingsEndpoints.CONTACT_PHONE.equals(settings.tvContactus.getText().toString()));

        click(settings.findViewById(R.id.rl_contactus));
        click(shownDialog(ConfirmDialog.class).findViewById(R.id.bt_sure));
        // The dial intent is started only after the confirm dialog's sure button is tapped.
        Intent dial = nextStarted(settings);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + SettingsEndpoints.CONTACT_PHONE, dial.getDataString());
    }

    /** Signed out, there is no exit button and the account rows lead to the login screen. */
    @Test
    public void accountRowsAskToLogInWhenSignedOut() throws Exception {
        // There is no signIn, so the screen opens signed out.
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.GONE, settings.tvExitLogin.getVisibility());

        click(settings.rlResetPass);
        // Signed out, the reset-password row leads to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }
}
