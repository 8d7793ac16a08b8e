/*
 * Tests ExchangeNDActivity, which turns star coins into niudun through the stub server. Each test
 * signs in a fresh phone, sets its wallet to 80 star coins and 10 niudun, then opens the screen.
 * It waits until the star-coin balance reads 80.00, so the amount is typed only after the balance
 * reply has arrived. One test exchanges 30 and follows the record into BillListActivity; the other
 * types a fraction and checks that nothing moves.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennoria.myStudyroom.bean.BillBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class ExchangeNDActivityTest {

    private StubServer server;
    /**
     * Set by signInWithStarcoins; the tests read its balances on the server after the screen acts.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** Signs this user in with 80 star coins and 10 niudun (the server keeps users between tests: one phone per test). */
    private void signInWithStarcoins(String phone) {
        user = signIn(server, phone);
        // Balances are set under the lock after signIn and before the screen opens, so the
        // screen's balance request sees 80 and 10.
        synchronized (server.state()) {
            user.starcoin = 80;
            user.accountbalance = 10;
        }
    }

    private ExchangeNDActivity openWithBalance() throws InterruptedException {
        ExchangeNDActivity activity = Robolectric.buildActivity(ExchangeNDActivity.class).setup().get();
        // Waiting for the displayed balance keeps the amount from being typed before the screen
        // has its reply.
        waitFor(() -> "80.00".equals(activity.tv_exchange_money.getText().toString()));
        return activity;
    }

    /** Exchanging 30 star coins moves them to niudun, adds an exchange record, and the niudun details show it. */
    @Test
    public void exchangeMovesStarcoinsToNiudunAndTheBillListShowsIt() throws Exception {
        signInWithStarcoins("13700000041");
        ExchangeNDActivity activity = openWithBalance();

        activity.et_exchange_balance.setText("30");
        activity.btnExchange.performClick();

        // The screen finishes after a successful exchange, so waiting for that means the server
        // has applied it.
        waitFor(activity::isFinishing);
        synchronized (server.state()) {
            // 80 - 30 leaves 50 star coins, and 10 + 30 gives 40 niudun, one for one.
            assertEquals(50, user.starcoin, 0);
            assertEquals(40, user.accountbalance, 0);
            assertEquals(1, user.wallet.exchanges.size());
        }

        // Type 0 opens the niudun details list, where the exchange record should appear.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), BillListActivity.class).putExtra("type", 0);
        BillListActivity list = Robolectric.buildActivity(BillListActivity.class, details).setup().get();
        waitFor(() -> list.adapter.getData().size() == 1);
        BillBean bill = (BillBean) list.adapter.getItem(0);
        // The bill text carries the exchanged amount, and the test expects bill state 1 for an
        // exchange.
        assertEquals("星币兑换{30}牛盾", bill.getBill_content());
        assertEquals(30, bill.getBill_sumofmoney(), 0);
        assertEquals(1, bill.getBill_state());
    }

    /** A non-whole amount is refused by the screen's check; nothing is sent and nothing moves. */
    @Test
    public void nonIntegerAmountShowsTheCheckMessage() throws Exception {
        signInWithStarcoins("13700000042");
        ExchangeNDActivity activity = openWithBalance();

        activity.et_exchange_balance.setText("12.5");
        activity.btnExchange.performClick();
        // Idling runs the posted click handling, so the check's toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        synchronized (server.state()) {
            assertEquals(80, user.starcoin, 0);
            // No exchange record and unchanged star coins show the request was never sent.
            assertEquals(0, user.wallet.exchanges.size());
        }
    }
}
