/*
 * Downloads an APK on a new background thread into update.apk in the app's external Downloads
 * folder, or the internal files folder when that is unavailable. Progress percentages and the
 * final result are posted to the main thread. After a complete download the APK is installed
 * through a FileProvider URI, unless the update dialog was closed in the meantime. A failure
 * deletes the partial file, shows a toast and closes the dialog. On Android 8 and later, install
 * first checks canRequestPackageInstalls and otherwise opens this app's unknown-sources settings
 * with request code 101.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.dialog.UpdateDialog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new version's APK into the app's download folder, showing the progress in the
 * update dialog, then installs it. On Android 8+ installing needs the "unknown sources"
 * permission for this app: without it the settings page for it is opened (result code 101).
 */
public class ApkDownloader {

    /**
     * Request code the activity receives back after the unknown-sources settings page.
     */
    public static final int REQUEST_INSTALL_PERMISSION = 101;
    public static final String APK_NAME = "update.apk";

    public Activity activity;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApkDownloader(Activity activity) {
        this.activity = activity;
    }

    public static File getApkFile(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, APK_NAME);
    }

    /** The version name of the APK downloaded earlier, or "" when there is none. */
    public static String getCachedVersion(Context context) {
        File apk = getApkFile(context);
        if (!apk.exists()) {
            return "";
        }
        // Parses the archive's manifest without installing it; a damaged or partial file yields
        // null and so an empty version.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public void download(final String url, final UpdateDialog dialog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = getApkFile(activity);
                try {
                    // execute blocks this worker thread until the response headers arrive.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    ResponseBody body = response.body();
                    // A non-2xx status becomes an IOException so it takes the same cleanup path as
                    // a network error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // shown.
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(apk);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // done * 100 is computed in long arithmetic; for example,
                                // 3,000,000 of 12,000,000 bytes gives 25.
                                showProgress(dialog, (int) (done * 100 / total));
                            }
                        }
                    } finally {
                        // Closing in finally releases the file and the stream even when a read or
                        // write throws.
                        out.close();
                        in.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A dialog that is no longer showing means the update was left, so the
                            // file is kept but not installed; a null dialog still installs.
                            if (dialog != null && !dialog.isShowing()) {
                                return;
                            }
                            install();
                        }
                    });
                } catch (Exception e) {
                    // Removes the partial file so a later getCachedVersion or install does not
                    // find a broken APK.
                    apk.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void showProgress(final UpdateDialog dialog, final int percent) {
        if (dialog == null) {
            return;
        }
        // Posted to the main looper because the dialog's views may only be changed on the UI
        // thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog.progressBar != null) {
                    dialog.progressBar.setProgress(percent);
                }
                if (dialog.messageText != null) {
                    dialog.messageText.setText(percent + "%");
                }
            }
        });
    }

    /** Opens the system installer on the downloaded APK, or first asks for the install permission. */
    public void install() {
        // canRequestPackageInstalls exists only from API 26, so older versions go straight to the
        // installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            requestInstallPermission();
            return;
        }
        File apk = getApkFile(activity);
        // getUriForFile throws if no provider with this authority covers the download folder.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".picture.fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Opens the "install unknown apps" setting of this app; the result comes back as 101. */
    public void requestInstallPermission() {
        // MainActivity.onRestart must not bring the update dialog back while this page is open.
        MainActivity.waitingInstallPermission = true;
        // The package: URI opens this app's entry directly instead of the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
    }
}
