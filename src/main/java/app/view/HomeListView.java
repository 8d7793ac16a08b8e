/*
 * Callbacks for a home list: a QuickBean, FindForJdbc2Bean items, two untyped lists in one call,
 * and one or many text strings.
 */
package app.view;

import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.QuickBean;

import java.util.List;

public interface HomeListView {
    void showQuick(QuickBean quick);

    void showHomeItems(List<HomeBean.FindForJdbc2Bean> items);

    void showHomePairs(List first, List second);

    void showHomeText(String text);

    void showHomeTexts(List<String> texts);
}
