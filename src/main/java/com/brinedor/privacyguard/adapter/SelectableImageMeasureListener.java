/*
 * Writes a cell image's measured width and height into the adapter's imageSize, the one target
 * size that every later LocalImageLoader request from that adapter uses until another measurement
 * replaces it.
 */
package com.brinedor.privacyguard.adapter;

import com.brinedor.privacyguard.picturehide.MyImageView;

class SelectableImageMeasureListener implements MyImageView.OnMeasureListener {
                final SelectableImageAdapter adapter;
    
                SelectableImageMeasureListener(SelectableImageAdapter adapter) {
            	this.adapter = adapter;
                }             
                @Override
                public void onMeasured(int width, int height) {
                	adapter.imageSize.set(width, height);
                }
            }
