package com.brinedor.locker.wallpaper.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid cell showing the thumbnail of one wallpaper. The thumbnail view has the id img_thumb, so
 * the list can size it.
 */
public class WallpaperItemView extends RelativeLayout {
    private ImageView thumbView;

    private WallpaperItem model;

    public WallpaperItemView(Context context) {
        super(context);
        this.init();
    }

    private void init() {
        thumbView = new ImageView(getContext());
        // The id stays fixed so the list can find and size the thumbnail. The view tag below is
        // keyed by a different id.
        thumbView.setId(R.id.img_thumb);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbView.setBackgroundColor(Color.DKGRAY);
        // With a wrapped height, the cell takes its height from the thumbnail until the list sizes
        // it.
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null model is stored, but the thumbnail is left alone and keeps showing the previous
     * image.
     */
    public void setModel(WallpaperItem model) {
        this.model = model;
        if (model != null) {
            // The URL last loaded is kept as a view tag, so a recycled view reloads only when its
            // URL changes.
            Object thumbUrlInView = thumbView.getTag(R.id.image_loader_url);
            // equals is called on the tag, so a null imageUrl does not throw; it reloads on every
            // call.
            if (thumbUrlInView == null || !thumbUrlInView.equals(model.imageUrl)) {
                thumbView.setTag(R.id.image_loader_url, model.imageUrl);
                ImageLoader.getInstance().displayImage(model.imageUrl, thumbView);
            }
        }
    }

    public WallpaperItem getModel() {
        return model;
    }
}
