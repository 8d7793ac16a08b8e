/*
 * Single callback delivering an OfflineRoomDeatilBean for display.
 */
package app.view;

import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;

public interface OfflineRoomView {
    void showOfflineRoom(OfflineRoomDeatilBean room);
}
