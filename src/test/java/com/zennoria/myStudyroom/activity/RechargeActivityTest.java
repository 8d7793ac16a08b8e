/*
 * Drives the recharge screen under Robolectric against a stub server that setUp starts before each
 * test. A test signs a user in, builds the screen and calls openPaySheet, which waits for the
 * package list and then opens the pay sheet. Assertions read both the views and the server's user
 * and wallet records, and the server reads are always done while holding the lock on
 * server.state(), which the server also uses. The cases are an Alipay order left unpaid, WeChat
 * pay without WeChat, a restart with both sheets open, and a signed-out tap on pay.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.dialog.RechargeDialog;
import stubserver.StubServer;
import stubserver.User;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * Reassigned by setUp before every test, so no server state carries over from one test to the
     * next through this field.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** Opens the recharge screen, waits for the packages and opens the pay sheet for the first one. */
    private RechargeDialog openPaySheet(RechargeActivity activity) throws InterruptedException {
        // The pay button is clicked only once the adapter holds at least one package;
        // payWithoutPackagesOpensNothing shows that a click on an empty list opens nothing.
        waitFor(() -> activity.rechargeAdapter.getData().size() > 0);
        activity.btnRecharge.performClick();
        // The sheet is a fragment tagged "payFragmentDialog"; the wait covers the gap between the
        // click and the fragment being added, and the cast below expects that tag to hold a
        // RechargeDialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("payFragmentDialog") != null);
        return (RechargeDialog) activity.getSupportFragmentManager().findFragmentByTag("payFragmentDialog");
    }

    /** Paying with Alipay creates an order, the pay stand-in answers unpaid, the screen says so and the balance stays. */
    @Test
    public void alipayRechargeEndsUnpaidAndTheBalanceStays() throws Exception {
        User u = signIn(server, "13700000021");
        // The balance is set under the state lock before the activity is built, so the screen
        // loads 100 rather than the account's starting balance.
        synchronized (server.state()) {
            u.accountbalance = 100;
        }
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RechargeDialog sheet = openPaySheet(activity);
        // Read after openPaySheet, by which time the screen's data has loaded along with the
        // packages.
        assertEquals("100", activity.tvBalance.getText().toString());

        View sheetView = sheet.getView();
        // Row 1 of the sheet's payment list is tapped, and the order check below shows that this
        // row selects Alipay.
        WalletActivityTest.tapRow((RecyclerView) sheetView.findViewById(R.id.recycler_view), 1);
        sheetView.findViewById(R.id.btn_recharge).performClick();

        // The toast is the only sign on screen that payment ended unpaid; waiting for it also
        // means the order round trip is done before the server records are read.
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        synchronized (server.state()) {
            // A delta of 0 requires the balance to be exactly 100, so nothing was credited.
            assertEquals(100, u.accountbalance, 0);
            // Exactly one order exists, even though payment never completed.
            assertEquals(1, u.wallet.orders.size());
            Wallet.Order order = u.wallet.orders.get(0);
            assertEquals(Wallet.PAY_ALIPAY, order.paymentMethod);
            assertFalse(order.paid);
        }
    }

    /** WeChat pay (the default method) with no WeChat on the device: the order is made, the SDK says WeChat is missing. */
    @Test
    public void wechatPayWithoutWechatInstalledSaysSo() throws Exception {
        User u = signIn(server, "13700000022");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RechargeDialog sheet = openPaySheet(activity);

        // the coupon list shows the new user's coupon with its content and validity period
        sheet.getView().findViewById(R.id.rl_charge_free).performClick();
        // Tapping the free-charge row opens the offer list as a second fragment, tagged
        // "discountFragmentDialog".
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("discountFragmentDialog") != null);
        RecyclerView offers = activity.getSupportFragmentManager().findFragmentByTag("discountFragmentDialog")
                .getView().findViewById(R.id.recycler_view);
        // The list is measured and laid out at a fixed 1080x2000 so that it binds its rows;
        // without a layout pass, findViewHolderForAdapterPosition returns null.
        offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        offers.layout(0, 0, 1080, 2000);
        // The new user's coupon is expected at adapter position 1, not position 0.
        View coupon = offers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("充值金额高于5元可用，立减5元", ((TextView) coupon.findViewById(R.id.tv_discount2)).getText().toString());
        // Only the shape is checked: two yyyy-MM-dd dates joined by "至". The actual dates are not
        // compared.
        assertTrue(((TextView) coupon.findViewById(R.id.tv_discount_time)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2}至\\d{4}-\\d{2}-\\d{2}"));

        sheet.getView().findViewById(R.id.btn_recharge).performClick();

        // The SDK reports WeChat as missing because the Robolectric device has no WeChat
        // installed; the order has already been created by then.
        waitFor(() -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.state()) {
            // The first order is recorded with the WeChat method, and the balance stays at its
            // starting 0.
            assertEquals(Wallet.PAY_WECHAT, u.wallet.orders.get(0).paymentMethod);
            assertEquals(0, u.accountbalance, 0);
        }
    }

    /** The screen restarts (for example turned) with the pay sheet and its offer list open: both close, nothing crashes. */
    @Test
    public void openSheetsCloseWhenTheScreenRestarts() throws Exception {
        signIn(server, "13700000023");
        // The controller is kept, not just the activity, because recreate() swaps in a new
        // instance, and controller.get() then returns that new instance.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeDialog sheet = openPaySheet(controller.get());
        sheet.getView().findViewById(R.id.rl_charge_free).performClick();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("discountFragmentDialog") != null);

        // Tears the activity down and rebuilds it as a configuration change would; both fragment
        // tags must be gone afterwards.
        controller.recreate();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("payFragmentDialog"));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("discountFragmentDialog"));
    }

    /** Signed out, no packages load: tapping pay opens nothing and the screen stays. */
    @Test
    public void payWithoutPackagesOpensNothing() throws Exception {
        // There is no signIn, so the screen has no session and loads no packages.
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        activity.btnRecharge.performClick();

        // Runs any work the click posted to the main thread before checking that nothing opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("payFragmentDialog"));
        // The click started neither the pay sheet nor another activity, such as a login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
