/*
 * A layoutless activity that returns one picture from the camera or the album, optionally cropped.
 * onCreate reads the crop options and sets up the SelectPhotoDialog only on a fresh start. The
 * camera path asks for permission first and resumes in onRequestPermissionsResult. Each step
 * reports back through onActivityResult: a camera or album result either starts cropping and
 * waits, or is returned at once. The crop result is returned last. Any cancel or refusal finishes
 * without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.zennoria.myStudyroom.pictureselector;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennoria.myStudyroom.R;

import java.io.File;

import picture.PhotoPicker;
import picture.PictureSelectBuilder;
import picture.PictureSource;
import picture.SelectPhotoDialog;

/**
 * <pre>
 *     desc   : 选择图片：底部对话框选拍照或相册，按 PictureSelectBuilder 的参数裁剪，
 *              结果（PictureBean）放在 EXTRA_PICTURE_RESULT 里返回。
 * </pre>
 */
public class PictureSelectActivity extends Activity {
    /**
     * The request code for the camera permission, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 0x21;

    public boolean enableCrop;
    public int cropWidth;
    public int cropHeight;
    public int ratioWidth;
    public int ratioHeight;
    public SelectPhotoDialog selectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The defaults are crop on, 200x200 output and a 1:1 ratio. Callers must use these exact
        // keys, including the mixed-case "crop_Height", "ratio_Width" and "ratio_Height".
        enableCrop = intent.getBooleanExtra("enable_crop", true);
        cropWidth = intent.getIntExtra("crop_width", 200);
        cropHeight = intent.getIntExtra("crop_Height", 200);
        ratioWidth = intent.getIntExtra("ratio_Width", 1);
        ratioHeight = intent.getIntExtra("ratio_Height", 1);
        // After a restart (e.g. the camera app pushed this one out) the choice was already made.
        if (savedInstanceState == null) {
            selectDialog = new SelectPhotoDialog(this, R.style.dialogSex);
            selectDialog.setListener(new SelectPhotoDialog.OnSelectListener() {
                @Override
                public void onSelect(int source) {
                    switch (source) {
                        case PictureSource.SOURCE_CAMERA:
                            openCamera();
                            break;
                        case PictureSource.SOURCE_ALBUM:
                            PhotoPicker.pickFromAlbum(PictureSelectActivity.this);
                            break;
                        // Any other source ends the activity without a result.
                        default:
                            finish();
                            break;
                    }
                }
            });
        }
    }

    private void openCamera() {
        // Without permission, the camera is opened later from onRequestPermissionsResult, once the
        // user has answered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
            return;
        }
        PhotoPicker.openCamera(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, counts as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.openCamera(this);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel at the camera, album or crop step lands here. The caller receives
        // RESULT_CANCELED, the Activity default, because setResult is never called.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        String path;
        try {
            path = PhotoPicker.onPictureResult(this, requestCode, resultCode, data, enableCrop,
                    cropWidth, cropHeight, ratioWidth, ratioHeight);
        } catch (ActivityNotFoundException e) {
            // No crop app on the device: the picture is returned as taken / picked.
            path = PhotoPicker.onPictureResult(this, requestCode, resultCode, data, false,
                    cropWidth, cropHeight, ratioWidth, ratioHeight);
        }
        // null with crop on = the crop screen was opened; its result comes back here later.
        if (path == null) {
            // With crop off, or on the crop step's own reply, there is nothing left to wait for,
            // so the activity closes. Otherwise the crop screen is open and the activity stays.
            if (!enableCrop || requestCode == PhotoPicker.REQUEST_CROP) {
                finish();
            }
            return;
        }
        PictureBean picture = new PictureBean();
        picture.setPath(path);
        picture.setUri(Uri.fromFile(new File(path)));
        // True only when the path came back from the crop step. Uncropped results, from crop off
        // or the no-crop-app fallback, are returned as false.
        picture.setSelected(requestCode == PhotoPicker.REQUEST_CROP);
        Intent result = new Intent();
        result.putExtra(PictureSelectBuilder.EXTRA_PICTURE_RESULT, picture);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onDestroy() {
        // Dismissing the open dialog before destruction avoids leaking its window.
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
        super.onDestroy();
    }
}
