/*
 * Listens to the Universal Image Loader request that ViewPagerAdapter makes for one page. Of the
 * four callbacks, only completion does anything; start, failure and cancellation are left empty.
 */
package com.brinedor.privacyguard.adapter;

import android.graphics.Bitmap;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PagerImageLoadListener implements ImageLoadingListener {
        final ViewPagerAdapter adapter;
		private final PhotoViewAttacher photoView;
    
        public PagerImageLoadListener(ViewPagerAdapter adapter, PhotoViewAttacher attacher) {
        	this.adapter = adapter;
        	photoView = attacher;
        }
    
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }
    
        @Override
        public void onLoadingFailed(String imageUri, View view,
                    FailReason failReason) {
        }
    
        @Override
        public void onLoadingComplete(String imageUri, View view,
                    Bitmap loadedImage) {
        	// Tells the PhotoViewAttacher to recompute its scaling now that the ImageView holds
        	// the loaded bitmap, so zoom and pan fit the image's real size.
        	photoView.update();
        }
    
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }
