/*
 * Callbacks for a HuodongBean list: the bean, text, an int count, an empty state and a pull-down
 * signal.
 */
package app.view;

import com.zennoria.myStudyroom.bean.HuodongBean;

public interface HuodongListView {
    void onPullDown();

    void showHuodong(HuodongBean huodong);

    void showHuodongText(String text);

    void showHuodongCount(int count);

    void showHuodongEmpty();
}
