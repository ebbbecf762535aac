/*
 * Puts a bitmap from LocalImageLoader into the grid cell whose tag equals the loaded path. It does
 * nothing if the bitmap is null or no cell carries that path any more, for instance after the cell
 * was reused.
 */
package com.brinedor.privacyguard.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinedor.privacyguard.picturehide.LocalImageLoader;

class GroupItemImageCallback implements LocalImageLoader.ImageCallback {
        final GroupItemAdapter adapter;

        GroupItemImageCallback(GroupItemAdapter adapter) {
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
