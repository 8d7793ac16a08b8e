package app.view;

import com.zennoria.myStudyroom.bean.FreeSeatBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;

import java.util.List;

/**
 * Callbacks for a seat list: FreeSeatBean seats with text, three info strings, user details,
 * loading, a flag, and verify and exit signals.
 */
public interface SeatListView {
    void showLoading();

    void showUserDetail(UserDetailBean detail);

    void showSeatInfo(String first, String second, String third);

    void showSeats(List<FreeSeatBean> seats, String text);

    void hideLoading();

    void setSeatFlag(boolean flag);

    /**
     * The only query here: the implementer reports whether seats are enabled.
     */
    boolean isSeatEnabled();

    void onSeatVerify();

    void onSeatExit();
}
