/*
 * Callbacks for a download: start, downloadBean info, a path string, completion, an error message,
 * and loading.
 */
package app.view;

import com.zennoria.myStudyroom.bean.downloadBean;

public interface DownloadView {
    void showStart();

    void showDownloadInfo(downloadBean info);

    void showLoading();

    void showDownloadPath(String path);

    void showComplete();

    void showDownloadError(String message);
}
