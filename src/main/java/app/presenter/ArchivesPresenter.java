/*
 * Fetches the archives for the signed-in phone and a score flag through ScoreApi and passes the
 * resulting ArchivesBean to the attached ArchivesView. Each callback re-checks the view reference
 * because the response arrives asynchronously, after the view may have gone.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.ArchivesBean;

import app.api.ScoreApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.view.ArchivesView;

public class ArchivesPresenter extends ContextRef<ArchivesView> {
    public ScoreApi archivesRepo = new ScoreApi();
    /**
     * showLoading runs before the request, and every outcome calls hideLoading so the pair always
     * completes.
     */
    public void loadArchives(String scoreFlag) {
        // ref is dereferenced without a check here, so the view must be attached when loadArchives
        // is called.
        ref.get().showLoading();
        archivesRepo.getArchives(SessionManager.phone, scoreFlag,
                new ResponseCallback<ArchivesBean>() {
                    @Override
                    public void onSuccess(ResultWrapper<ArchivesBean> wrapper, int tag) {
                        final ArchivesBean bean = wrapper.getResult();
                        // A null result skips showArchives but still falls through to hideLoading
                        // below.
                        if (bean != null && ref != null && ref.get() != null) {
                            ref.get().showArchives(bean);
                        }
                        if (ref != null && ref.get() != null) {
                            ref.get().hideLoading();
                        }
                    }

                    @Override
                    public void onError(ResultWrapper<ArchivesBean> wrapper, int tag) {
                        if (ref != null && ref.get() != null) {
                            ref.get().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(int tag) {
                        if (ref != null && ref.get() != null) {
                            ref.get().hideLoading();
                        }
                    }
                });

    }

}
