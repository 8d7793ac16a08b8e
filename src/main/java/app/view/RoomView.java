package app.view;

import com.zennoria.myStudyroom.bean.CreatRoomBean;

/**
 * Callbacks for a CreatRoomBean room: info, a boolean flag, refresh done, and loading show and
 * hide.
 */
public interface RoomView {
    void showLoading();

    void showRoomFlag(boolean flag);

    void hideLoading();

    void showRoomInfo(CreatRoomBean room);

    void showRoomRefreshDone();
}
