/*
 * Works out where a drawable is drawn on screen. It starts from the ImageView's global visible
 * rect, shifts it by the image matrix's translation, and sizes it as the drawable bounds times the
 * matrix scale.
 */
package app.util.image;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageRectUtil {

    /**
     * 获取一个 ImageView 上面图片的实际位置与宽高（Rect）
     *
     * @param imageView 目标 ImageView
     * @return 如果 ImageView 没有设置图片，则返回 null
     */
    public static Rect getImageRect(ImageView imageView) {
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        }

        // Get image rectangle
        Drawable drawable = imageView.getDrawable();
        Rect imageRect = new Rect();
        imageView.getGlobalVisibleRect(imageRect);
        Rect imageBound = drawable.getBounds();
        Matrix matrix = imageView.getImageMatrix();

        float[] mValues = new float[9];
        // With no matrix the values stay zero, which gives no offset and, through the zero checks
        // below, a scale of 1.
        if (matrix != null) {
            matrix.getValues(mValues);
        }

        imageRect.left += (int) mValues[Matrix.MTRANS_X];
        imageRect.top += (int) mValues[Matrix.MTRANS_Y];
        // Example: visible rect left 0 and top 100, translation (0, 50), scale 0.5 and a 1080 x
        // 800 drawable give left 0, top 150, right 540 and bottom 550.
        imageRect.right = (int) (imageRect.left + imageBound.width() * (mValues[Matrix.MSCALE_X] == 0.0f ? 1.0f : mValues[Matrix.MSCALE_X]));
        imageRect.bottom = (int) (imageRect.top + imageBound.height() * (mValues[Matrix.MSCALE_Y] == 0.0f ? 1.0f : mValues[Matrix.MSCALE_Y]));

        return imageRect;
    }
}
