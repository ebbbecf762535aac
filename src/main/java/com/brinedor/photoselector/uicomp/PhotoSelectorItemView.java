package com.brinedor.photoselector.uicomp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One photo of the picker grid: its thumbnail, and a check mark while it is picked.
 */
public class PhotoSelectorItemView extends FrameLayout {

	private final ImageView imageView;

	private final TextView checkView;

	private String photoUri;

	public PhotoSelectorItemView(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setBackgroundColor(Color.DKGRAY);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		checkView = new TextView(context);
		checkView.setText("\u2713");
		checkView.setTextColor(Color.WHITE);
		checkView.setBackgroundColor(0xFF3F7FBF);
		checkView.setGravity(Gravity.CENTER);
		addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setChecked(false);
	}

	public void setPhoto(String uri) {
		// The image loads only for a new uri, so rebinding the same photo while scrolling does not
		// fetch it again. A null uri throws.
		if (!uri.equals(photoUri)) {
			photoUri = uri;
			ImageLoader.getInstance().displayImage(uri, imageView);
		}
	}

	public String getPhoto() {
		return photoUri;
	}

	public void setChecked(boolean checked) {
		// INVISIBLE rather than GONE. isChecked reads this visibility back, so the picked state
		// lives in the view.
		checkView.setVisibility(checked ? VISIBLE : INVISIBLE);
	}

	public boolean isChecked() {
		return checkView.getVisibility() == VISIBLE;
	}
}
