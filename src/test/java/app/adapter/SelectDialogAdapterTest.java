/*
 * Checks SelectDialogAdapter under Robolectric. Two SelectItemBeans are bound into a RecyclerView
 * inside a real activity, and the list is measured and laid out by hand so its rows exist. The
 * test then reads each row's text and color and clicks the second row. The click reaches the
 * adapter's item listener, which records the adapter it gets and the clicked position.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelectItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogAdapterTest {

    /** The app's adapter on the shared BaseQuickAdapter: rows show the beans' texts, a tap reaches the item listener. */
    @Test
    public void rowsShowBeanTextsAndItemClickReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SelectDialogAdapter adapter = new SelectDialogAdapter(new ArrayList<>(Arrays.asList(
                new SelectItemBean("拍照", SelectItemBean.TYPE_LIGHT),
                new SelectItemBean("取消", SelectItemBean.TYPE_GRAY))));
        list.setAdapter(adapter);
        activity.setContentView(list);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> {
            assertSame(adapter, a);
            clicked.add(position);
        });
        // Layout is forced by hand so the child rows are created before the assertions; otherwise
        // getChildCount could still be 0.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        TextView first = list.getChildAt(0).findViewById(R.id.tv_select_item);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_select_item);
        assertEquals("拍照", first.getText().toString());
        assertEquals("取消", second.getText().toString());
        // Only the TYPE_GRAY row's color is asserted; the light row's color is not checked.
        assertEquals(Color.parseColor("#999999"), second.getCurrentTextColor());

        list.getChildAt(1).performClick();
        // Runs any work the click posted to the main looper before the recorded positions are
        // compared. A list of exactly one entry, 1, shows the listener fired once, for the second
        // row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), clicked);
    }
}
