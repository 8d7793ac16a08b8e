/*
 * Static storage helpers: a public Pictures directory, a storage root that falls back to the data
 * directory when external storage is not writable, and an app cache path chosen by whether
 * external storage is mounted. clearCache deletes files from that same path. The blank-string,
 * path-to-File and directory checks build on one another, ending in ensureDirectory.
 */
package picture;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * <pre>
 *     desc   : 文件相关工具类
 * </pre>
 */
public final class FileUtils {

    public static File getPicturesDirectory() {

        File directory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES);
        if (!directory.exists()) {
            // mkdir creates only the last path segment, not missing parents, and its result is
            // ignored, so the directory is returned whether or not it now exists.
            directory.mkdir();
        }
        return directory;
    }

    /**
     * 获取存储根目录（外部存储不可写时为数据目录）
     * @return File
     */
    public static File getStorageRoot() {

        return isExternalWritable() ? Environment.getExternalStorageDirectory() :
                Environment.getDataDirectory();
    }

    /**
     * 检测外部存储设备是否存在且可写入
     * @return boolean
     */
    public static boolean isExternalWritable() {

        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath());

            return dir.canWrite();
        }
        return false;
    }

    public static void clearCache(Context context) {

        // Only plain files directly inside the cache path are deleted; subdirectories are left
        // alone, and a null from listFiles (missing or unreadable path) makes this a no-op.
        File dir = new File(getCachePath(context));
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static String getCachePath(Context context) {

        String cachePath;

        // When mounted, the app-specific external Pictures directory is used, otherwise the
        // internal cache, so clearCache and the crop output in PhotoPicker follow the same choice.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .getPath();
        }
        else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        int strLen = str.length();

        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static File toFileOrNull(String path) {

        return isBlank(path) ? null : new File(path);
    }

    public static boolean ensureDirectoryPath(String path) {

        return ensureDirectory(toFileOrNull(path));
    }

    public static boolean ensureDirectory(File dir) {

        // A null or blank path gives false, and an existing non-directory gives false; otherwise
        // mkdirs creates any missing parents and its success is returned.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }
}
