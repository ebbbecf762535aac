/*
 * Puts a loaded bitmap into the cell in the adapter's grid whose tag equals the path. Nothing
 * happens if the bitmap is null or that path is no longer on screen.
 */
package com.brinedor.privacyguard.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinedor.privacyguard.picturehide.LocalImageLoader;

class SystemGroupImageCallback implements LocalImageLoader.ImageCallback {
        final SystemGroupAdapter adapter;

        SystemGroupImageCallback(SystemGroupAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onImageLoaded(Bitmap bitmap, String path) {
            ImageView targetView =
                        (ImageView) adapter.grid.findViewWithTag(path);
            if (bitmap != null && targetView != null) {
                targetView.setImageBitmap(bitmap);
            }
        }
    }
