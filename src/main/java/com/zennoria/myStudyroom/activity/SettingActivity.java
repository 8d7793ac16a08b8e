/*
 * Drives the settings screen: rows are bound with ButterKnife, the version, masked phone and
 * login-dependent exit button are filled, and each row tap goes through onViewClicked to a
 * SettingsPresenter call or a new activity. The presenter answers through the DownloadView
 * callbacks, which set labels, close the screen or open an UpdateDialog. Accepting that dialog
 * runs downloadApk, which stores the URL and downloader and may ask for storage permission,
 * resumed in onRequestPermissionsResult; onActivityResult checks the install-unknown-apps grant
 * before installing. An EventBus subscription, live between onCreate and onDestroy, refreshes the
 * masked phone.
 */
package com.zennoria.myStudyroom.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.downloadBean;

import app.live.SessionManager;
import app.dialog.UpdateDialog;
import app.model.NameHolder;
import app.presenter.SettingsPresenter;
import app.util.ApkDownloader;
import app.util.AppUtil;
import app.view.DownloadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity<DownloadView, SettingsPresenter> implements DownloadView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.rl_reset_pass)
    public RelativeLayout rlResetPass;
    @BindView(R.id.tv_reset_phone)
    public TextView tvResetPhone;
    @BindView(R.id.rl_reset_phone)
    public RelativeLayout rlResetPhone;
    @BindView(R.id.rl_check_version)
    public RelativeLayout rlCheckVersion;
    @BindView(R.id.rl_clear_cache)
    public RelativeLayout rlClearCache;
    @BindView(R.id.rl_about)
    public RelativeLayout rlAbout;
    @BindView(R.id.tv_cache_size)
    public TextView tvCacheSize;
    @BindView(R.id.tv_exit_login)
    public TextView tvExitLogin;
    @BindView(R.id.tv_contactus)
    public TextView tvContactus;
    @BindView(R.id.text_verson)
    public TextView textVerson;
    @BindView(R.id.tv_qq_value)
    public TextView tv_qq_value;
    /**
     * Created in showDownloadInfo and reused by the download, onRestart and install-permission
     * paths.
     */
    public UpdateDialog updateDialog;
    /**
     * Remembered by downloadApk so onRequestPermissionsResult can resume the same download after
     * the permission prompt returns.
     */
    public String apkUrl;
    /**
     * Static, so it is shared by every instance of this screen; onRestart only re-shows the update
     * dialog while it is false, and onActivityResult clears it before installing.
     */
    public static boolean isUpdating = false;


    /**
     * Built anew on each downloadApk call; onRequestPermissionsResult, onActivityResult and
     * getDownloader use it, so they rely on downloadApk having run first.
     */
    public ApkDownloader downloadUtil;


    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the bound fields are already set for
        // anything the base onCreate runs.
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it onUpdatePhone never receives events.
        EventBus.getDefault().register(this);
        toolbarTitle.setText(R.string.mine_setting);
        textVerson.setText("" + SessionManager.versionName);
        tvResetPhone.setText(AppUtil.maskPhoneNumber(SessionManager.phone));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.refreshCacheSize();
        presenter.loadAbout("contactus");

    }

    @Override
    public void initView() {
        super.initView();
        // TextUtils.isEmpty treats null and empty alike, so the exit-login button appears only
        // when a non-empty session token exists.
        if (TextUtils.isEmpty(SessionManager.token)) {
            tvExitLogin.setVisibility(View.GONE);
        } else {
            tvExitLogin.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.rl_reset_pass, R.id.rl_reset_phone, R.id.rl_check_version, R.id.rl_clear_cache
            , R.id.rl_about, R.id.tv_exit_login, R.id.rl_contactus, R.id.rl_privacy, R.id.rl_thrid_bind
            , R.id.rl_official_qq, R.id.rl_other})
    public void onViewClicked(View view) {
        // The password, third-party binding and phone rows open their screens only when
        // checkLoggedIn returns true; the other rows act without that check.
        switch (view.getId()) {
            case R.id.rl_about:
                presenter.showAboutDialog();
                break;
            case R.id.rl_reset_pass:
                if (presenter.checkLoggedIn()) {
                    startActivity(new Intent(this, ModifyPasswordActivity.class));
                }
                break;
            case R.id.rl_thrid_bind:
                if (presenter.checkLoggedIn()) {
                    openThirdBindActivity();
                }
                break;
            case R.id.rl_privacy:
                openPrivacyAgreement();
                break;
            case R.id.rl_official_qq:
                // The QQ value and contact text are read from their labels and trimmed before
                // being handed to the presenter.
                presenter.showQqGroupDialog(tv_qq_value.getText().toString().trim());
                break;
            case R.id.rl_other:
                presenter.openOtherSettings();
                break;
            case R.id.rl_reset_phone:
                if (presenter.checkLoggedIn()) {
                    startActivity(new Intent(this, ModifyPhoneActivity.class));
                }
                break;
            case R.id.rl_contactus:
                presenter.contactUs(tvContactus.getText().toString().trim());
                break;
            case R.id.rl_check_version:
                presenter.checkUpdate();
                break;
            case R.id.rl_clear_cache:
                presenter.showClearCacheDialog();
                break;
            case R.id.tv_exit_login:
                // A null passwordState, or one equal to "1", goes to the exit dialog; any other
                // value shows the password dialog instead and skips the exit dialog.
                String passwordState = SessionManager.passwordState;
                if (passwordState != null && !"1".equals(passwordState)) {
                    presenter.showPasswordDialog();
                    break;
                }
                presenter.showExitLoginDialog();
                break;
        }
    }

    /**
     * Opens AgreementActivity with a clausecode extra and clausetype 1.
     */
    private void openPrivacyAgreement() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("clausecode", "");
        intent.putExtra("clausetype", 1);
        startActivity(intent);
    }

    private void openThirdBindActivity() {
        startActivity(new Intent(this, ThridBindActivity.class));
    }
    //---------------------以下checkVersion用到------------------------------

    /**
     * 获取DownloadUtil对象
     */
    public static ApkDownloader getDownloader(SettingActivity activity) {
        // Lets the install-permission dialog's click handler reach this instance's downloader;
        // returns null until downloadApk has run.
        return activity.downloadUtil;
    }


    @Override
    public void showStart() {
        // Only hides the loading indicator.
        dismissLoading();
    }

    @Override
    public void showComplete() {
        // Closes this screen.
        finish();
    }

    @Override
    public void showDownloadError(String cachesize) {
        // Shows the given string as the cache size.
        tvCacheSize.setText(cachesize);
    }

    @Override
    public void showDownloadPath(String downloadPath) {
        // An empty or null value leaves the current contact text unchanged.
        if (!TextUtils.isEmpty(downloadPath)) {
            tvContactus.setText(downloadPath);
        }
    }

    @Override
    public void showDownloadInfo(downloadBean downlodeBean) {

        // Each call replaces updateDialog; the force-update value is passed as a string, and
        // accepting the dialog calls downloadApk with the URL it reports.
        updateDialog = new UpdateDialog(this, null, downlodeBean.getUpdateDescription(), null, downlodeBean.getApkUrl(), downlodeBean.getForceUpdate() + "");
        updateDialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(String url) {
                downloadApk(url);
            }
        });
        updateDialog.show();

    }

    /**
     * 下载APK文件
     *
     * @param url
     */
    public void downloadApk(String url) {
        apkUrl = url;
        downloadUtil = new ApkDownloader(SettingActivity.this);
        // Below Android 6 the download starts at once; from 6 on a missing write grant triggers a
        // runtime request with code 124 and the download waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
                return;
            }
        }

        downloadUtil.download(url, updateDialog);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124:
                // Code 124 matches downloadApk; an empty grantResults array, as when the prompt is
                // interrupted, counts as a denial and only a toast is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadUtil.download(apkUrl, updateDialog);
                } else {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 通过页面识别是否安装应用
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Re-shows the update dialog on return when the update flag is "1", no update is in
        // progress, the cached version differs from the running versionName, and a dialog exists
        // but is hidden.
        if (SessionManager.updateFlag.equals("1") && !isUpdating) {
            if (!ApkDownloader.getCachedVersion(this).equals(SessionManager.versionName)) {
                if (updateDialog != null && !updateDialog.isShowing()) {
                    updateDialog.show();
                }
            }
        }
    }

    /**
     * 安装程序
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the install-permission request is handled, and only on Android 8+, where installing
        // APKs needs the per-app unknown-sources grant; on older versions this branch does
        // nothing.
        if (requestCode == ApkDownloader.REQUEST_INSTALL_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    isUpdating = false;
                    downloadUtil.install();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("");
                    // Not cancelable, so the button is the only way out; it calls
                    // requestInstallPermission on the downloader again.
                    builder.setCancelable(false);

                    builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启应用权限，以允许安装来自此来源的应用");
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                getDownloader(SettingActivity.this).requestInstallPermission();
                            }

                        }
                    });
                    builder.show();
                }
            }

        }
    }

    //===========================修改绑定手机号时显示===================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePhone(NameHolder event) {
        // The event's contents are not used; the masked number is re-read from
        // SessionManager.phone.
        if (event != null) {
            tvResetPhone.setText(AppUtil.maskPhoneNumber(SessionManager.phone));
        }
    }
}
