/*
 * Stand-in for the Tiny image compressor (com.zxy.tiny, not served by any registry here): the
 * source picked by Tiny.source(..), waiting for the kind of output.
 */
package com.zxy.tiny;

public class CompressEngine {

    private final Tiny mTiny;
    private final String mSource;

    CompressEngine(Tiny tiny, String source) {
        mTiny = tiny;
        mSource = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(mTiny, mSource);
    }
}
