package app.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ttt.MyPermissionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a set of runtime permissions. checkPermissions requests the missing ones; the system's
 * answer comes back through handlePermissionsResult. A refusal shows why the permissions are needed
 * and asks again, or, when the system will not ask again, offers the app's settings page, which
 * returns through handleActivityResult with REQUEST_SETTINGS. Each of the three returns true once
 * every permission is granted. The dialogs may be supplied by the callback; null means the default
 * one built from the permissions' descriptions.
 */
public class PermissionManager {

    public static final int REQUEST_PERMISSIONS = 122;
    public static final int REQUEST_SETTINGS = 123;

    public interface Callback {
        List<MyPermissionBean> getPermissions();

        Dialog getSettingDialog();

        Dialog getRequestDialog();

        AlertDialog.Builder getSettingDialogBuilder();

        AlertDialog.Builder getRequestDialogBuilder();
    }

    public Activity activity;
    public Callback callback;

    public PermissionManager(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The permissions of the callback not granted yet. */
    public List<MyPermissionBean> getDenied() {
        List<MyPermissionBean> denied = new ArrayList<>();
        for (MyPermissionBean bean : callback.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, bean.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                denied.add(bean);
            }
        }
        return denied;
    }

    /** True when all are granted; otherwise the missing ones are requested. */
    public boolean checkPermissions() {
        List<MyPermissionBean> denied = getDenied();
        if (denied.isEmpty()) {
            return true;
        }
        request(denied);
        return false;
    }

    public void request(List<MyPermissionBean> denied) {
        String[] permissions = new String[denied.size()];
        for (int i = 0; i < denied.size(); i++) {
            permissions[i] = denied.get(i).getPermission();
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
    }

    /** The system's answer to the request; true when everything is granted now. */
    public boolean handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return false;
        }
        final List<MyPermissionBean> denied = getDenied();
        if (denied.isEmpty()) {
            return true;
        }
        boolean canAskAgain = false;
        for (MyPermissionBean bean : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, bean.getPermission())) {
                canAskAgain = true;
            }
        }
        if (canAskAgain) {
            showRequestDialog(denied);
        } else {
            showSettingDialog(denied);
        }
        return false;
    }

    /** Back from the app's settings page; true when everything is granted now, else asks again. */
    public boolean handleActivityResult(int requestCode) {
        if (requestCode != REQUEST_SETTINGS) {
            return false;
        }
        return checkPermissions();
    }

    public void showRequestDialog(final List<MyPermissionBean> denied) {
        Dialog dialog = callback.getRequestDialog();
        if (dialog == null) {
            AlertDialog.Builder builder = callback.getRequestDialogBuilder();
            if (builder == null) {
                builder = new AlertDialog.Builder(activity)
                        .setTitle(R.string.permission_title)
                        .setMessage(describe(denied))
                        .setPositiveButton(R.string.permission_allow, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                request(denied);
                            }
                        })
                        .setNegativeButton(R.string.permission_cancel, null);
            }
            builder.setCancelable(false);
            dialog = builder.create();
        }
        dialog.show();
    }

    public void showSettingDialog(List<MyPermissionBean> denied) {
        Dialog dialog = callback.getSettingDialog();
        if (dialog == null) {
            AlertDialog.Builder builder = callback.getSettingDialogBuilder();
            if (builder == null) {
                builder = new AlertDialog.Builder(activity)
                        .setTitle(R.string.permission_title)
                        .setMessage(activity.getString(R.string.permission_setting_message) + "\n" + describe(denied))
                        .setPositiveButton(R.string.permission_go_setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                openSettings();
                            }
                        })
                        .setNegativeButton(R.string.permission_cancel, null);
            }
            builder.setCancelable(false);
            dialog = builder.create();
        }
        dialog.show();
    }

    /** Opens this app's page in the system settings, returning with REQUEST_SETTINGS. */
    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_SETTINGS);
    }

    public String describe(List<MyPermissionBean> denied) {
        StringBuilder text = new StringBuilder();
        for (MyPermissionBean bean : denied) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(bean.getDescription());
        }
        return text.toString();
    }
}
