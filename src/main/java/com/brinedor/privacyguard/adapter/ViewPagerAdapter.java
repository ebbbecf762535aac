/*
 * Pages through full-size images given as file paths, building one ImageView per page on demand.
 * instantiateItem wraps the view in a PhotoViewAttacher for zoom and pan, starts an asynchronous
 * load through Universal Image Loader, and adds the view to the container; destroyItem removes it
 * again.
 */
package com.brinedor.privacyguard.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.picturehide.DisplayOptions;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList<String> imagePaths; 
	
	private Context context;
	public ViewPagerAdapter(ArrayList<String> imagePaths, Context context, FragmentManager fragmentManager) {
		this.imagePaths = imagePaths;
        this.context = context;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// The view is built with the application context, not the context passed to the
		// constructor.
		ImageView imageView = new ImageView(PrivacyguardApplication.getAppContext());
		PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
        ImageLoader.getInstance().displayImage("file://" + imagePaths.get(position),
                imageView, DisplayOptions.exactOptions, new PagerImageLoadListener(this, mAttacher));
		container.addView(imageView);
		
		// The view itself is the page key, which is why isViewFromObject compares by identity.
		return imageView;
	}

	@Override
	public int getCount() {
		return imagePaths != null ? imagePaths.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

   @Override
    public int getItemPosition(Object object) {
       // Returning POSITION_NONE makes the pager discard and rebuild its pages after
       // notifyDataSetChanged, so changes to the path list always show.
       return POSITION_NONE;
   }

}
