/*
 * Builds the intent that opens PictureSelectActivity with crop settings and starts it for a
 * result, from either a Fragment or an Activity. Both are held through weak references, so the
 * builder does not keep them alive. The Fragment constructor takes its host from
 * fragment.getActivity(). start prefers the fragment, so the result is delivered to the fragment
 * rather than the activity.
 */
package picture;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zennoria.myStudyroom.pictureselector.PictureSelectActivity;

import java.lang.ref.WeakReference;

/**
 * <pre>
 *     desc   : 选择图片
 * </pre>
 */

public class PictureSelectBuilder {

    public static final int REQUEST_CODE = 21;
    public static final String EXTRA_PICTURE_RESULT = "picture_result";

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
    public int requestCode;

    public static PictureSelectBuilder fromActivity(Activity activity, int requestCode) {
        return new PictureSelectBuilder(activity, requestCode);
    }

    public PictureSelectBuilder(Activity activity, int requestCode) {
        this(activity, null, requestCode);
    }

    public static PictureSelectBuilder fromFragment(Fragment fragment, int requestCode) {
        return new PictureSelectBuilder(fragment, requestCode);
    }

    public PictureSelectBuilder(Fragment fragment, int requestCode) {

        // getActivity() is read once here, so the fragment should already be attached or the
        // intent's context will be null.
        this(fragment.getActivity(), fragment, requestCode);
    }

    public PictureSelectBuilder(Activity activity, Fragment fragment, int requestCode) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
        this.requestCode = requestCode;
    }

    /**
     * 默认方法
     */
    public void startDefault() {

        // Defaults are crop on, 200x200 output and a 1:1 ratio.
        start(true, 200, 200, 1, 1);
    }

    public void start(boolean needCrop, int width, int height, int ratioWidth, int ratioHeight) {

        Activity activity = activityRef.get();
        Fragment fragment = fragmentRef.get();
        // If either referent has been collected, get() returns null here; the extra keys,
        // including the mixed-case crop_Height, ratio_Width and ratio_Height, are what the picker
        // activity must read.
        Intent intent = new Intent(activity, PictureSelectActivity.class);

        // 是否裁剪
        intent.putExtra("enable_crop", needCrop);
        //剪裁的宽
        intent.putExtra("crop_width", width);
        //剪裁的高
        intent.putExtra("crop_Height", height);
        //裁剪比例宽
        intent.putExtra("ratio_Width", ratioWidth);
        //裁剪比例高
        intent.putExtra("ratio_Height", ratioHeight);

        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
        else {
            activity.startActivityForResult(intent, requestCode);
        }

    }
}
