/*
 * Stand-in for the Tiny image compressor (com.zxy.tiny, not served by any registry here): the
 * answer of a file compression, delivered on the main thread.
 */
package com.zxy.tiny.callback;

public interface FileCallback {

    /**
     * @param isSuccess whether the compressed file was written
     * @param outfile   path of the compressed file (null on failure)
     * @param t         the failure (null on success)
     */
    void callback(boolean isSuccess, String outfile, Throwable t);
}
