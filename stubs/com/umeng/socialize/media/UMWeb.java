/*
 * Stand-in for Umeng share (not served by any registry here): a web page to share (URL with
 * title, description and thumbnail).
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }
}
