/*
 * Sends watch and like records for a short video and fetches whether the session user has liked
 * it, each through its own anonymous callback. A like record whose reply code is "200" calls
 * onShareCancel on the ShareView. The fetched like state is passed to showShareUrl. Errors and
 * failures of both requests are ignored.
 */
package app.presenter;

import android.text.TextUtils;

import com.zennoria.myStudyroom.bean.YesNoDianzanBean;

import app.api.ActivityApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ShareView;

/**
 * Records that a short video was watched ("10") or liked ("20"), and asks whether the user has
 * liked it: the state reaches the screen through showShareUrl, a recorded like through
 * onShareCancel.
 */
public class DianzanPresenter extends ContextRef<ShareView> {

    public ActivityApi videoRepository = new ActivityApi();

    public void submitOperation(String videoId, final String operation) {
        videoRepository.recordBrowseLike(SessionManager.phone, videoId, operation, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper resultWrapper, int flag) {
                // Only a like (CODE_20) with server code "200" notifies the view; a watch record
                // never does, and a missing or released view is skipped.
                if (ActivityApi.CODE_20.equals(operation) && TextUtils.equals("200", resultWrapper.getCode())
                        && ref != null && ref.get() != null) {
                    ref.get().onShareCancel();
                }
            }

            @Override
            public void onError(ResultWrapper resultWrapper, int resultCode) {
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    public void getDianzanState(String videoId) {
        videoRepository.getYesNoLike(SessionManager.phone, videoId, new ResponseCallback<YesNoDianzanBean>() {
            @Override
            public void onSuccess(ResultWrapper<YesNoDianzanBean> resultWrapper, int flag) {
                // A null result is dropped silently, so the view keeps its previous like state.
                if (ref != null && ref.get() != null && resultWrapper.getResult() != null) {
                    ref.get().showShareUrl(resultWrapper.getResult().getDianzanState());
                }
            }

            @Override
            public void onError(ResultWrapper<YesNoDianzanBean> resultWrapper, int resultCode) {
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }
}
