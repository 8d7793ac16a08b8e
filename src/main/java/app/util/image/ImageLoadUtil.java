/*
 * Thin wrappers over Glide requests, all made through the application context, so requests follow
 * the application's lifecycle rather than being paused or cleared with a screen. Most skip the
 * request when the url is empty and leave the target as it is. loadImageWithPlaceholder shows the
 * default drawable instead, and loadImageInto makes no check. The methods differ in whether they
 * add centerCrop, a blur transformation, a thumbnail request, placeholder and error drawables, or
 * a RequestListener.
 */
package app.util.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zennoria.myStudyroom.application.MyApplication;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载工具类
 */
public class ImageLoadUtil {
    public static final String TAG = "TLImageShowUtil";


    // 最基本的 URL 图片加载以及显示
    public static void loadImage(String url, ImageView imageView, long scale) {
        if (!TextUtils.isEmpty(url))
            Glide.with(MyApplication.getContext()).load(url).centerCrop().priority(Priority.NORMAL).into(imageView);
    }


    public static void loadBlurImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url))
            Glide.with(MyApplication.getContext()).load(url).centerCrop().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(MyApplication.getContext(), 25, 4)}).priority(Priority.NORMAL).into(imageView);
    }


    /**
     * 加载图片，带默认提示图
     * @param url              图片url
     * @param photo_default    默认图  Drawable
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, @DrawableRes int photo_default, @DrawableRes int photo_default_error, com.bumptech.glide.request.RequestListener listener) {
        // An empty url shows photo_default at once without starting Glide. Otherwise photo_default
        // shows while loading, photo_default_error shows on failure, and listener is told the
        // outcome.
        if (TextUtils.isEmpty(url))
            imageView.setImageResource(photo_default);
        else{
            Glide.with(MyApplication.getContext()).load(url)
                    .placeholder(photo_default)
                    .error(photo_default_error)
                    .priority(Priority.NORMAL)
                    .listener(listener)
                    .into(imageView);
        }

    }

    // 加载图片
     public static void loadImageSimple(String url, ImageView imageView) {
         if (!TextUtils.isEmpty(url))
             Glide.with(MyApplication.getContext()).load(url).centerCrop().priority(Priority.NORMAL).into(imageView);
     }

    public static void loadImageOpt(String url, ImageView imageView, boolean isNetCover) {
        if (!TextUtils.isEmpty(url)) {
            // The two chains differ only in whether centerCrop() is called.
            if(!isNetCover){
                Glide.with(MyApplication.getContext()).load(url).priority(Priority.NORMAL).centerCrop().into(imageView);
            }else {
                Glide.with(MyApplication.getContext()).load(url).priority(Priority.NORMAL).into(imageView);
            }
        }
    }

    public static void loadImageAny(Object model, ImageView comp) {
        // Accepts any model Glide can load, such as a resource id or a file. Only null is skipped,
        // so an empty string still starts a request.
        if (model == null) {
            return;
        }
        Glide.with(MyApplication.getContext()).load(model).centerCrop().priority(Priority.NORMAL).into(comp);
    }

    public static void loadImageDirect(String url, ImageView comp, int fixx) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(MyApplication.getContext()).load(url).into(comp);
        }
    }

    public static void loadImageWithListener(String url, ImageView comp, com.bumptech.glide.request.RequestListener listener) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(MyApplication.getContext()).load(url).priority(Priority.NORMAL).listener(listener).into(comp);
        }
    }

     public static void preloadImage(String url) {
         if (!TextUtils.isEmpty(url))
             Glide.with(MyApplication.getContext()).load(url).preload();
     }

    public static void loadBlurImageInto(String url, Target complex) {
        if (!TextUtils.isEmpty(url))
            Glide.with(MyApplication.getContext()).load(url).centerCrop().priority(Priority.NORMAL).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(MyApplication.getContext(), 23, 4)}).into(complex);
    }

    public static void loadImageInto(String url, SimpleTarget over) {
        // Unlike most loaders here there is no empty check, so url goes to Glide as it is.
        Glide.with(MyApplication.getContext()).load(url).into(over);
    }


    /**
     * 加载图片，先显示缩略图
     */
     public static void loadImageWithThumbnail(String url, String snap, ImageView imageView, com.bumptech.glide.request.RequestListener listener) {
         if (!TextUtils.isEmpty(url))
             Glide.with(MyApplication.getContext()).load(url).priority(Priority.NORMAL).thumbnail(Glide.with(MyApplication.getContext()).load(snap)).listener(listener).into(imageView);
     }

    /**
     * 加载资源图片，先显示缩略图
     */
    public static void loadResourceImage(int res_resource, String snap, ImageView imageView, com.bumptech.glide.request.RequestListener listener) {
        // 0 is never a valid resource id, so it is treated as no image.
        if (res_resource != 0)
            Glide.with(MyApplication.getContext()).load(Integer.valueOf(res_resource)).priority(Priority.NORMAL).thumbnail(Glide.with(MyApplication.getContext()).load(snap)).listener(listener).into(imageView);
    }

}
