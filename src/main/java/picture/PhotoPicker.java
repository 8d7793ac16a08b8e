/*
 * Starts album picking, camera capture and the system crop activity, and turns their results back
 * into a file path. State passes between calls through static fields: createImageUri sets imageUri
 * (and cameraFile before Android 10), buildCropIntent sets cropOutputUri, and onPictureResult
 * reads them when the matching request code returns, so a new flow overwrites the previous one's
 * values. The caller's onActivityResult must forward to onPictureResult. With cropping, it
 * launches the crop activity and returns null, then returns the cropped file path when
 * REQUEST_CROP comes back.
 */
package picture;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.util.IdGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * <pre>
 *     desc   : 图片工具类
 *     调用有返回值类的方法请在Activity或者Fragment中实现onActivityResult并在里面调用
 *     {@link #onPictureResult}
 * </pre>
 */

public class PhotoPicker {
    // 请求码
    /**
     * 相册选择
     */
    public static final int REQUEST_PICK = 0x11;
    /**
     * 拍照
     */
    public static final int REQUEST_CAMERA = 0x12;
    /**
     * 裁剪
     */
    public static final int REQUEST_CROP = 0x13;

    // Uri（图片路径）
    public static Uri cropOutputUri;
    /**
     * Set by createImageUri and read again under REQUEST_CAMERA; each new capture overwrites it.
     */
    public static Uri imageUri;

    // 拍照图片文件
    public static File cameraFile;


    /**
     * 创建图片Uri
     * @param activity    当前Activity
     * @return Uri 返回 Uri（图片路径）
     */
    public static Uri createImageUri(Activity activity) {
        //android 10以后的图片API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the image is inserted into MediaStore by display name with no file
            // path, so cameraFile is not set on this branch; the name carries no extension and the
            // MIME type gives the format.
            String fileName = generateFileName();
            //设置保存参数到ContentValues中
            ContentValues contentValues = new ContentValues(2);
            //设置文件名
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            //指定文件类型
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            //判断sd卡是否可用
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // ContentResolver.insert can return null, which openCamera treats as a failure to
                // open the camera.
                imageUri = activity.getContentResolver().insert(MediaStore.Images.Media
                        .EXTERNAL_CONTENT_URI, contentValues);
            }
            else {
                imageUri = activity.getContentResolver().insert(MediaStore.Images.Media
                        .INTERNAL_CONTENT_URI, contentValues);
            }
        }
        else {
            // Before Android 10 a concrete file under the public Pictures directory is named, for
            // example Pictures/<id><millis>.jpg, and kept in cameraFile for the result path and
            // the media scan.
            StringBuilder fileName = new StringBuilder();
            fileName.append(FileUtils.getPicturesDirectory())
                    .append(File.separator)
                    .append(generateFileName())
                    .append(".jpg");
            cameraFile = new File(fileName.toString());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".picture.fileProvider", cameraFile);
            }
            else {
                imageUri = Uri.fromFile(cameraFile);
            }
        }

        return imageUri;
    }

    /**
     * 从相册选择图片
     * @param activity 相关 activity
     */
    public static void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 打开相机
     * @param activity 相关activity
     */
    public static void openCamera(Activity activity) {
        // 调用相机拍照
        imageUri = createImageUri(activity);

        // A null Uri means the MediaStore insert failed, so the camera is not started and a toast
        // is shown instead.
        if (imageUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 将拍取的照片保存到指定URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
        else {
            Toast.makeText(activity, "打开相机失败", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 获取文件后缀
     * @param fileName 文件名
     * @return String
     */
    public static String getFileSuffix(String fileName) {
        // Returns the text from the last dot onward, trimmed and lower-cased, so "Photo.JPG" gives
        // ".jpg"; null or a name with no dot falls back to ".jpg".
        if (fileName != null && fileName.indexOf(".") != -1) {
            int start = fileName.lastIndexOf(".");
            return fileName.substring(start).trim().toLowerCase();
        }
        return ".jpg";
    }

    /**
     * 生成文件名字
     * @return String
     */
    public static String generateFileName() {
        return new StringBuilder()
                .append(IdGenerator.generateId())
                .append(System.currentTimeMillis())
                .toString();
    }

    /**
     * The argument is passed through getFileSuffix, so a full name such as "a.PNG" yields a name
     * ending in ".png", and an argument without a dot ends in ".jpg".
     */
    public static String generateFileNameWithSuffix(String suffix) {
        return new StringBuilder()
                .append("zx")
                .append(IdGenerator.generateId())
                .append(System.currentTimeMillis())
                .append(getFileSuffix(suffix))
                .toString();
    }


    /**
     * 回调
     * @param activity    activity
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        结果
     * @param isCrop      是否裁剪
     * @param width       剪切宽
     * @param height      剪切高
     * @param ratioWidth  比例X
     * @param ratioHeight 比例Y
     * @return String
     */
    public static String onPictureResult(Activity activity, int requestCode, int resultCode,
            Intent data, boolean isCrop, int width, int height, int ratioWidth,
            int ratioHeight) {
        // 根据requestCode进行处理
        String imagePath = null;
        // Any result code other than RESULT_OK returns null without touching the stored Uris.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //相册选择
                case REQUEST_PICK:
                    //得到图片的路径
                    Uri imageUri = data.getData();
                    // With cropping, the crop activity is started and null is returned now; the
                    // final path arrives later under REQUEST_CROP.
                    if (isCrop) {
                        activity.startActivityForResult(buildCropIntent(activity, imageUri,
                                width, height, ratioWidth, ratioHeight), REQUEST_CROP);
                    }
                    else {
                        imagePath = UriUtils.getPathFromUri(activity, imageUri);
                    }
                    break;
                // 拍照
                case REQUEST_CAMERA:
                    // The capture was written to the EXTRA_OUTPUT target chosen in openCamera, so
                    // the stored Uri is used rather than anything in data.
                    Uri cameraUri = PhotoPicker.imageUri;

                    if (isCrop) {
                        activity.startActivityForResult(
                                buildCropIntent(activity, cameraUri, width, height,
                                        ratioWidth, ratioHeight),
                                REQUEST_CROP);
                    }
                    else {
                        // On Android 10 and later there is no cameraFile, so the MediaStore Uri is
                        // resolved to a path; earlier versions use the file named in
                        // createImageUri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            imagePath = UriUtils.getPathFromUri(activity, cameraUri);
                        }
                        else {
                            imagePath = cameraFile.getAbsolutePath();
                        }
                    }

                    /*
                      通知系统相册刷新
                     */
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // Before Android 10 the photo was written straight to a file, so a scanner
                        // broadcast for that file lets the gallery pick it up; on later versions
                        // the MediaStore insert already registered it.
                        Intent mediaScanIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(cameraFile);
                        mediaScanIntent.setData(contentUri);
                        activity.sendBroadcast(mediaScanIntent);
                    }
                    break;
                case REQUEST_CROP:
                    // decodeCropResult reads cropOutputUri through the content resolver; the
                    // returned path comes from the same Uri as set by the last buildCropIntent.
                    decodeCropResult(activity);
                    imagePath = new File(cropOutputUri.getPath()).getAbsolutePath();
                    break;
                default:
                    break;
            }
        }
        return imagePath;
    }


    /**
     * 构建裁剪Intent
     * @param activity 相关activity
     * @param sourceUri 源 Uri
     * @param width        宽
     * @param height       高
     * @param ratioWidth X比例
     * @param ratioHeight Y比例
     * @return Intent
     */
    public static Intent buildCropIntent(Activity activity, Uri sourceUri, int width, int height,
            int ratioWidth, int ratioHeight) {
        // A zero in either size resets both to 480x480, for example (0, 300) becomes (480, 480); a
        // zero in either ratio part resets the ratio to 1:1.
        if (width == 0 || height == 0) {
            width = 480;
            height = 480;
        }
        if (ratioWidth == 0 || ratioHeight == 0) {
            ratioWidth = 1;
            ratioHeight = 1;
        }

        //调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 原始图片地址
        intent.setDataAndType(sourceUri, "image/*");
        //设置剪裁
        intent.putExtra("crop", "true");

        // 华为设备上 1:1 比例改用 9998:9999
        if ((ratioWidth / ratioHeight) == 1 && Build.MANUFACTURER.equals("HUAWEI")) {
            // Integer division sends any ratio whose quotient is 1 here when the manufacturer
            // string matches, for example 3:2 as well as 1:1, since 3 / 2 is 1.
            ratioWidth = 9998;
            ratioHeight = 9999;
        }
        intent.putExtra("aspectX", ratioWidth);
        intent.putExtra("aspectY", ratioHeight);
        //输出图片大小
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        //启用缩放
        intent.putExtra("scale", true);
        //需要时放大
        intent.putExtra("scaleUpIfNeeded", true);

        // The crop app must read sourceUri, which from Android 7 is a content Uri, so read
        // permission is granted on the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //授予读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // 保存裁剪结果的Uri
        cropOutputUri = Uri.parse(new StringBuilder()
                .append("file:///").append(FileUtils.getCachePath(activity))
                .append(File.separator).append(generateFileName()).append(".jpg")
                .toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); //去除人脸检测
        intent.putExtra("return-data", false); //不直接返回数据
        return intent;
    }

    /**
     * 解析剪裁结果
     * @param context 上下文
     * @return Bitmap
     */
    public static Bitmap decodeCropResult(Context context) {
        Bitmap cropResult = null;
        // try-with-resources closes the stream; FileNotFoundException is an IOException, so a
        // missing crop file prints the trace and yields null, and decodeStream also returns null
        // for data it cannot decode.
        try (InputStream inputStream = context.getContentResolver().openInputStream(
                PhotoPicker.cropOutputUri)) {
            cropResult = BitmapFactory.decodeStream(inputStream);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return cropResult;
    }

}
