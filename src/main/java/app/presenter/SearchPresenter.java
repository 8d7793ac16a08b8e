/*
 * Runs paged keyword searches and quick-search suggestions through InviteApi, acting as the
 * callback for both. It also keeps a search history, persisted to permanent preferences as one
 * separator-joined string capped at maxHistory entries. Results with tag 1 are read as a HomeBean
 * page and tag 2 as a QuickBean. pageNo is shared state: search resets it, loadMore advances it
 * and failed pages roll it back. loadHistory must run before the other history methods because it
 * creates historyList.
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.QuickBean;

import app.api.InviteApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.util.LoadingDialog;
import app.util.LogUtils2;
import app.util.SpUtils;
import app.view.HomeListView;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends ContextRef<HomeListView> implements ResponseCallback {
    public final String searchKey = "search_key";
    public final String separator = "&,&";
    /**
     * Caps only how many entries saveList writes; historyList itself can grow past it in memory.
     */
    public final int maxHistory = 10;
    public List<String> historyList;
    public int pageSize = 10;
    public int pageNo = 1;
    public String keyword;
    public InviteApi searchRepo = new InviteApi();

    public void removeHistory(String key) {
        historyList.remove(key);
        saveList();
        ref.get().showHomeTexts(historyList);
    }

    public void search(String key) {
        this.keyword = key;
        // Resetting to page 1 makes onSuccess send results through showHomePairs rather than
        // showHomeItems.
        pageNo = 1;
        searchRepo.getHomePageList(pageSize + "", pageNo + "", keyword, this);
    }

    public void loadMore(String key) {
        // pageNo is raised before the request, and onFailure and onError lower it again for tag 1.
        // A failed page 3 therefore leaves pageNo at 2, and the next loadMore asks for page 3
        // again.
        pageNo++;
        searchRepo.getHomePageList(pageSize + "", pageNo + "", key, this);
    }

    public void addHistory(String key) {
        if (historyList.contains(key)) {
            historyList.remove(key);
        }
        historyList.add(0, key);
        saveList();
    }

    public void fetchQuickSearch(String key) {
        searchRepo.getSelAddition(key, this);
    }

    private void saveList() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < historyList.size(); i++) {
            sb.append(historyList.get(i));
            if (i >= maxHistory - 1) {
                break;
            }
            if (i + 1 != historyList.size()) {
                sb.append(separator);
            }
        }
        LogUtils2.log("saveSearch sb==" + sb.toString());
        SpUtils.putPermanentString(context, searchKey, sb.toString());
    }

    public void clearHistory() {
        SpUtils.putPermanentString(context, searchKey, "");
        historyList = new ArrayList<String>();
        ref.get().showHomeTexts(new ArrayList<String>());
    }

    public void loadHistory() {

        String searchString = SpUtils.getPermanentString(context, searchKey);

        LogUtils2.log("getSearchList searchString==" + searchString);
        historyList = new ArrayList<String>();
        if (!TextUtils.isEmpty(searchString)) {

            String[] temp = searchString.split(separator);
            for (int i = 0; i < temp.length; i++) {
                historyList.add(temp[i]);
            }
        }
        ref.get().showHomeTexts(historyList);
    }


    @Override
    public void onSuccess(ResultWrapper wrapper, int tag) {

        switch (tag) {
            case 1:
                final HomeBean quickBeanList = (HomeBean) wrapper.getResult();
                if (quickBeanList != null) {
                    // An empty later page returns without calling the view, so earlier items stay
                    // as shown.
                    if (quickBeanList.getFindForJdbc2().size() == 0 && pageNo > 1) {
                        return;
                    }
                    // Page 1 sends both lists together; later pages send only the item list.
                    if (pageNo > 1) {
                        if (ref == null)
                            return;
                        ref.get().showHomeItems(quickBeanList.getFindForJdbc2());
                    } else {
                        if (ref == null)
                            return;
                        ref.get().showHomePairs(quickBeanList.getFindForJdbc2(), quickBeanList.getFindForJdbc3());
                    }
                } else {
                    // On page 1 a null result still reaches the view as two nulls; on later pages
                    // it is dropped.
                    if (pageNo == 1) {
                        if (ref == null)
                            return;
                        ref.get().showHomePairs(null, null);
                    }
                }
                break;
            case 2:
                final QuickBean quickBean = (QuickBean) wrapper.getResult();
                if (quickBean != null) {
                    if (ref == null) return;
                    ref.get().showQuick(quickBean);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag) {
        if (tag == 1 && pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onError(ResultWrapper wrapper, int tag) {
        // The loading dialog is dismissed on error only; success and failure leave it as it is.
        LoadingDialog.dismiss();
        if (tag == 1 && pageNo > 1) {
            pageNo--;
        }
        // An error on a tag 2 request falls back to a full search with the last stored keyword,
        // which also resets pageNo to 1.
        if (tag == 2) {
            search(keyword);
        }
    }
}
