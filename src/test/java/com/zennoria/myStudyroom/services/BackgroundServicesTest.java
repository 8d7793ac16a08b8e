/*
 * Uses Robolectric to check three things: three service classes are declared in the manifest,
 * starting an upload sends the upload action and the created service posts a foreground
 * notification, and the float-window service, once created, shows its window and then hides it.
 */
package com.zennoria.myStudyroom.services;

import static com.zennoria.myStudyroom.TimerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zennoria.myStudyroom.floatWindowManager.FloatWindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.floating.FloatWindowController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    /**
     * The background services are declared; the upload service runs in the foreground
     * when started, and the float-window service shows and hides its window in turn.
     */
    @Test
    public void servicesAreDeclaredAndDoTheirWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        for (Class<?> service : new Class<?>[]{TimerService.class, FloatWindowService.class, UploadFilesIntentService.class}) {
            // getServiceInfo throws NameNotFoundException for an undeclared component, so a
            // missing declaration fails the test through the throws clause.
            assertNotNull(pm.getServiceInfo(new ComponentName(app, service), 0));
        }

        UploadFilesIntentService.startUpload(app, "/sdcard/log.txt");
        // Under Robolectric, startUpload only records the intent, so the intent is read back from
        // the shadow application and handed to buildService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadFilesIntentService.ACTION_UPLOAD_FILE, started.getAction());
        // Only create() runs here, not the start command, so the assertion holds only if the
        // notification is posted during creation.
        UploadFilesIntentService upload = Robolectric.buildService(UploadFilesIntentService.class, started).create().get();
        assertNotNull(shadowOf(upload).getLastForegroundNotification());

        ServiceController<FloatWindowService> floating = Robolectric.buildService(FloatWindowService.class).create();
        // The static isShowing is polled twice, in order: first the window must appear, then it
        // must go away with no further calls.
        waitFor(FloatWindowController::isShowing);
        waitFor(() -> !FloatWindowController.isShowing());
        floating.destroy();
    }
}
