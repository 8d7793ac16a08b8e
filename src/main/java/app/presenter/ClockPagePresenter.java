/*
 * Fetches the clock page for SessionManager.phone and sends a punch-the-clock announcement with an
 * image for the ClockPageView. The presenter is itself the ResponseCallback for both
 * ImageUploadApi calls, so onSuccess tells them apart only by flag: 1 carries a ClockPageBean to
 * showClockPage, and 2 hides the loading view. compressAndUpload compresses the image with Tiny
 * first and uploads once compression reports back.
 */
package app.presenter;

import com.zennoria.myStudyroom.bean.ClockPageBean;

import app.api.ImageUploadApi;
import app.base.ContextRef;
import app.base.ResultWrapper;
import app.live.SessionManager;
import app.net.retrofit.callback.ResponseCallback;
import app.util.LogUtils2;
import app.view.ClockPageView;

public class ClockPagePresenter extends ContextRef<ClockPageView> implements ResponseCallback {

    public ImageUploadApi clockRepository;
    /**
     * No shown method changes pageSize or pageNo, so loadClockPage requests the first 50 entries
     * unless a caller edits these public fields.
     */
    public int pageSize = 50;
    public int pageNo = 1;

    public ClockPagePresenter() {
        clockRepository = new ImageUploadApi();
    }

    public void loadClockPage() {
        clockRepository.getClockPage(SessionManager.phone, pageSize, pageNo, this);
    }

    public void compressAndUpload(String path, String remarks) {
        com.zxy.tiny.Tiny.FileCompressOptions config = new com.zxy.tiny.Tiny.FileCompressOptions();
        com.zxy.tiny.Tiny compressor = com.zxy.tiny.Tiny.getInstance();
        // Compression is asynchronous and uses the default FileCompressOptions; the upload starts
        // from its callback.
        compressor.source(path).asFile().withOptions(config).compress(new com.zxy.tiny.callback.FileCallback() {
            @Override
            public void callback(boolean result, String outfile, Throwable t) {
                LogUtils2.log("compressPicture outfile==" + outfile);
                // 上传压缩后的文件；压缩失败时上传原图
                clockRepository.announcePunchTheClock(result ? outfile : path, SessionManager.phone, remarks, ClockPagePresenter.this);
            }
        });
    }

    @Override
    public void onSuccess(ResultWrapper resultWrapper, int flag) {
        // Every success, whatever its flag, first ends the refresh state; flags other than 1 and 2
        // do nothing more.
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
    public void onError(ResultWrapper resultWrapper, int errorCode) {
        if (ref != null && ref.get() != null) {
            ref.get().showRefreshDone();
        }
    }

    @Override
    public void onFailure(int errorCode) {
        if (ref != null && ref.get() != null) {
            ref.get().showRefreshDone();
        }
    }
}
