package app.util.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zennoria.myStudyroom.application.MyApplication;

import g.b.r;

import i.d.a.l_2;
import i.d.a.p;
import i.d.a.v.g_2;
import i.d.a.z.j.j_2;
import i.d.a.z.j.m_2;

/**
 * 图片加载工具类
 */
public class ImageLoadUtil {
    public static final String TAG = "TLImageShowUtil";


    // 最基本的 URL 图片加载以及显示
    public static void loadImage(String url, ImageView imageView, long scale) {
        // A null or empty url does nothing, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(url))
            l_2.c(MyApplication.getContext()).a(url).c().a(p.NORMAL).a(imageView);
    }


    public static void loadBlurImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url))
            l_2.c(MyApplication.getContext()).a(url).c().b(new g_2[]{new j.a.a.a.a(MyApplication.getContext(), 25, 4)}).a(p.NORMAL).a(imageView);
    }


    /**
     * 加载图片，带默认提示图
     * @param url              图片url
     * @param photo_default    默认图  Drawable
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, @r int photo_default, @r int photo_default_error, i.d.a.z.f listener) {
        // An empty url shows the default image directly, without a request.
        if (TextUtils.isEmpty(url))
            imageView.setImageResource(photo_default);
        else{
            l_2.c(MyApplication.getContext()).a(url)
                    .e(photo_default)
                    .c(photo_default_error)
                    .a(p.NORMAL)
                    .a(listener)
                    .a(imageView);
        }

    }

    // 加载图片
     public static void loadImageSimple(String url, ImageView imageView) {
         if (!TextUtils.isEmpty(url))
             l_2.c(MyApplication.getContext()).a(url).c().a(p.NORMAL).a(imageView);
     }

    public static void loadImageOpt(String url, ImageView imageView, boolean isNetCover) {
        if (!TextUtils.isEmpty(url)) {
            // The two chains differ only in whether c() is called.
            if(!isNetCover){
                l_2.c(MyApplication.getContext()).a(url).a(p.NORMAL).c().a(imageView);
            }else {
                l_2.c(MyApplication.getContext()).a(url).a(p.NORMAL).a(imageView);
            }
        }
    }

    public static void loadImageAny(Object model, ImageView comp) {
        // Any non-null model is passed on; only null is skipped.
        if (model == null) {
            return;
        }
        l_2.c(MyApplication.getContext()).a(model).c().a(p.NORMAL).a(comp);
    }

    public static void loadImageDirect(String url, ImageView comp, int fixx) {
        if (!TextUtils.isEmpty(url)) {
            l_2.c(MyApplication.getContext()).a(url).a(comp);
        }
    }

    public static void loadImageWithListener(String url, ImageView comp, i.d.a.z.f listener) {
        if (!TextUtils.isEmpty(url)) {
            l_2.c(MyApplication.getContext()).a(url).a(p.NORMAL).a(listener).a(comp);
        }
    }

     public static void preloadImage(String url) {
         if (!TextUtils.isEmpty(url))
             l_2.c(MyApplication.getContext()).a(url).h();
     }

    public static void loadBlurImageInto(String url, m_2 complex) {
        if (!TextUtils.isEmpty(url))
            l_2.c(MyApplication.getContext()).a(url).c().a(p.NORMAL).b(new g_2[]{new j.a.a.a.a(MyApplication.getContext(), 23, 4)}).b(complex);
    }

    public static void loadImageInto(String url, j_2 over) {
        // There is no empty check here, so url is passed on as given.
        l_2.c(MyApplication.getContext()).a(url).b(over);
    }


    /**
     * 加载图片，先显示缩略图
     */
     public static void loadImageWithThumbnail(String url, String snap, ImageView imageView, i.d.a.z.f listener) {
         // Only url is checked; snap is passed on even when it is empty.
         if (!TextUtils.isEmpty(url))
             l_2.c(MyApplication.getContext()).a(url).a(p.NORMAL).a(l_2.c(MyApplication.getContext()).a(snap)).a(listener).a(imageView);
     }

    /**
     * 加载资源图片，先显示缩略图
     */
    public static void loadResourceImage(int res_resource, String snap, ImageView imageView, i.d.a.z.f listener) {
        // 0 is never a valid resource id, so it is skipped.
        if (res_resource != 0)
            l_2.c(MyApplication.getContext()).a(Integer.valueOf(res_resource)).a(p.NORMAL).a(l_2.c(MyApplication.getContext()).a(snap)).a(listener).a(imageView);
    }

}
