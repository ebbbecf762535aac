/*
 * Sets a bitmap delivered by LocalImageLoader on whichever view in the adapter's grid carries the
 * loaded path as its tag. If the bitmap is null or no cell shows that path any more, it does
 * nothing, so a reused cell does not get an old image.
 */
package com.brinedor.privacyguard.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brinedor.privacyguard.picturehide.LocalImageLoader;

class SelectableImageCallback implements LocalImageLoader.ImageCallback {
        final SelectableImageAdapter adapter;
    
                SelectableImageCallback(SelectableImageAdapter adapter) {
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
