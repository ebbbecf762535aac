package com.brinedor.locker.wallpaper.model;

import java.io.Serializable;

/**
 * A page of the full-screen image pager: the full image's URL and its thumbnail's.
 */
public class WallpaperImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String thumbUrl;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * The URL the pager page loads. Null until setUrl is called.
     */
    public String getUrl() {
        return url;
    }
}
