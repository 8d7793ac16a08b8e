/*
 * Robolectric tests of the offline study-room screens: the room list with its region picker,
 * search and search history, and the room details with the phone dialer. open builds a fresh
 * activity and waits until its list holds a given number of rooms. With no region chosen the stub
 * server returns nine. pick drives the region dialog one level per tap. Screens started by the
 * list are built by hand from the intents it recorded, and results are passed back by hand. pullUp
 * and tapRow are shared with other tests.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.startServer;
import static com.zennoria.myStudyroom.activity.AccountTestSupport.waitFor;
import static com.zennoria.myStudyroom.activity.MainMessageXTActivityTest.pullUp;
import static com.zennoria.myStudyroom.activity.SignTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.OfflineStudyBean;
import com.zennoria.myStudyroom.fragment.OfflineStudyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.dialog.CityPickerDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineStudyActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
    }

    /** The screen with its list loaded (the server's rooms, all of China). */
    static OfflineStudyFragment open(int rooms) throws InterruptedException {
        OfflineStudyActivity activity = Robolectric.buildActivity(OfflineStudyActivity.class).setup().get();
        OfflineStudyFragment fragment = activity.offlineStudyFragment;
        waitFor(() -> fragment.adapter != null && fragment.adapter.getData().size() == rooms);
        return fragment;
    }

    /** Opens the region picker and taps the rows at these positions, one level after the other. */
    static void pick(OfflineStudyFragment fragment, int... positions) throws InterruptedException {
        fragment.llAddress.performClick();
        waitFor(() -> fragment.presenter.cityDialog != null && fragment.presenter.cityDialog.isShowing());
        CityPickerDialog dialog = fragment.presenter.cityDialog;
        for (int position : positions) {
            tapRow(dialog.addressList, position);
        }
    }

    /** The list follows the chosen city and a search, and a room opens its details. */
    @Test
    public void listFollowsCityAndSearchAndARoomOpensItsDetails() throws Exception {
        OfflineStudyFragment fragment = open(9);
        assertEquals("全国", fragment.tvAddress.getText().toString());

        // 广东省 (after 全国, 北京市, 上海市, 浙江省) -> 深圳市 -> 全部
        pick(fragment, 4, 2, 0);
        // Shenzhen has two rooms, and the label shows the city.
        waitFor(() -> fragment.adapter.getData().size() == 2);
        assertEquals("深圳市", fragment.tvAddress.getText().toString());
        // Choosing the "全部" row at the last level closes the dialog.
        assertFalse(fragment.presenter.cityDialog.isShowing());

        Activity activity = fragment.getActivity();
        fragment.rootView.findViewById(R.id.ll_search).performClick();
        Intent searchIntent = nextStarted(activity);
        assertEquals(SearchOfflineStudyActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The search screen is built from the intent the list recorded, and the IME search action
        // submits the typed word.
        SearchOfflineStudyActivity search = Robolectric.buildActivity(SearchOfflineStudyActivity.class, searchIntent).setup().get();
        search.etSearch.setText("南山");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search screen's result code and data are passed back to the list's activity by hand,
        // together with the intent that started it.
        shadowOf(activity).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // City and search together leave a single room.
        waitFor(() -> fragment.adapter.getData().size() == 1);
        OfflineStudyBean room = fragment.adapter.getItem(0);
        assertEquals("南山自习室", room.getStudy_room_title());
        assertEquals("南山", fragment.tvSearch.getText().toString());

        tapRow(fragment.recyclerView, 0);
        Intent detailIntent = nextStarted(activity);
        // The list passes the room id to the details screen under offlineRoomIdKey.
        assertEquals(room.getId(), detailIntent.getStringExtra(DetailActivity.offlineRoomIdKey));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        waitFor(() -> "南山自习室".equals(detail.title.getText().toString()));
        assertEquals("深圳市南山区科技园南区W2栋", detail.address.getText().toString());
        assertEquals("22元/天", detail.price_value.getText().toString());
        assertEquals("00:00-24:00", detail.openTime.getText().toString());
        assertEquals("24小时开放，支持夜间学习。", detail.headTextDetail.getText().toString());
        // The details show two display items for this room.
        assertEquals(2, detail.displayList.size());
    }

    /** A province chosen with its "全部" row filters by province and is still the filter when the screen opens again. */
    @Test
    public void chosenProvinceIsKeptForTheNextVisit() throws Exception {
        OfflineStudyFragment fragment = open(9);
        // Positions 4 then 0 choose Guangdong's "全部" row, which filters by province.
        pick(fragment, 4, 0);
        waitFor(() -> fragment.adapter.getData().size() == 4);
        assertEquals("广东省", fragment.tvAddress.getText().toString());

        // A new activity that loads four rooms at once shows the province filter was saved.
        OfflineStudyFragment again = open(4);
        assertEquals("广东省", again.tvAddress.getText().toString());
    }

    /** A region chosen after pulling up for more starts again at its first page instead of adding to the old list. */
    @Test
    public void regionChosenAfterLoadingMoreShowsOnlyItsRooms() throws Exception {
        OfflineStudyFragment fragment = open(9);
        fragment.recyclerView.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(fragment.refreshMsg, 600);
        // While the next page loads, the list is shifted up. Back at zero means loading finished,
        // and the count stays 9, so there was nothing more to add.
        assertTrue(fragment.recyclerView.getTranslationY() < 0); // loading the next page
        waitFor(() -> fragment.recyclerView.getTranslationY() == 0);
        assertEquals(9, fragment.adapter.getData().size());

        pick(fragment, 4, 0);
        waitFor(() -> fragment.adapter.getData().size() == 4);
        assertEquals("广东省", fragment.tvAddress.getText().toString());
        // After the province is picked, only Guangzhou and Shenzhen rooms remain, with none left
        // over from the pages loaded before. A mismatching address is shown as the failure
        // message.
        for (OfflineStudyBean room : fragment.adapter.getData()) {
            assertTrue(room.getDetails_address(), room.getDetails_address().matches("(广州|深圳)市.*"));
        }
    }

    /** After "clear all" only the words searched since are kept in the history. */
    @Test
    public void clearedSearchHistoryStaysCleared() throws Exception {
        OfflineStudyFragment fragment = open(9);
        Activity activity = fragment.getActivity();
        fragment.rootView.findViewById(R.id.ll_search).performClick();
        // The first search records its word in the history.
        SearchOfflineStudyActivity first = Robolectric.buildActivity(SearchOfflineStudyActivity.class, nextStarted(activity)).setup().get();
        first.etSearch.setText("南山");
        first.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        fragment.rootView.findViewById(R.id.ll_search).performClick();
        SearchOfflineStudyActivity search = Robolectric.buildActivity(SearchOfflineStudyActivity.class, nextStarted(activity)).setup().get();
        assertEquals(Arrays.asList("南山"), search.historyAdapter.getData());
        search.findViewById(R.id.iv_del_all).performClick();
        // Deleting all empties the shown history at once.
        assertTrue(search.historyAdapter.getData().isEmpty());
        search.etSearch.setText("书房");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Drains the main looper so the pending work after the new search runs before the screen
        // is opened again.
        shadowOf(Looper.getMainLooper()).idle();

        fragment.rootView.findViewById(R.id.ll_search).performClick();
        SearchOfflineStudyActivity again = Robolectric.buildActivity(SearchOfflineStudyActivity.class, nextStarted(activity)).setup().get();
        // Only the word searched after the clear comes back.
        assertEquals(Arrays.asList("书房"), again.historyAdapter.getData());
    }

    /** A room with two numbers offers both; the chosen one is put in the dialer. */
    @Test
    public void detailsDialTheChosenOfTwoNumbers() throws Exception {
        String id;
        synchronized (server.state()) {
            // Takes the first room whose telephone field has a comma, which means two numbers.
            id = server.state().sign.rooms.values().stream()
                    .filter(r -> r.telephone.contains(",")).findFirst().get().id;
        }
        Intent intent = new Intent().putExtra(DetailActivity.offlineRoomIdKey, id);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The phone dialog exists only once the details have loaded.
        waitFor(() -> detail.callPhoneDialog != null);

        detail.phone.performClick();
        waitFor(() -> detail.callPhoneDialog.isShowing());
        assertEquals(2, detail.callPhoneDialog.items.size());
        // Row 1 is the second of the two numbers.
        tapRow(detail.callPhoneDialog.itemList, 1);

        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-50000004", dial.getDataString());
    }

    /** A room the server doesn't know: there is no number to offer, so the phone button does nothing. */
    @Test
    public void phoneOfAnUnknownRoomDoesNothing() throws Exception {
        // An id the stub server does not know, so the details request fails with a toast.
        Intent intent = new Intent().putExtra(DetailActivity.offlineRoomIdKey, "9999");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> "自习室不存在".equals(ShadowToast.getTextOfLatestToast()));

        detail.phone.performClick();
        // No dialog is built for the unknown room, and no dial intent is started.
        assertNull(detail.callPhoneDialog);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
