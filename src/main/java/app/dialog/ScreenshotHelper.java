/*
 * Shows a captured bitmap in a preview dialog and saves it to app-specific external storage. After
 * one second it closes the preview and posts the saved path to a handler. saveBitmapToAlbum,
 * separately, writes a bitmap as a JPEG into a folder on shared external storage and asks the
 * media scanner to index it. The context given to the constructor inflates the preview and shows
 * the toasts.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennoria.myStudyroom.R;

import app.util.BitmapUtils;

import picture.PhotoPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ScreenshotHelper {
    public Context context = null;

    public ScreenshotHelper(Context context){
        this.context = context;
    }

    public void showScreenshotDialog(final Context context, Bitmap bitmap, final Handler handler){
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this.context).create();
        View view = View.inflate(this.context, R.layout.show_cut_screen_layout, null);
        ImageView cutScreenImg = (ImageView) view.findViewById(R.id.show_cut_screen_img);
        cutScreenImg.setImageBitmap(bitmap);
        // Target file in the app's external files directory, named by PhotoPicker's generator with
        // an empty suffix.
        final String path = context.getExternalFilesDir(null).getPath() + File.separator + PhotoPicker.generateFileNameWithSuffix("");
        // The bitmap is written before the preview dialog is shown.
        BitmapUtils.saveBitmap(bitmap, path);
        dialog.setView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = window.getAttributes();

        // 80% of the display height; a 2000 px display gives 1600.
        attr.height = (int) ((double) d.getHeight() * 0.8);
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        dialog.show();

        // The Timer runs its task on its own background thread once, after 1000 ms. The task
        // closes the preview, stops the timer, and hands the path to the handler, which gets it on
        // the handler's own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                timer.cancel();
                Message message = new Message();
                // what=1 marks the message, and obj carries the saved file path.
                message.what=1;
                message.obj = path;
                handler.sendMessage(message);
            }
        },1000);
    }

    /**
     * 截屏保存到相册
     */
    public void saveBitmapToAlbum(Bitmap bitmap){
        FileOutputStream fOut = null;

        String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File path = new File(rootDir, "coinrise");
        if (!path.exists()) {
            path.mkdirs();
        }


        // The file name is the current local time to the second, so two saves within one second
        // target the same file.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String strDate = sdf.format(new Date(c.getTimeInMillis()));
        String fileName = strDate + ".jpg";
        File file = new File(path, fileName);
        try {
            fOut = new FileOutputStream(file);
            // Quality 100. A false return is turned into an IOException, so it ends in the failure
            // toast.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                throw new IOException("compress failed");
            }
            fOut.flush();
            // 把图片添加到媒体库中
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file.getPath()))));

            // 提示
            Toast.makeText(context,"图片已保存至相册",Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            // Failures are logged and reported with a failure toast instead of the success toast.
            e.printStackTrace();
            Toast.makeText(context,"图片保存失败",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context,"图片保存失败",Toast.LENGTH_SHORT).show();
        } finally {
            // The stream is closed on every path. A failure to close is only printed.
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
