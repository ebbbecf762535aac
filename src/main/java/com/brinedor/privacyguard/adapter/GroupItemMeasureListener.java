/*
 * Copies a measured image view's width and height into the adapter's shared imageSize, which later
 * LocalImageLoader requests use as their target size.
 */
package com.brinedor.privacyguard.adapter;

import com.brinedor.privacyguard.picturehide.MyImageView;

class GroupItemMeasureListener implements MyImageView.OnMeasureListener {
            final GroupItemAdapter adapter;

            GroupItemMeasureListener(GroupItemAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onMeasured(int width, int height) {
            	adapter.imageSize.set(width, height);
            }
        }
