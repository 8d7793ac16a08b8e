/*
 * Stand-in for the Tiny image compressor (com.zxy.tiny, not served by any registry here): the
 * compression of one image file into a JPEG file.
 */
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class FileCompressEngine {

    /** The longest side of the written image, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final Tiny mTiny;
    private final String mSource;
    private Tiny.FileCompressOptions mOptions;

    FileCompressEngine(Tiny tiny, String source) {
        mTiny = tiny;
        mSource = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        mOptions = options;
        return this;
    }

    public void compress(final FileCallback callback) {
        final Tiny.FileCompressOptions options = mOptions != null ? mOptions : new Tiny.FileCompressOptions();
        mTiny.executor.execute(new Runnable() {
            @Override
            public void run() {
                String outfile = null;
                Throwable error = null;
                try {
                    outfile = compressToFile(options);
                } catch (Throwable t) {
                    error = t;
                }
                final boolean success = error == null;
                final String result = outfile;
                final Throwable failure = error;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, result, failure);
                        }
                    });
                }
            }
        });
    }

    private String compressToFile(Tiny.FileCompressOptions options) throws IOException {
        if (mSource == null || !new File(mSource).isFile()) {
            throw new IOException("图片文件不存在: " + mSource);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mSource, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("无法解码图片: " + mSource);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(mSource, decode);
        if (bitmap == null) {
            throw new IOException("无法解码图片: " + mSource);
        }
        Matrix matrix = new Matrix();
        float longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            matrix.postScale(MAX_SIDE / longest, MAX_SIDE / longest);
        }
        int degrees = exifRotation(mSource);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        File out = outputFile(options);
        OutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream)) {
                throw new IOException("图片压缩失败: " + mSource);
            }
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private File outputFile(Tiny.FileCompressOptions options) throws IOException {
        if (options.outfile != null) {
            return new File(options.outfile);
        }
        Application application = mTiny.application;
        if (application == null) {
            throw new IllegalStateException("Tiny 未初始化: 先调用 Tiny.getInstance().init(application)");
        }
        File dir = new File(application.getCacheDir(), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + dir);
        }
        return new File(dir, "tiny-" + System.currentTimeMillis() + "-" + COUNTER.incrementAndGet() + ".jpg");
    }

    private static int exifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
