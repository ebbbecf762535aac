/*
 * Shows one picture as a pager page. It inflates the item layout and creates an ImageView with a
 * PhotoViewAttacher for zoom and pan. It loads the file at path through ImageLoader with
 * DisplayOptions.exactOptions and appends the view to the inflated layout.
 */
package com.brinedor.privacyguard.picturehide;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.adapter.PagerImageLoadListener;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoHideDetailsFragment extends Fragment {
	private String path;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.activity_image_message_item, container, false);
		context = getActivity();

		// Logs the file path and the external storage root for comparing the two.
		Log.i("kxl", "path:::" + path);
		Log.i("kxl", "Environment:::"
				+ Environment.getExternalStorageDirectory().getAbsolutePath());

		// The image view is created from the application context rather than the hosting activity.
		ImageView photoView = new ImageView(PrivacyguardApplication
				.getAppContext());
		PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
		ImageLoader.getInstance().displayImage("file://" + path, photoView,
				DisplayOptions.exactOptions,
				new PagerImageLoadListener(null, attacher));

		view.addView(photoView);
		return view;
	}
}
