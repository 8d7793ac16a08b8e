/*
 * Names a new photo file after the current time in the default time zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具：拍照/上传图片的文件名。
 */
public class StringUtils2 {

    /** IMG_yyyyMMdd_HHmmss.jpg */
    public static String createPhotoFileName(){
        Date date = new Date(System.currentTimeMillis());
        // The quotes keep IMG as literal text; two calls within one second give the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
}
