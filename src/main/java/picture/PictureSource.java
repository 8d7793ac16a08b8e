package picture;

/**
 * <pre>
 * desc   : 图片来源
 * </pre>
 */
public class PictureSource {

    /**
     * 不指定来源
     */
    public static final int SOURCE_NONE = 0;

    /**
     * 从相机获取
     */
    public static final int SOURCE_CAMERA = 1;

    /**
     * 从相册获取
     */
    public static final int SOURCE_ALBUM = 2;

}
