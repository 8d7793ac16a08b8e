/*
 * Wraps Glide requests behind one shared instance: each method starts its request from the
 * application context, so the load follows the application's lifecycle rather than the caller's,
 * then sets the placeholder, error image, scaling or transformation before handing the target
 * ImageView to Glide. The user-photo methods all go through loadWithPlaceholderAndBorder, which
 * crops to fill the view.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennoria.myStudyroom.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Loads pictures into image views with Glide, with the app's placeholders for users and pictures.
 */
public class ImageLoader {

    /**
     * Created eagerly and holds no state, so getInstance gives every caller the same object.
     */
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    private static Context app(Context context) {
        return context.getApplicationContext();
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // The same place_holder drawable shows while the picture loads and stays in view if the
        // load fails.
        Glide.with(app(context)).load(url).placeholder(R.drawable.place_holder).error(R.drawable.place_holder).into(imageView);
    }

    public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(app(context)).load(resId).into(imageView);
    }

    public void loadWithCache(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // a later load of the same url can skip the network and the decoding.
        Glide.with(app(context)).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void loadWithPlaceholderRes(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(app(context)).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(imageView);
    }

    public void loadResourceWithPlaceholder(Context context, int resId, ImageView imageView) {
        // The resource is its own placeholder, so the view shows the picture at once while Glide
        // decodes it.
        Glide.with(app(context)).load(resId).placeholder(resId).into(imageView);
    }

    public void loadDefaultUserPhoto(Context context, String url, ImageView imageView) {
        // Gives the same result as loadUserPhoto: both use the user_photo_defant placeholder.
        loadWithPlaceholderAndBorder(context, url, imageView, R.drawable.user_photo_defant);
    }

    public void loadUserPhoto(Context context, String url, ImageView imageView) {
        loadWithPlaceholderAndBorder(context, url, imageView, R.drawable.user_photo_defant);
    }

    public void loadUserPhotoWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        loadWithPlaceholderAndBorder(context, url, imageView, placeholder);
    }

    public void loadWithPlaceholderAndBorder(Context context, String url, ImageView imageView, int placeholder) {
        // Draws no border itself; the frame in loadWithColorBorder comes from the view's
        // background.
        Glide.with(app(context)).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(imageView);
    }

    /** As loadWithPlaceholderAndBorder, on a background of the given colour that frames the picture. */
    public void loadWithColorBorder(Context context, String url, ImageView imageView, int placeholder, int borderColor) {
        // borderColor is resolved through getColor, so it must be a colour resource id, not a
        // colour value.
        imageView.setBackgroundColor(context.getResources().getColor(borderColor));
        loadWithPlaceholderAndBorder(context, url, imageView, placeholder);
    }

    public void loadBlurred(Context context, String url, ImageView imageView, int sampling) {
        // The picture is blurred with radius 25 after being scaled down by the sampling factor, so
        // a larger sampling value gives a coarser blur.
        Glide.with(app(context)).load(url).bitmapTransform(new BlurTransformation(app(context), 25, sampling))
                .placeholder(R.drawable.place_holder).into(imageView);
    }
}
