package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (README): the host's part only. It starts the replacement server, points the
 * app at it (studyroom.baseUrl), lets Robolectric create the application from the manifest
 * (MyApplication), starts the manifest's launcher activity, runs the main looper, and prints the
 * texts on the screen and writes a PNG of it under target/. As the user it then taps 同意 on the
 * privacy dialog and, standing in for the system's permission dialog, grants what the app asks
 * for; each activity the app starts is started in turn and shown the same way.
 *
 * Not part of the test suite: its name is outside surefire's patterns and it runs only with
 * -Dlaunch=true (mvn -B test -Dtest=AppLauncher -Dlaunch=true).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private int shot;

    @Test
    public void launch() throws Exception {
        Assume.assumeTrue("run with -Dlaunch=true", Boolean.getBoolean("launch"));
        StubServer server = StubServer.start(Integer.getInteger("launch.port", 0));
        System.setProperty("studyroom.baseUrl", server.getBaseUrl());
        System.out.println("[launch] replacement server at " + server.getBaseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[launch] application " + app.getClass().getName() + " created from the manifest");
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            Activity activity = start(intent);
            show(activity);

            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && Boolean.parseBoolean(System.getProperty("launch.agree", "true"))) {
                View agree = dialog.findViewById(app.getResources().getIdentifier("ensure", "id", app.getPackageName()));
                System.out.println("[launch] tapping " + ((TextView) agree).getText());
                agree.performClick();
                idle(200);
                grantRequested(activity);
            }

            for (int i = 0; i < 5; i++) {
                Intent next = waitForStarted(activity);
                if (next == null) {
                    break;
                }
                activity = start(next);
                show(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** Stands in for the system's permission dialog: every permission the activity asked for is granted. */
    private void grantRequested(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        System.out.println("[launch] granting " + String.join(", ", request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(200);
    }

    private Activity start(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("[launch] starting " + name);
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1500);
        return activity;
    }

    private Intent waitForStarted(Activity activity) {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            idle(50);
        }
        return null;
    }

    /** Runs the main looper for about ms, letting replies from the server (on OkHttp's threads) arrive. */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Prints the texts on screen (the activity, then a dialog over it) and writes the PNG. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<View> layers = new ArrayList<>();
        layers.add(root);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && unwrap(d) == activity) {
                layers.add(d.getWindow().getDecorView());
            }
        }
        System.out.println("[launch] ==== screen " + (shot + 1) + ": " + activity.getClass().getSimpleName() + " ====");
        for (View layer : layers) {
            List<String> texts = new ArrayList<>();
            collectTexts(layer, texts);
            if (layer != root) {
                System.out.println("[launch] -- dialog --");
            }
            for (String t : texts) {
                System.out.println("[launch]   " + t);
            }
        }
        File png = new File("target", "launch-" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        writePng(layers, png);
        System.out.println("[launch] screen written to " + png.getPath());
    }

    private static Activity unwrap(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            Rect r = new Rect();
            if (text != null && text.toString().trim().length() > 0 && view.getGlobalVisibleRect(r)) {
                out.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity, then each dialog centred over it on a dimmed background. */
    private static void writePng(List<View> layers, File out) throws Exception {
        View root = layers.get(0);
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (int i = 1; i < layers.size(); i++) {
            View layer = layers.get(i);
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            canvas.translate((w - layer.getWidth()) / 2f, (h - layer.getHeight()) / 2f);
            layer.draw(canvas);
            canvas.restoreToCount(save);
        }
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
