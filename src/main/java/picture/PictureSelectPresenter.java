/*
 * Starts picture selection from an Activity with crop on, 200x200 and 1:1. When the Activity
 * forwards its result here, the returned PictureBean is handed to the callback.
 */
package picture;

import android.app.Activity;
import android.content.Intent;

import com.zennoria.myStudyroom.pictureselector.PictureBean;

/**
 * <pre>
 *     desc   : 图片选择器类
 * </pre>
 */

public class PictureSelectPresenter {
    public String TAG = "PictureSelectPresenter";
    public PictureCallback callback;

    public PictureSelectPresenter(PictureCallback callback) {
        this.callback = callback;
    }

    public void selectPicture(Activity activity) {
        PictureSelectBuilder
                .fromActivity(activity, PictureSelectBuilder.REQUEST_CODE)
                .start(true, 200, 200, 1, 1);
    }

    /**
     * 需要用户在相应的activity添加这个方法
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only PictureSelectBuilder.REQUEST_CODE is handled and resultCode is not consulted; a
        // null data intent produces no callback, while non-null data has its picture_result extra
        // read and passed on.
        switch (requestCode) {
            case PictureSelectBuilder.REQUEST_CODE:
                if (data != null) {
                    PictureBean pictureBean = (PictureBean) data.getParcelableExtra(
                            PictureSelectBuilder.EXTRA_PICTURE_RESULT);
                    String cropMessage = "是否裁剪: " + pictureBean.getSelected();
                    String pathMessage = "原图地址: " + pictureBean.getPath();
                    String uriMessage = "图片 Uri: " + pictureBean.getUri();
                    callback.onPictureSelected(pictureBean);
                }
        }
    }
}
