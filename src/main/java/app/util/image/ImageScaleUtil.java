/*
 * Computes the scale from full screen down to an image. When width/height is at least the screen
 * ratio the image is bound by width, and scale is width over screen width; otherwise it is height
 * over screen height. A 540-wide image on a 1080-wide screen in the first branch gives 0.5.
 */
package app.util.image;

import android.content.Context;

import app.util.size.ImageSize;

/**
 * 尺寸计算工具[缩放比例相关]
 */
public class ImageScaleUtil {
    public static float computeScale(Context c, ImageSize imageSize){
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        float scale;

        if (ratio(width, height) >= ScreenUtil.getScreenRatio(c)) {
            scale = (float) width * 1 / ScreenUtil.getScreenWidth(c);
        } else {
            scale = (float) height * 1 / ScreenUtil.getScreenHeight(c);
        }
        return scale;
    }


    public static float ratio(float f, float g){
        return f * 1 / g;
    }
}
