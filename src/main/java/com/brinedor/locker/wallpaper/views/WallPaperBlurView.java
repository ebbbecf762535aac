package com.brinedor.locker.wallpaper.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.wallpaper.WallpaperManager;

/**
 * Screen background showing the blurred wallpaper (WallpaperManager.getBlurBitmap: the blurred
 * copy of the chosen wallpaper, or the bundled one). It shows the new one as soon as a wallpaper
 * change has been blurred (WALLPAPER_BLUR_ACTION).
 */
public class WallPaperBlurView extends ImageView {
    private final BroadcastReceiver blurReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyBlur();
        }
    };

    public WallPaperBlurView(Context context) {
        this(context, null);
    }

    public WallPaperBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Reads the current blurred bitmap again; the receiver calls this on each blur broadcast, so
     * the view follows wallpaper changes.
     */
    public void applyBlur() {
        setImageBitmap(WallpaperManager.getBlurBitmap());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so a view off screen gets no broadcasts. This must stay
        // paired with the unregister in onDetachedFromWindow.
        getContext().registerReceiver(blurReceiver, new IntentFilter(PrefKeys.WALLPAPER_BLUR_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering a receiver that is not registered throws, so this relies on every detach
        // following an attach.
        getContext().unregisterReceiver(blurReceiver);
        super.onDetachedFromWindow();
    }
}
