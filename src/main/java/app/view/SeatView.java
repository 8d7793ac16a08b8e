package app.view;

/**
 * Callbacks for one seat: int number, state, time, count and limit, plus in, up, release, timeout,
 * refresh and loading signals.
 */
public interface SeatView {
    void onSeatIn();

    void onSeatUp();

    void showLoading();

    void hideLoading();

    void showSeatNo(int seatNo);

    void showSeatState(int state);

    void showSeatTime(int time);

    void showSeatCount(int count);

    void showSeatLimit(int limit);

    void onSeatRelease();

    void onSeatTimeout();

    void onSeatRefresh();
}
