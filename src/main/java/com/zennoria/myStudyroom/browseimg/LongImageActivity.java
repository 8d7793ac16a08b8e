/*
 * Shows a single, possibly very tall image from a URL. start() passes the URL under the "clockurl"
 * extra. onCreate loads it with Glide as a Bitmap and hands it to a LargeImageView, and a tap on
 * that view closes the activity with no transition animation.
 */
package com.zennoria.myStudyroom.browseimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.shizhefei.view.largeimage.LargeImageView;
import com.zennoria.myStudyroom.R;

public class LongImageActivity extends Activity {

    public LargeImageView imageView;

    public String defaultUrl = "http://api.host.example//webpage/auto/punchTheClock/IMG_20200710_193006469.jpg";

    public String clockUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the content draw under a translucent status bar on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.activity_long_image);

        imageView = (LargeImageView) findViewById(R.id.large_image);
        // Keeps the view enabled so it receives the tap that closes the activity.
        imageView.setEnabled(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                LongImageActivity.this.overridePendingTransition(0,0);
            }
        });

        // The key must match the one start() writes.
        String tagUrl = getIntent().getStringExtra("clockurl");

        // Glide decodes the image asynchronously; the view stays empty until onResourceReady
        // delivers the bitmap.
        Glide.with(this).load(tagUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> transition) {
                displayBitmap(bmp);
            }
        });

    }

    private void displayBitmap(final Bitmap bmp) {
        imageView.setImage(bmp);
    }

    /**
     * context is cast to Activity to suppress the opening transition, so callers must pass an
     * Activity.
     */
    public static void start(Context context,String clockurl){
        Intent intent = new Intent(context,LongImageActivity.class);
        intent.putExtra("clockurl",clockurl);
        context.startActivity(intent);

        ((Activity)context).overridePendingTransition(0,0);
    }
}
