/*
 * Splash screen that lets the user into MainActivity only after a one-time privacy agreement and a
 * runtime permission check. initData asks the presenter to openMain, then either shows
 * PrivacyDialog or goes straight to requestPermissions. Permissions can pass in three places: at
 * once, from the system prompt in onRequestPermissionsResult, or after the settings screen in
 * onActivityResult. Each of these runs saveDeviceId and then presenter.scheduleLoadData.
 * onProgressDone, the ProgressView callback, opens MainActivity and closes this screen.
 * permissionManager is created in requestPermissions, and both result callbacks do nothing while
 * it is still null.
 */
package com.zennoria.myStudyroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ttt.MyPermissionBean;

import androidx.appcompat.app.AlertDialog;

import app.dialog.PrivacyDialog;
import app.live.SessionManager;
import app.permission.PermissionManager;
import app.presenter.SplashPresenter;
import app.util.SpUtils;
import app.util.statusbar.StatusBarUtil;
import app.view.ProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity<ProgressView, SplashPresenter> implements ProgressView {


    /**
     * Read from the "isWelcome" preference in initData. In onProgressDone both branches open
     * MainActivity.
     */
    public boolean welcomed;
    /**
     * Built anew on each requestPermissions call and null until the privacy step is passed, so
     * result callbacks that arrive earlier are ignored.
     */
    public PermissionManager permissionManager;


    /**
     * Called only after the permission check succeeds, because getDeviceId needs READ_PHONE_STATE
     * from the requested list. A value already in SessionManager.deviceName is kept. Otherwise the
     * IMEI is tried, and if that throws, a 32-character hex string made from a random UUID with
     * its four hyphens removed is used. Either way the value is stored under "sp_username_device".
     */
    @SuppressLint("MissingPermission")
    private void saveDeviceId() {
        if (TextUtils.isEmpty(SessionManager.deviceName)) {
            try {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                SessionManager.deviceName = tm.getDeviceId();
                SpUtils.putLocationString(this, "sp_username_device", SessionManager.deviceName);
            } catch (Exception e) {
                String logStr = "==2==DeciceId" + SessionManager.deviceName;
                if (TextUtils.isEmpty(SessionManager.deviceName)) {
                    // 获取不到IMEI时，生成随机数作为设备标识
                    SessionManager.deviceName = UUID.randomUUID().toString().replaceAll("-", "");
                    logStr = "==2==DeciceId" + SessionManager.deviceName;
                    SpUtils.putLocationString(this, "sp_username_device", SessionManager.deviceName);

                } else {
                    // Reached only when getDeviceId gave a non-empty value but the first save
                    // threw, so the same value is written again.
                    SpUtils.putLocationString(this, "sp_username_device", SessionManager.deviceName);
                }

            }
        }
    }


    @Override
    public void onProgressDone() {
        if (welcomed) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setLightStatusBar(this, true);
    }


    /**
     * 申请所需权限
     */
    public void requestPermissions() {
        List<MyPermissionBean> permissionList = new ArrayList<>();
        permissionList.add(new MyPermissionBean(Manifest.permission.READ_EXTERNAL_STORAGE, getResources().getString(R.string.permission_read_external_storage)));
        permissionList.add(new MyPermissionBean(Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.permission_write_external_storage)));
        permissionList.add(new MyPermissionBean(Manifest.permission.RECORD_AUDIO, getResources().getString(R.string.permission_record_audio)));
        permissionList.add(new MyPermissionBean(Manifest.permission.CAMERA, getResources().getString(R.string.permission_camera)));
        permissionList.add(new MyPermissionBean(Manifest.permission.READ_PHONE_STATE, getResources().getString(R.string.permission_read_phone_state)));


        // All four dialog hooks return null, so this callback supplies only the list of five
        // permissions.
        permissionManager = new PermissionManager(this, new PermissionManager.Callback() {
            @Override
            public List<MyPermissionBean> getPermissions() {
                return permissionList;
            }

            @Override
            public Dialog getSettingDialog() {
                return null;
            }

            @Override
            public Dialog getRequestDialog() {
                return null;
            }

            @Override
            public AlertDialog.Builder getSettingDialogBuilder() {
                return null;
            }

            @Override
            public AlertDialog.Builder getRequestDialogBuilder() {
                return null;
            }
        });
        // When this returns false, loading waits until onRequestPermissionsResult or
        // onActivityResult reports success.
        boolean passed = permissionManager.checkPermissions();
        if (passed) {
            saveDeviceId();
            presenter.scheduleLoadData();
        }
    }

    /**
     * 跳转到通知设置页面
     */
    public void openNotificationSettings() {
        Intent intent;
        // Chooses the notification-settings intent by API level. 26 and up pass the package
        // through EXTRA_APP_PACKAGE, 21 to 25 use the "app_package" and "app_uid" extras, and 19
        // opens the app details page. Below 19 no intent is sent and the method returns without
        // effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //android 8.0引导
            intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //android 5.0-7.0
            intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
            //android 4.4
            intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the permission settings screen is handled here; other request codes
        // go only to the superclass call above.
        if (requestCode == PermissionManager.REQUEST_SETTINGS) {
            if (permissionManager != null && permissionManager.handleActivityResult(requestCode)) {
                saveDeviceId();
                presenter.scheduleLoadData();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place for the base class's setup.
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);
        // If the launcher starts this activity again on top of a task that already exists, it is
        // finished at once, so the splash flow does not repeat. All three must hold: not the task
        // root, action MAIN, and category LAUNCHER.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (action != null && mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same continuation as in requestPermissions, taken when the manager reports success for
        // this permission result.
        if (permissionManager != null && permissionManager.handlePermissionsResult(StartActivity.this, requestCode, permissions, grantResults)) {
            saveDeviceId();
            presenter.scheduleLoadData();
        }
    }

    /**
     * The flag is written only when the user agrees. After a cancel, the next launch shows the
     * dialog again.
     */
    @Override
    public void initData() {
        super.initData();
        presenter.openMain();

        welcomed = SpUtils.getIsEmptyBoolean(this, "isWelcome");
        if (!welcomed) {
            PrivacyDialog privacyDialog = new PrivacyDialog(StartActivity.this);
            privacyDialog.setListener(new PrivacyDialog.PrivacyListener() {
                @Override
                public void onAgree() {
                    SpUtils.putIsEmptyBoolean(StartActivity.this, "isWelcome", true);
                    // Permissions are asked for only after agreement, so saveDeviceId and loading
                    // never run before the user accepts.
                    requestPermissions();
                }

                @Override
                public void cancel() {
                    // Cancel closes the splash without asking for any permission.
                    finish();
                }
            });
            privacyDialog.show();
        } else {
            requestPermissions();
        }

    }


    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

}
