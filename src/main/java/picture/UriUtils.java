/*
 * Turns a picture Uri into a local file path. getPathFromUri decides by scheme: file Uris and Uris
 * without a scheme give their path as is. Content Uris first try the media store's data column,
 * then fall back to copying the stream into the app's cache as a .jpg. Any other scheme gives
 * null. Both helpers report errors by printing them and returning null.
 */
package picture;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <pre>
 *     desc   : Uri 转文件路径
 * </pre>
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The file path of a picture Uri: a file Uri gives its path; a content Uri gives the file the
     * media store names when it can be read, otherwise a copy of its content in the app's
     * picture cache. null when the Uri can't be read.
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            String path = queryDataColumn(activity, uri);
            // The stored path is used only when it can be read; a missing file, or one the app may
            // not open, falls through to the copy.
            if (path != null && new File(path).canRead()) {
                return path;
            }
            // Each call writes a file named by PhotoPicker.generateFileName in the cache folder,
            // so picking the same Uri again copies it again.
            return copyToCache(activity, uri);
        }
        return null;
    }

    private static String queryDataColumn(Activity activity, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A provider without the data column gives index -1, which counts as no path.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Activity activity, Uri uri) {
        File out = new File(FileUtils.getCachePath(activity),
                PhotoPicker.generateFileName() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read signals the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Runs on every exit, including the early return when no stream could be opened.
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
