package app.view;

import com.zennoria.myStudyroom.bean.HuodongBean;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.SelmoneyBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;

/**
 * Callbacks for update results: InfoBean updates and details, a SelmoneyBean, an
 * UpdatePictureBean, a HuodongBean, a text-and-flag state, and plain text.
 */
public interface UpdateView {
    void showInfoUpdate(InfoBean info);

    void showSelmoney(SelmoneyBean selmoney);

    void showPictureUpdate(UpdatePictureBean picture);

    void showUpdateState(String text, boolean flag);

    void showInfoDetail(InfoBean info);

    void showHuodongUpdate(HuodongBean huodong);

    void showUpdateText(String text);
}
