/*
 * Keeps an offline search history in memory and persists it to permanent preferences as one
 * string, with entries joined by a separator. loadHistory must run first because it creates
 * historyList, which the other methods use. removeHistory, loadHistory and clearHistory also push
 * the list to the TagView, while addHistory only saves it.
 */
package app.presenter;

import android.text.TextUtils;

import app.base.ContextRef;
import app.util.LogUtils2;
import app.util.SpUtils;
import app.view.TagView;

import java.util.ArrayList;
import java.util.List;

public class OfflineSearchPresenter extends ContextRef<TagView> {
    public List<String> historyList;
    public final String searchKey = "offline_search_key";
    public final String separator = "&,&";
    public final int maxSize = 10;



    private void saveList() {
        // At most maxSize entries are written. With 12 entries, the loop appends entries 0 to 9
        // and breaks at i == 9 before adding a separator, so no trailing separator is left.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < historyList.size(); i++) {
            sb.append(historyList.get(i));
            if (i >= maxSize - 1) {
                break;
            }
            if (i + 1 != historyList.size()) {
                sb.append(separator);
            }
        }
        LogUtils2.log("saveSearch sb==" + sb.toString());
        SpUtils.putPermanentString(context, searchKey, sb.toString());
    }

    public void removeHistory(String key) {
        historyList.remove(key);
        saveList();
        ref.get().showTags(historyList);
    }

    public void loadHistory() {
        String searchString = SpUtils.getPermanentString(context, searchKey);
        LogUtils2.log("getSearchList searchString==" + searchString);
        historyList = new ArrayList<String>();
        if (!TextUtils.isEmpty(searchString)) {
            // split takes a regular expression, but this separator has no special characters, so
            // it splits on the literal text.
            String[] temp = searchString.split(separator);
            for (int i = 0; i < temp.length; i++) {
                historyList.add(temp[i]);
            }
        }
        ref.get().showTags(historyList);
    }


    public void clearHistory() {
        SpUtils.putPermanentString(context, searchKey, "");
        historyList = new ArrayList<String>();
        ref.get().showTags(new ArrayList<String>());
    }


    public void addHistory(String key) {
        if (historyList.contains(key)) {
            historyList.remove(key);
        }
        historyList.add(0, key);
        saveList();
    }
}
