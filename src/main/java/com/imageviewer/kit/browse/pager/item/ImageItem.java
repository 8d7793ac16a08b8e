package com.imageviewer.kit.browse.pager.item;

/**
 * One picture of the image browser: the address it is loaded from.
 */
public class ImageItem {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
