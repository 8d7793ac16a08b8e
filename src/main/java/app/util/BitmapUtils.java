package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots of views and saving them as files.
 */
public class BitmapUtils {

    /**
     * Draws the whole content of the scroll view (also the part scrolled out of sight) on a
     * bitmap, over the scroll view's background.
     */
    public static Bitmap captureView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = Math.max(scrollView.getWidth(), 1);
        height = Math.max(height, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = scrollView.getBackground();
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            scrollView.getChildAt(i).draw(canvas);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap at path (its folder is made if missing): JPEG for a .jpg/.jpeg name, else
     * PNG. Returns false if the file could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            String name = path.toLowerCase();
            boolean jpeg = name.endsWith(".jpg") || name.endsWith(".jpeg");
            boolean ok = bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
