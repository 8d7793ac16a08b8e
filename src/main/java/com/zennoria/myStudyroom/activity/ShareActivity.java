/*
 * Shows a bottom panel of four share targets and shares through the Umeng social SDK. onCreate
 * binds the views and calls initData. initData reads the caller's intent extras, builds either a
 * web-link media or an image media, and creates the one result listener that every target shares.
 * A tap on a target first passes the storage-permission check, then builds a ShareAction from the
 * platform, the media picked by productType and that listener. The listener closes the screen on
 * success and, when the caller asked for it, posts a ModeHolder event on the default EventBus.
 * onActivityResult hands results to UMShareAPI so the SDK can complete a share.
 */
package com.zennoria.myStudyroom.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import app.base.ContextRef;
import app.model.ModeHolder;
import app.util.AnalyticsTracker;

import java.io.File;
import java.util.HashMap;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.layout_weixin)
    public LinearLayout layoutWeixin;
    @BindView(R.id.layout_friend)
    public LinearLayout layoutFriend;
    @BindView(R.id.layout_qq)
    public LinearLayout layoutQq;
    @BindView(R.id.layout_qqzone)
    public LinearLayout layoutQqzone;
    @BindView(R.id.cancel)
    public TextView cancel;
    /**
     * For a web share, shareName and shareContent are never left empty, because initData replaces
     * null or "" with a single space.
     */
    public String shareUrl, shareName, shareContent;
    public String imageUrl;
    /**
     * webMedia is shared when productType is 0; imageMedia is shared for any other value.
     */
    public UMWeb webMedia;
    public UMImage imageMedia;
    public UMShareListener shareListener;
    /**
     * Set from the "prouct_type" extra: 0 builds webMedia, 2 builds imageMedia from a path string,
     * and any other value builds it from a File.
     */
    public int productType = 0;//0网页
    /**
     * From the "type_callback" extra; only the value 1 makes the listener post ModeHolder events.
     */
    public int callbackType = 0;

    private static final int REQUEST_CODE_PERMISSION = 125;

    /**
     * Returns true when storage can be read now: always below API 23 (M), and on M or above only
     * if READ_EXTERNAL_STORAGE is already granted. Otherwise it starts the runtime request and
     * returns false, so the caller must stop; the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {

        // 如果Android版本是6.0以上，申请动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CODE_PERMISSION);
            } else {
                return true;
            }
        }else {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the Umeng SDK, which uses it to finish a share and
        // report the outcome to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the bound fields already exist
        // while the base class sets up; initData runs only after that.
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:

                // After a grant the check is re-run and just returns true; after a denial the
                // user is told and no new request is made. No share starts here, so the user must
                // tap the target again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission();

                } else {
                    // Permission Denied
                    Toast.makeText(this, "未获得存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Request codes other than this screen's own go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.layout_weixin, R.id.layout_friend, R.id.layout_qq, R.id.layout_qqzone})
    public void onViewClicked(View view) {

        // If permission is pending or denied, the tap is dropped; the check itself has already
        // started the request.
        if (!checkStoragePermission()) return;

        // A new ShareAction is built on each tap, so platform, media and callback never carry over
        // from an earlier tap.
        ShareAction shareAction = new ShareAction(this);
        switch (view.getId()) {
            case R.id.layout_weixin:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                if (productType == 0) {
                    shareAction.withMedia(webMedia);
                } else {
                    shareAction.withMedia(imageMedia);
                }
                shareAction.setCallback(shareListener);
                shareAction.share();
                break;
            case R.id.layout_friend:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (productType == 0) {
                    // This writes the content into the webMedia field's title, and the title stays
                    // there. For example, with Name "A" and Content "B", a QQ share made after a
                    // WEIXIN_CIRCLE share also carries title "B".
                    webMedia.setTitle(shareContent);
                    shareAction.withMedia(webMedia);
                } else {
                    shareAction.withMedia(imageMedia);
                }
                shareAction.setCallback(shareListener);
                shareAction.share();
                break;
            case R.id.layout_qq:
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                if (productType == 0) {
                    shareAction.withMedia(webMedia);
                } else {
                    shareAction.withMedia(imageMedia);
                }
                shareAction.setCallback(shareListener);
                shareAction.share();
                break;
            case R.id.layout_qqzone:
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                if (productType == 0) {
                    shareAction.withMedia(webMedia);
                } else {
                    shareAction.withMedia(imageMedia);
                }
                shareAction.setCallback(shareListener);
                shareAction.share();
                break;
        }
    }

    @Override
    public void initData() {
        // Pins the window to the bottom of the screen, so the panel opens as a bottom sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        Intent intent = getIntent();

        productType = intent.getIntExtra("prouct_type", 0);
        callbackType = intent.getIntExtra("type_callback", 0);
        imageUrl = intent.getStringExtra("Img");
        UMImage image = null;
        // With no "Img" extra, the thumbnail is the app's R.mipmap.icon_study; otherwise it is
        // loaded from that string.
        if (imageUrl == null) {
            image = new UMImage(this, R.mipmap.icon_study);
        } else {
            image = new UMImage(this, imageUrl);
        }
        if (productType == 0) {
            shareName = intent.getStringExtra("Name");
            shareContent = intent.getStringExtra("Content");
            shareUrl = intent.getStringExtra("url");
            // For example, with Name absent and Content "Hi", the link is shared with title " "
            // and description "Hi".
            if(TextUtils.isEmpty(shareName)){
                shareName = " ";
            }
            if(TextUtils.isEmpty(shareContent)){
                shareContent = " ";
            }
            // setupWebMedia reads the shareUrl, shareName and shareContent fields, so they must be
            // set before this call.
            setupWebMedia(image);
        } else if (productType == 2) {
            String filePath = intent.getStringExtra("filePath");
            UMImage image1 = new UMImage(this, filePath);
            // The SCALE compress style applies only to this thumbnail copy; the main image built
            // by loadUrlImage or loadFileImage keeps the default.
            image1.compressStyle = UMImage.CompressStyle.SCALE;
            // Type 2 passes filePath as a string, while the else branch below wraps it in a File.
            loadUrlImage(filePath, image1);
        } else {

            String filePath = intent.getStringExtra("filePath");
            UMImage image1 = new UMImage(this, new File(filePath));
            image1.compressStyle = UMImage.CompressStyle.SCALE;
            loadFileImage(filePath, image1);
        }

        //友盟分享回调
        shareListener = new UMShareListener() {

            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                //分享结果
                finish();
                // finish() only schedules closing, so this post still runs. Success posts 2, error
                // posts 3 and cancel posts 1.
                if (callbackType == 1) {
                    EventBus.getDefault().post(new ModeHolder(2));
                }
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

                // On error the screen stays open, so the user can pick another target.
                Toast.makeText(ShareActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
                if (callbackType == 1) {

                    EventBus.getDefault().post(new ModeHolder(3));
                }
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // On cancel the screen also stays open.
                Toast.makeText(ShareActivity.this, "取消成功", Toast.LENGTH_LONG).show();
                if (callbackType == 1) {
                    EventBus.getDefault().post(new ModeHolder(1));
                }
            }
        };
    }

    private void setupWebMedia(UMImage image) {
        // Builds the link card from shareUrl, with shareName as title, the image from initData as
        // thumbnail and shareContent as description.
        webMedia = new UMWeb(shareUrl);
        webMedia.setTitle(shareName);
        webMedia.setThumb(image);
        webMedia.setDescription(shareContent);
    }

    @Override
    public ContextRef createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * The main image is built from the path string, and the scaled copy made in initData becomes
     * its thumbnail.
     */
    public void loadUrlImage(String path, UMImage thumb) {
        imageMedia = new UMImage(this, path);
        imageMedia.setThumb(thumb);
    }

    /**
     * Same as loadUrlImage, except the main image is built from a File at the path.
     */
    public void loadFileImage(String path, UMImage thumb) {
        File fileImage = new File(path);
        imageMedia = new UMImage(this, fileImage);
        imageMedia.setThumb(thumb);
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        // Logs the close with an empty property map, then finishes; no ModeHolder event is posted
        // on this path.
        AnalyticsTracker.onEvent(this, new HashMap<>(), "分享页面关闭按钮", "share_page_close");
        finish();
    }
}
