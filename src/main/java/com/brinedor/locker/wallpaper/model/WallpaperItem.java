package com.brinedor.locker.wallpaper.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One wallpaper of a category list: {"fileName", "imageUrl", "chineseOnly"}. fileName is the URL
 * of the full image (also its key in the image cache), imageUrl the URL of its thumbnail.
 */
public class WallpaperItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String fileName;
    public String imageUrl;
    public boolean chineseOnly;

    /**
     * Null for an entry without an image.
     */
    public static WallpaperItem parse(JSONObject json) {
        // A missing or empty fileName gives null, so the entry is skipped.
        if (json == null || json.optString("fileName", "").length() == 0) {
            return null;
        }
        WallpaperItem item = new WallpaperItem();
        item.fileName = json.optString("fileName", "");
        // Without an imageUrl, the full image also serves as the thumbnail.
        item.imageUrl = json.optString("imageUrl", item.fileName);
        // Without the flag, the wallpaper is offered in every language.
        item.chineseOnly = json.optBoolean("chineseOnly", false);
        return item;
    }
}
