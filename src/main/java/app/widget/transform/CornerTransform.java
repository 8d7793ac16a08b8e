/*
 * Copies a bitmap into a new one of the same size, drawn as a rounded rectangle so the area
 * outside each corner arc stays transparent; with Corner.TOP the bottom strip is drawn again
 * square, leaving only the top corners round.
 */
package app.widget.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds the corners of a bitmap with the given radius (px); Corner.TOP keeps the bottom ones square.
 */
public class CornerTransform {

    public enum Corner {
        TOP
    }

    public float radius;
    public Corner corner;

    public CornerTransform(float radius, Corner corner) {
        this.radius = radius;
        this.corner = corner;
    }

    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 has an alpha channel, so pixels outside the rounded shape stay transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The redrawn strip is radius px tall: a 100x80 source with radius 10 repaints y 70 to 80
        // with the same shader, filling both bottom arcs.
        if (corner == Corner.TOP) {
            // square the bottom corners again
            canvas.drawRect(0, height - radius, width, height, paint);
        }
        return result;
    }
}
