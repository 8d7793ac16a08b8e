/*
 * Callbacks to render an InfoBean, or a HuodongBean with an int position.
 */
package app.view;

import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.InfoBean;

public interface InfoView {
    void showHuodongList(HuodongBean huodong, int position);

    void showInfo(InfoBean info);
}
