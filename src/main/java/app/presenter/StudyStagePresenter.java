/*
 * Loads the list of study stages and saves the user's chosen stage through RegisterApi, and both
 * replies return through onSuccess by task id. setStudyStage must be called before saveStage.
 * saveStage refuses an empty stage with a toast and sends nothing, and a successful save closes
 * the view.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.RegisterApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.ToastUtil;
import app.view.ListView2;
import com.zennoria.myStudyroom.bean.RecordBean;

public class StudyStagePresenter extends ContextRef<ListView2> implements ResponseCallback {
    public String studyStage;
    public RegisterApi model;

    public StudyStagePresenter() {
        model = new RegisterApi();
    }

    public void setStudyStage(String studyStage) {
        this.studyStage = studyStage;
    }

    public void saveStage() {
        if (TextUtils.isEmpty(studyStage)) {
            ToastUtil.showCenterMessage(context, "请选择您目前的学习阶段");
            return;
        }
        model.saveStudyStage(SessionManager.phone, studyStage, StudyStagePresenter.this);

    }

    public void loadStages() {
        model.getStudyStageList(this);
    }

    @Override
    public void onSuccess(ResultWrapper result, int taskId) {
        switch (taskId) {
            // Task 0 carries the stage list, and a null bean skips the view update. Task 1 marks a
            // finished save.
            case 0: // 加载学习阶段
                RecordBean b = (RecordBean) result.getResult();
                if (null == b) {
                    break;
                }
                if (ref != null && ref.get() != null) {
                    ref.get().showListItems(b.getStudystageList());
                }
                break;
            case 1: // 保存学习阶段
                if (ref != null && ref.get() != null) {
                    ref.get().onClose();
                }
                break;
        }
    }

    @Override
    public void onFailure(int taskId) {
    }

    @Override
    public void onError(ResultWrapper result, int taskId) {

    }
}
