/*
 * Callbacks for a HuodongBean detail: the bean, a text string, a boolean flag, and refresh-done
 * and empty signals.
 */
package app.view;

import com.zennoria.myStudyroom.bean.HuodongBean;

public interface HuodongDetailView {
    void showHuodongDetail(HuodongBean huodong);
    void showDetailText(String text);
    void showDetailFlag(boolean flag);
    void showDetailRefreshDone();
    void showDetailEmpty();
}
