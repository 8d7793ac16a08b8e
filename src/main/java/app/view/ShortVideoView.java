package app.view;

import com.zennoria.myStudyroom.bean.ShortVideoBean;

import java.util.List;

/**
 * Callbacks for paged ShortVideoBean lists with page number, loading toggles and an error signal.
 */
public interface ShortVideoView {
    void hideLoading();
    void showLoading();
    void showShortVideos(List<ShortVideoBean> videos, int page);
    void onError();
}
