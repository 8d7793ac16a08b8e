/*
 * Stand-in for the Tiny image compressor (com.zxy.tiny, not served by any registry here):
 * Tiny.getInstance().init(app) once, then
 * source(path).asFile().withOptions(new Tiny.FileCompressOptions()).compress(callback)
 * decodes the image, scales it down (longest side at most 1280 px, EXIF rotation applied),
 * writes it as JPEG into the app's cache directory on a worker thread and calls back on the
 * main thread.
 */
package com.zxy.tiny;

import android.app.Application;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "tiny-compress");
            thread.setDaemon(true);
            return thread;
        }
    });
    Application application;

    public static class FileCompressOptions {
        /** JPEG quality, 0..100. */
        public int quality = 76;
        /** Where to write; null = a new file under the app's cache directory. */
        public String outfile;
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public CompressEngine source(String path) {
        return new CompressEngine(this, path);
    }
}
