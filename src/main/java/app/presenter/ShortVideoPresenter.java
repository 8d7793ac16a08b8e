/*
 * Fetches pages of short videos for the session phone and hands each page to ShortVideoView
 * together with its page number. Each page holds up to pageSize (10) items. pageNum remembers the
 * last page that arrived, so load-more asks for pageNum + 1 and a refresh asks for 1. A null
 * result and a failed request both call the view's onError and leave pageNum as it was.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.ShortVideoListBean;

import app.api.ActivityApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ShortVideoView;

/**
 * Loads the short video list page by page: a refresh starts again at page 1, load-more asks for
 * the next page.
 */
public class ShortVideoPresenter extends BasePresenter<ShortVideoView> {

    public int pageSize = 10;
    public int pageNum = 1;
    public ActivityApi videoRepository = new ActivityApi();

    public void loadVideos(boolean refresh) {
        // For example, after pages 1 and 2 have loaded, pageNum is 2 and load-more asks for page
        // 3.
        final int page = refresh ? 1 : pageNum + 1;
        videoRepository.getShortVideoList(SessionManager.phone, pageSize, page, new ResponseCallback<ShortVideoListBean>() {
            @Override
            public void onSuccess(ResultWrapper<ShortVideoListBean> resultWrapper, int flag) {
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                if (resultWrapper.getResult() == null) {
                    viewRef.get().onError();
                    return;
                }
                // pageNum advances only after a page has really arrived, so a failed load-more is
                // retried with the same page number.
                pageNum = page;
                viewRef.get().showShortVideos(resultWrapper.getResult().getFindForJdbc(), page);
            }

            @Override
            public void onError(ResultWrapper<ShortVideoListBean> resultWrapper, int resultCode) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onError();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onError();
                }
            }
        });
    }
}
