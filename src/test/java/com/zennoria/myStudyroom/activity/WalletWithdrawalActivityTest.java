/*
 * Drives the wallet withdrawal flow end to end against a stub server. A user is signed in with a
 * star-coin balance and the withdrawal screen is opened. The Alipay bind and SMS code screens are
 * then built from the intents each screen starts, because Robolectric does not launch them itself.
 * Each test checks what the screen shows, then reads the server's user record under the lock on
 * server.state(), the same object the test holds while changing it.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ConfirmDialog;

import stubserver.StubServer;
import stubserver.User;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawalActivityTest {

    private static final String PHONE = "13700000051";

    private StubServer server;
    private User user;

    @Before
    public void setUp() throws Exception {
        // A stub server is started before each test, and the test's users and records are read
        // back from it.
        server = startServer();
    }

    /** Signs this user in with 300 star coins, worth 30 yuan (one phone per test: the server keeps users). */
    private void signInWithStarcoins(String phone) {
        user = signIn(server, phone);
        // Set under the lock on server.state(), which each later read of the user in this class
        // also takes.
        synchronized (server.state()) {
            user.starcoin = 300;
        }
    }

    private WalletWithdrawalActivity openWithdrawal() throws InterruptedException {
        WalletWithdrawalActivity activity = Robolectric.buildActivity(WalletWithdrawalActivity.class).setup().get();
        // Waits until the balance reads 30.00, from the 300 coins set above, and alipayBindState
        // has left -1. Both values are then on screen before a test clicks anything.
        waitFor(() -> "30.00".equals(activity.tvWalletWithdrawalValue.getText().toString()) && activity.alipayBindState != -1);
        return activity;
    }

    /**
     * An Alipay account is bound with the SMS code sent to the user's phone; then an amount
     * below the minimum is refused and one above it is withdrawn and recorded.
     */
    @Test
    public void bindAlipayWithSmsCodeThenWithdraw() throws Exception {
        signInWithStarcoins(PHONE);
        WalletWithdrawalActivity withdrawal = openWithdrawal();
        withdrawal.btnItemPayMethod.performClick();
        // The click only records the started intent, so the bind screen is built by hand from it.
        Intent bindIntent = nextStarted(withdrawal);

        BindAlibabaActivity bind = Robolectric.buildActivity(BindAlibabaActivity.class, bindIntent).setup().get();
        bind.etTvAlibabaUser.setText("zhangsan@example.com");
        bind.etUserName.setText("张三");
        assertTrue(bind.btnRecharge.isEnabled());
        bind.btnRecharge.performClick();
        Intent modifyIntent = nextStarted(bind);

        ModifyAlAccountActivity modify = Robolectric.buildActivity(ModifyAlAccountActivity.class, modifyIntent).setup().get();
        modify.tvGetCode.performClick();
        // Waits until the server holds a code for this phone and the get-code button has turned
        // off, then types that same code in.
        waitFor(() -> server.lastCode(PHONE) != null && !modify.tvGetCode.isEnabled());
        modify.etCode.setText(server.lastCode(PHONE));
        modify.btnRecharge.performClick();
        waitFor(modify::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state()) {
            // The account is stored under key "20", the same value the withdrawal record below
            // carries as tixiantype.
            assertEquals("zhangsan@example.com", user.wallet.payoutAccounts.get("20").openId);
        }

        // A new screen is opened so that it loads the account just saved; its bind state is then
        // 1.
        WalletWithdrawalActivity again = openWithdrawal();
        assertEquals(1, again.alipayBindState);
        again.etExchangeMoney.setText("5");
        again.btnExchange.performClick();
        // The too-small amount is refused on the main thread, so idling the looper is enough to
        // see the toast, with no wait on the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未达到可提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        again.etExchangeMoney.setText("25");
        again.btnExchange.performClick();
        waitFor(again::isFinishing);
        synchronized (server.state()) {
            // 300 coins make 30.00 yuan, which is 10 coins per yuan, so withdrawing 25 takes 250
            // coins and leaves 50.
            assertEquals(50, user.starcoin, 0);
            assertEquals(1, user.wallet.withdrawals.size());
            Wallet.Record record = user.wallet.withdrawals.get(0);
            assertEquals(25, record.money, 0);
            assertEquals(20, record.tixiantype);
        }
    }

    /** Without a bound Alipay account the withdrawal is not sent: the screen asks to fill in the account first. */
    @Test
    public void withdrawalWithoutBoundAccountAsksToBindFirst() throws Exception {
        signInWithStarcoins("13700000052");
        WalletWithdrawalActivity withdrawal = openWithdrawal();
        withdrawal.etExchangeMoney.setText("20");
        withdrawal.btnExchange.performClick();
        // Idling the main looper runs what the click posted, and the checks below show that
        // nothing reached the server.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(withdrawal.isFinishing());
        synchronized (server.state()) {
            assertEquals(300, user.starcoin, 0);
            assertTrue(user.wallet.withdrawals.isEmpty());
        }
        // Instead of sending, the screen shows a ConfirmDialog, which is still open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
