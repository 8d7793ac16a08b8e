package app.util.size;

import android.graphics.Rect;

/**
 * Where a picture stands on the screen: its left, top, width and height in pixels.
 */
public class ImageSize implements java.io.Serializable {
    public int left;
    public int top;
    public int width;
    public int height;

    public static ImageSize fromRect(Rect rect) {
        ImageSize size = new ImageSize();
        size.left = rect.left;
        size.top = rect.top;
        size.width = rect.width();
        size.height = rect.height();
        return size;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
