/*
 * Stand-in for Umeng share (not served by any registry here): what every shared media has.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String mTitle;
    protected String mDescription;
    protected UMImage mThumb;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
