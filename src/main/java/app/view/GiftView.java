/*
 * Callbacks receiving a GiftItemBean list to show, and a downloadBean passed to showUpdate.
 */
package app.view;

import com.zennoria.myStudyroom.bean.GiftItemBean;
import com.zennoria.myStudyroom.bean.downloadBean;

import java.util.List;

public interface GiftView {
    void showUpdate(downloadBean download);

    void showGifts(List<GiftItemBean> gifts);
}
