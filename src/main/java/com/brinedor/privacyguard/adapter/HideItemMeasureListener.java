package com.brinedor.privacyguard.adapter;

import com.brinedor.privacyguard.picturehide.MyImageView;

/**
 * Stores a measured image view's width and height in the adapter's shared imageSize, the target
 * size used by later thumbnail requests.
 */
class HideItemMeasureListener implements MyImageView.OnMeasureListener {
            final HideItemAdapter adapter;

            HideItemMeasureListener(HideItemAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onMeasured(int width, int height) {
            	adapter.imageSize.set(width, height);
            }
        }
