/*
 * Stores a measured image view's width and height in the adapter's imageSize, the thumbnail target
 * size passed on every later load request.
 */
package com.brinedor.privacyguard.adapter;

import com.brinedor.privacyguard.picturehide.MyImageView;

class SystemGroupMeasureListener implements MyImageView.OnMeasureListener {
            final SystemGroupAdapter adapter;

            SystemGroupMeasureListener(SystemGroupAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onMeasured(int width, int height) {
            	adapter.imageSize.set(width, height);
            }
        }
