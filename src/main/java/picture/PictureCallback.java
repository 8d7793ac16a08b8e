package picture;

import com.zennoria.myStudyroom.pictureselector.PictureBean;

/**
 * <pre>
 *     desc   : 图片结果接口回调
 * </pre>
 */
public interface PictureCallback {
    /**
     * 选择图片的回调方法
     * @param pictureBean 图片信息
     */
    void onPictureSelected(PictureBean pictureBean);
}
