package com.brinedor.privacyguard.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.privacyguard.picturehide.lib.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.e.a_2;

/**
 * Image load listener for pager pages. Only the completion callback does any work.
 */
class PagerImageLoadListener implements a_2 {
        final ViewPagerAdapter adapter;
		private final PhotoViewAttacher photoView;
    
        PagerImageLoadListener(ViewPagerAdapter adapter, PhotoViewAttacher attacher) {
        	this.adapter = adapter;
        	photoView = attacher;
        }
    
        @Override
        public void a(String imageUri, View view) {
        }
    
        @Override
        public void a(String imageUri, View view,
                    FailReason failReason) {
        }
    
        @Override
        public void a(String imageUri, View view,
                    Bitmap loadedImage) {
        	// Runs after the bitmap is set, so the zoom attacher re-reads the new drawable's size.
        	photoView.i();
        }
    
        @Override
        public void b(String imageUri, View view) {
        }
    }
