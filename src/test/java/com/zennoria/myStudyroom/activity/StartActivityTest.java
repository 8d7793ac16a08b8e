/*
 * Tests the launch page: the privacy dialog on a first run, the permission request that follows
 * agreement, and the detour through the app's settings page when permissions are refused. No stub
 * server is used; grants are set on the Robolectric application, and permission results are handed
 * to the page by calling onRequestPermissionsResult directly. Before that call
 * dropPermissionRequests empties the started-activity queues, because the permission request is
 * recorded there too and would sit ahead of the main screen's intent.
 */
package com.zennoria.myStudyroom.activity;

import static com.zennoria.myStudyroom.activity.AccountTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PrivacyDialog;
import app.permission.PermissionManager;
import app.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** A first run shows the privacy dialog; agreeing asks for the permissions, and once granted the main screen follows. */
    @Test
    public void firstRunShowsPrivacyDialogAndAgreeingReachesMain() throws Exception {
        // On a first run the privacy dialog shows as soon as the page is set up, and is read back
        // as the latest dialog.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.contentText.getText().toString().contains("《用户协议与隐私政策》"));

        // Agreeing leads to one permission request, with the manager's request code and five
        // permissions.
        dialog.confirmButton.performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionManager.REQUEST_PERMISSIONS, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);
        dropPermissionRequests(activity);
        // Grants are set on the application before the result arrives, so any recheck of the
        // permissions finds them granted.
        grant(request.requestedPermissions);
        // Every permission is reported granted; the page then starts the main screen and finishes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results(request, PackageManager.PERMISSION_GRANTED));

        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Declining the privacy terms closes the app. */
    @Test
    public void decliningPrivacyFinishes() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();

        // Refusing closes both the dialog and the page.
        dialog.refuseButton.performClick();

        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    /** Consent is kept only on agreeing: the next launch after a decline asks again, not for the permissions. */
    @Test
    public void decliningPrivacyAsksAgainOnNextLaunch() {
        // Only the decline of this first launch matters, so its page is not kept.
        Robolectric.buildActivity(StartActivity.class).setup();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).refuseButton.performClick();

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("privacy dialog shown again", dialog instanceof PrivacyDialog && dialog.isShowing());
        // No permission request on the second launch shows that refusing stored no consent.
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    /** Permissions refused for good: the settings page is offered (request 123); granted there, the start goes on. */
    @Test
    public void refusedPermissionsGoThroughSettingsAndBack() throws Exception {
        // With isWelcome already true, the launch skips the privacy dialog and asks for the
        // permissions at once.
        SpUtils.putIsEmptyBoolean(RuntimeEnvironment.getApplication(), "isWelcome", true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        dropPermissionRequests(activity);
        // With every permission denied the page shows an AlertDialog offering the settings page.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results(request, PackageManager.PERMISSION_DENIED));

        AlertDialog settingDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        settingDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work, so the settings intent has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(123, settings.requestCode);

        // Granting now stands for allowing the permissions in the settings page; the return is
        // RESULT_CANCELED, and the page checks again and goes on.
        grant(request.requestedPermissions);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // The settings intent is also in the plain started list and comes off first, so the next
        // one taken is the main screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The system's permission dialog is started as an activity too; it answers through onRequestPermissionsResult. */
    private static void dropPermissionRequests(Activity activity) {
        // The loop bodies are empty: each call removes one entry, so the loops run until both
        // queues are empty.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the permission request the system would show
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the same, in the list of started activities
        }
    }

    /**
     * Grants go on the application's shadow, which the permission checks read.
     */
    private static void grant(String[] permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
    }

    /**
     * One result code per requested permission, all the same value; a request with no permissions
     * gives an empty array.
     */
    private static int[] results(ShadowActivity.PermissionsRequest request, int result) {
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        return results;
    }
}
