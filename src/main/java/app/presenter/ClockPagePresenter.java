package app.presenter;

import com.zennoria.myStudyroom.bean.ClockPageBean;

import app.api.ImageUploadApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.callback.ResponseCallback;
import app.util.LogUtils2;
import app.view.ClockPageView;

public class ClockPagePresenter extends ContextRef<ClockPageView> implements ResponseCallback {

    public ImageUploadApi clockRepository;
    public int pageSize = 50;
    public int pageNo = 1;

    public ClockPagePresenter() {
        clockRepository = new ImageUploadApi();
    }

    public void loadClockPage() {
        clockRepository.uploadFile(SessionManager.phone, pageSize, pageNo, this);
    }

    public void compressAndUpload(String path, String remarks) {
        i.o.a.c.c_2 config = new i.o.a.c.c_2();
        i.o.a.c compressor = i.o.a.c.d();
        compressor.a(path).b().a(config).a(new i.o.a.e.g_2() {
            @Override
            public void a(boolean result, String outfile, Throwable t) {
                LogUtils2.log("compressPicture outfile==" + outfile);
                // 上传的是原始路径，不是压缩后的文件
                clockRepository.uploadImageFile(path, SessionManager.phone, remarks, ClockPagePresenter.this);
            }
        });
    }

    @Override
    public void onSuccess(ResultWrapper resultWrapper, int flag) {
        if (ref != null && ref.get() != null) {
            ref.get().showRefreshDone();
        }
        switch (flag) {
            case 1:
                ClockPageBean clockPageBean = (ClockPageBean) resultWrapper.getResult();
                if (ref != null && ref.get() != null) {
                    ref.get().showClockPage(clockPageBean);
                }
                break;
            case 2:
                if (ref != null && ref.get() != null) {
                    ref.get().hideLoading();
                }
                break;
        }
    }

    @Override
    public void onFailure(ResultWrapper resultWrapper, int errorCode) {
        if (ref != null && ref.get() != null) {
            ref.get().showRefreshDone();
        }
    }

    @Override
    public void onError(int errorCode) {
        if (ref != null && ref.get() != null) {
            ref.get().showRefreshDone();
        }
    }
}
