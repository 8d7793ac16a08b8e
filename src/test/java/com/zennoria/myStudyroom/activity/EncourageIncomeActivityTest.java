/*
 * Checks EncourageIncomeActivity's income tab and header against income records written straight
 * into a signed-in user's wallet on the stub server. Each test uses its own phone, adds one record
 * under the server lock, opens the screen and waits until the income fragment's adapter holds that
 * single row. The first test also checks the balance text, and that the withdraw button starts
 * WalletWithdrawalActivity. The second lays the list out to read the rendered row text for a
 * nickname containing a percent sign.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.signIn;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;

import com.zennoria.myStudyroom.bean.IncomeRecordItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.User;
import stubserver.Wallet;

@RunWith(RobolectricTestRunner.class)
public class EncourageIncomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    /** The income tab lists the star coins received and the header shows the balance; withdraw opens the withdrawal screen. */
    @Test
    public void incomeTabListsReceivedStarcoinsAndShowsTheBalance() throws Exception {
        User u = signIn(server, "13700000031");
        synchronized (server.state()) {
            // The record names the sender, the text and the star coins; the asserts below find the
            // nickname and the 30 coins on the row.
            Wallet.addIncome(u, "小红", "收到鲜花x1", 30);
        }

        EncourageIncomeActivity activity = Robolectric.buildActivity(EncourageIncomeActivity.class).setup().get();
        // Rows arrive asynchronously, so the test waits for the adapter to hold exactly the one
        // added record.
        waitFor(() -> activity.incomeFragment.adapter.getData().size() == 1);
        IncomeRecordItem row = activity.incomeFragment.adapter.getItem(0);
        assertEquals("小红", row.getNickname());
        assertEquals(30, row.getStarcoin(), 0);
        // The header shows the 30 star coins with two decimals, and the next line expects 3.00
        // yuan for them, a ten-to-one rate.
        assertEquals("30.00", activity.tvMoney.getText().toString());
        assertEquals("约合3.00元", activity.tvXBIncome.getText().toString());

        activity.btnWithdrawal.performClick();
        // nextStarted waits for the started intent and consumes it.
        Intent next = nextStarted(activity);
        assertEquals(WalletWithdrawalActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A sender whose nickname has a percent sign is shown as it is. */
    @Test
    public void incomeRowShowsANicknameWithAPercentSign() throws Exception {
        User u = signIn(server, "13700000032");
        synchronized (server.state()) {
            Wallet.addIncome(u, "学霸100%", "收到鲜花x1", 10);
        }

        EncourageIncomeActivity activity = Robolectric.buildActivity(EncourageIncomeActivity.class).setup().get();
        waitFor(() -> activity.incomeFragment.adapter.getData().size() == 1);
        RecyclerView list = activity.incomeFragment.recyclerView;
        // The list is measured and laid out at a fixed size so row 0 is bound and its text view
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        TextView text = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_income_money);
        // The row wraps the nickname in corner brackets before the record text, and the percent
        // sign must come through as a literal character.
        assertEquals("「学霸100%」收到鲜花x1", text.getText().toString());
    }
}
