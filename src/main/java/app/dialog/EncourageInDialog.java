/*
 * Shows a paged list of encouragement records received by one target in a full-width dialog pinned
 * to the bottom of the screen, with a count and a balance above the list. Creating the view wires
 * a pull-to-refresh layout, and both its refresh and load-more gestures go through loadData.
 * loadData sets the shared page field and asks RankApi for that page, with this dialog as the
 * callback. onSuccess hands the parsed bean to showData, which replaces or appends rows by page
 * number, while onError rolls the page back. An optional LoadStateListener is told when each
 * request starts and finishes.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.EncourageInBean;
import com.zennoria.myStudyroom.bean.EncourageInListBean;

import app.adapter.EncourageInAdapter;
import app.api.RankApi;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.NumberUtils;
import app.util.ViewUtils;

import java.util.Collection;
import java.util.List;

public class EncourageInDialog extends DialogFragment implements ResponseCallback {
    /**
     * Sent as the target of every list request. Only the one-argument constructor sets it, so the
     * no-argument form leaves both this and model null.
     */
    public String targetId;
    public RankApi model;
    public TextView countText,
            balanceText,
            balanceXbText;
    public LinearLayout topLayout;
    public RelativeLayout noDataLayout;
    public ImageView noDataImage;
    public TextView noDataText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public EncourageInAdapter adapter;

    /**
     * Page numbers start at 1. A refresh resets to 1 and load-more increments; onSuccess reads
     * this field to choose between replace and append.
     */
    public int page = 1;
    /**
     * Rows requested per page, sent unchanged with every request.
     */
    public int pageSize = 20;

    /**
     * Optional; when it is null, the start and finish notifications are skipped.
     */
    public LoadStateListener loadListener;

    public EncourageInDialog() {
    }

    public EncourageInDialog(String targetId) {
        this.targetId = targetId;
        this.model = new RankApi();
    }

    /**
     * Must run after initViews, because it uses the recyclerView and refreshLayout found there.
     */
    private void initRecycler(View view) {
        adapter = new EncourageInAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        setRefreshListeners();
    }

    /**
     * Both gestures reuse loadData: refresh restarts at page 1, and load-more asks for the next
     * page.
     */
    private void setRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(targetId, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(targetId, false);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Rebuilt by the system after a restart, without the target and listener that only the
            // constructor and the caller hand in: it closes.
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_encourage_in, container);
        // The height is fixed at 563 dp, converted to pixels for the window. The width fills the
        // screen, and gravity pins the window to the bottom.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(563));
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attributes);
        ViewUtils.adaptView(view);
        initViews(view);
        initRecycler(view);
        // The first page is loaded as a refresh, so page becomes 1 and showData replaces the
        // adapter data.
        loadData(targetId, true);
        return view;
    }

    public LoadStateListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(LoadStateListener listener) {
        this.loadListener = listener;
    }

    public void initViews(View view) {
        countText = view.findViewById(R.id.tv_encourage_in_count);
        balanceText = view.findViewById(R.id.tv_encourage_in_balance);
        balanceXbText = view.findViewById(R.id.tv_encourage_in_balance_xb);
        topLayout = view.findViewById(R.id.ll_encourage_in_top);
        noDataImage = view.findViewById(R.id.iv_no_data);
        noDataText = view.findViewById(R.id.tv_no_data);
        noDataLayout = view.findViewById(R.id.include_no_data);
        recyclerView = view.findViewById(R.id.recycler_view_xb);
        refreshLayout = view.findViewById(R.id.refresh_xb);
    }

    /**
     * The page moves before the request goes out, so each response is read against the page it
     * asked for; for example, page 2 followed by load-more sends 3. The request carries the phone
     * held in SessionManager, the target, the page and pageSize.
     */
    public void loadData(String targetId, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        if (this.loadListener != null) {
            this.loadListener.onLoadStarted();
        }
        this.model.getReceivedEncourageList(SessionManager.phone, targetId, page, pageSize, this);
    }

    @Override
    public void onSuccess(ResultWrapper resultWrapper, int id) {
        // Finish is reported even when the result or the bean is null; in that case the list and
        // the refresh indicators are left as they are.
        if (this.loadListener != null) {
            this.loadListener.onLoadFinished();
        }
        if (resultWrapper != null) {
            // The result must be an EncourageInListBean, or the cast throws ClassCastException.
            EncourageInListBean bean = (EncourageInListBean) resultWrapper.getResult();
            if (bean != null) {
                List<EncourageInBean> list = bean.getFindForJdbc();
                int number = bean.getNum();
                double gxb = bean.getSumStarcoin();
                showData(list, page, number, gxb);
            }
        }
    }

    /**
     * Page 1 replaces all rows and ends the refresh; later pages append a non-null list and end
     * the load-more. Visibility then follows the adapter's total row count, not this page's: an
     * empty page 3 after two full pages still shows the list.
     */
    public void showData(List<EncourageInBean> list, int page, int number, double gxb) {
        if (page == 1) { // 第一页
            adapter.setNewData(list);
            refreshLayout.finishRefresh();
        } else {
            if (list != null) {
                adapter.addData((Collection) list);
            }
            refreshLayout.finishLoadMore();
        }
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
        }
        // The count and the balance are rewritten on every page from the latest response.
        countText.setText(countText.getResources().getString(R.string.str_encourage_in_count, number));
        balanceText.setText(NumberUtils.truncateToIntString(gxb));
    }

    /**
     * Handled exactly like an error that has no result wrapper.
     */
    @Override
    public void onFailure(int progress) {
        onError(null, progress);
    }

    /**
     * Undoes the increment from loadData so that the next load-more asks for the same page again:
     * a failed page 3 leaves page at 2, and the retry sends 3. A failed refresh keeps page at 1.
     * Both indicators are finished, because either gesture may have started the request.
     */
    @Override
    public void onError(ResultWrapper error, int id) {
        if (page > 1) {
            page--;
        }
        if (this.loadListener != null) {
            this.loadListener.onLoadFinished();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
