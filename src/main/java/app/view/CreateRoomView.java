/*
 * Callbacks for room creation: the created CreatRoomBean, start, exists and full outcomes, and
 * loading show and dismiss.
 */
package app.view;

import com.zennoria.myStudyroom.bean.CreatRoomBean;

public interface CreateRoomView {
    void showLoading();
    void showRoomCreated(CreatRoomBean room);
    void dismissLoading();
    void showStart();
    void showRoomExists();
    void showRoomFull();
}
