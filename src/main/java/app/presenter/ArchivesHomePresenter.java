/*
 * Requests the task list for the signed-in phone number through TaskApi and reports only
 * completion to the attached ArchiveView; the response body is never read. It calls hideLoading
 * before the request and showLoading when any outcome arrives.
 */
package app.presenter;

import app.api.TaskApi;
import app.base.BasePresenter;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ArchiveView;

public class ArchivesHomePresenter extends BasePresenter<ArchiveView> {


    public TaskApi homeRepo = new TaskApi();



    public void loadHome() {

        // viewRef is dereferenced here without a check, so loadHome must only be called while the
        // view is attached.
        viewRef.get().hideLoading();
        homeRepo.readAll(SessionManager.phone, new ResponseCallback() {
            @Override
            public void onSuccess(ResultWrapper wrapper, int tag) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showLoading();
                    // Only success signals a finished refresh; error and failure do not.
                    viewRef.get().showRefreshDone();
                }
            }

            @Override
            public void onError(ResultWrapper wrapper, int tag) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showLoading();
                }
            }

            @Override
            public void onFailure(int tag) {
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().showLoading();
                }
            }
        });
    }


}
