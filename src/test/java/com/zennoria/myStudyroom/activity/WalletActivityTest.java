/*
 * Tests the wallet page, its bill list and the bill details page against a stub server. Balances
 * and spends are written to the signed-in user on the server under the server.state() lock, then
 * each page is built from the intent the previous page started, following wallet to bill list to
 * bill details. The local tapRow lays the RecyclerView out at 1080 by 4000 pixels so view holders
 * exist before a row is tapped.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.BillBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AboutUsDialog;

import stubserver.StubServer;
import stubserver.User;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** Lays the list out and taps the row at this position. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The wallet shows both niudun balances and the star coins; its niudun details list a spend, whose details open. */
    @Test
    public void walletShowsBalancesAndNiudunDetailsOpenABill() throws Exception {
        // Seeds 100 account niudun, 20 task niudun and 45 star coins, then spends 20 with the item
        // in braces, which the details page later shows in corner brackets.
        User u = signIn(server, "13700000011");
        synchronized (server.state()) {
            u.accountbalance = 100;
            u.taskbalance = 20;
            u.starcoin = 45;
            Wallet.spendNiudun(u, 20, "打赏{鲜花x1}");
        }

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The text checked next splits the 100 into 80 and 20, matching 100 minus the 20 of
        // taskbalance.
        waitFor(() -> "100".equals(wallet.tvMoney.getText().toString()));
        assertEquals("充值牛盾80个 + 奖励牛盾20个", wallet.tvWalletContent.getText().toString());
        assertEquals("45", wallet.tvXingbiIncomeValue.getText().toString());

        // The note link opens an AboutUsDialog whose title is filled in later, hence the wait.
        wallet.findViewById(R.id.tv_n_d_note).performClick();
        AboutUsDialog note = (AboutUsDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "牛盾说明".equals(note.titleView.getText().toString()));
        assertTrue(note.contentView.getText().toString().startsWith("牛盾是应用内的虚拟币"));

        // The niudun details entry opens the bill list with type 0.
        wallet.tvWalletNDDetails.performClick();
        Intent listIntent = nextStarted(wallet);
        assertEquals(0, listIntent.getIntExtra("type", -1));
        BillListActivity list = Robolectric.buildActivity(BillListActivity.class, listIntent).setup().get();
        // One bill, the spend of 20 with state 0, and the empty view is hidden.
        waitFor(() -> list.adapter.getData().size() == 1);
        BillBean bill = (BillBean) list.adapter.getItem(0);
        assertEquals(20, bill.getBill_sumofmoney(), 0);
        assertEquals(0, bill.getBill_state());
        assertEquals(View.GONE, list.includeNoData.getVisibility());

        tapRow(list.recyclerView, 0);
        Intent detailIntent = nextStarted(list);
        // The list passes the tapped bill's number on to the details page.
        assertEquals(bill.getBill_num(), detailIntent.getStringExtra("bill_num"));
        BillDetailsActivity details = Robolectric.buildActivity(BillDetailsActivity.class, detailIntent).setup().get();
        waitFor(() -> details.adapter.getData().size() > 0);
        // The amount shows as minus 20 niudun with a money value of 2.00.
        assertEquals("-20个牛盾(2.00元）", details.tvBillNiuDun.getText().toString());
        assertEquals("打赏「鲜花x1」", details.tvBillContent.getText().toString());
        // The adapter's item at index 5 is the balance row, showing 100.
        BillDetailsActivity.DetailItem balance = (BillDetailsActivity.DetailItem) details.adapter.getData().get(5);
        assertEquals("100个牛盾", balance.value);
    }

    /** A bill whose content marks two parts shows both highlighted. */
    @Test
    public void billWithTwoMarkedPartsShowsBoth() throws Exception {
        User u = signIn(server, "13700000013");
        Wallet.Bill bill;
        synchronized (server.state()) {
            u.accountbalance = 50;
            Wallet.spendNiudun(u, 30, "打赏{鲜花x1}和{掌声x2}");
            bill = u.wallet.bills.get(0);
        }

        // The details page is built from an intent carrying only the bill number and amount,
        // without the list page.
        Intent intent = new Intent().putExtra("bill_num", bill.billNum).putExtra("bill_sumofmoney", 30.0);
        BillDetailsActivity details = Robolectric.buildActivity(BillDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.adapter.getData().size() > 0);
        // Every braced part of the content is shown in brackets, not only the first.
        assertEquals("打赏「鲜花x1」和「掌声x2」", details.tvBillContent.getText().toString());
    }

    /** The bills of the toolbar entry (type 1) are the money bills: an empty account shows the empty view. */
    @Test
    public void emptyBillListShowsTheNoDataView() throws Exception {
        signIn(server, "13700000012");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The toolbar's right button opens the bill list with type 1.
        wallet.toolbarRight.performClick();
        Intent listIntent = nextStarted(wallet);
        assertEquals(1, listIntent.getIntExtra("type", -1));

        BillListActivity list = Robolectric.buildActivity(BillListActivity.class, listIntent).setup().get();
        // A user with no bills gets the no-data view; the list's title is checked as well.
        waitFor(() -> list.includeNoData.getVisibility() == View.VISIBLE);
        assertEquals("账单", list.toolbarTitle.getText().toString());
    }
}
