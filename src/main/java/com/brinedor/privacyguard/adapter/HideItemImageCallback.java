/*
 * Places a loaded bitmap in the row it was requested for. View.findViewWithTag also matches the
 * view itself, so the bitmap is set only while this holder's image still carries the requested
 * path and the bitmap is not null.
 */
package com.brinedor.privacyguard.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinedor.privacyguard.picturehide.LocalImageLoader;

class HideItemImageCallback implements LocalImageLoader.ImageCallback {
        final HideItemAdapter adapter;
        private final HideItemAdapter.HideItemHolder holder;

        HideItemImageCallback(HideItemAdapter adapter, HideItemAdapter.HideItemHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onImageLoaded(Bitmap bitmap, String path) {
            ImageView targetView =
                        (ImageView)holder.image.findViewWithTag(path);
            if (bitmap != null && targetView != null) {
                targetView.setImageBitmap(bitmap);
            }
        }
    }
