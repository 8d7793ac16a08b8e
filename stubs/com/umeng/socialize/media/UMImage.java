/*
 * Stand-in for Umeng share (not served by any registry here): an image to share, from a
 * drawable resource, a URL or a file.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    private final Object mSource;

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, File file) {
        mSource = file;
    }
}
