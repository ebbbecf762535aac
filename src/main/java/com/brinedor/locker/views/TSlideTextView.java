/*
 * Shows a slide image behind a shimmering text, both inflated from view_slide_text into this
 * frame. setShimmering starts a Shimmer animation on the text, and stopShimmer or detaching
 * cancels it. setSlideBitmap places a bitmap in the image view.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mobilesafe8.xiaoyaorou.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class TSlideTextView extends FrameLayout {

	private ImageView imageView;
	private ShimmerTextView shimmerText;
	private Shimmer shimmer;

	private Bitmap slideBitmap;

	public TSlideTextView(Context context) {
		super(context);

		initViews(context);

	}

	private void initViews(Context mContext) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the layout's views directly to this frame, so findViewById below
		// finds them.
		inflater.inflate(R.layout.view_slide_text, this, true);

		imageView = (ImageView) findViewById(R.id.imageview);
		shimmerText = (ShimmerTextView) findViewById(R.id.shimmer_text);
	}

	/**
	 * The Shimmer is created lazily and then reused; each call sets a 1500 ms duration and starts
	 * it on the text.
	 */
	public void setShimmering(boolean shimmering) {
		if (shimmer == null) {
			shimmer = new Shimmer();
		}

		shimmer.setDuration(1500L);

		shimmer.start(shimmerText);
	}

	public void stopShimmer() {

		if (shimmer != null && shimmerText != null) {
			shimmer.cancel();
			// Nulling the Shimmer makes the next setShimmering build a fresh one.
			shimmer = null;
		}
	}

	public ShimmerTextView getShimmerTextView() {
		return this.shimmerText;
	}

	public void setSlideBitmap(Bitmap bitmap) {
		// A null bitmap is ignored and leaves the current image.
		if (bitmap != null) {
			this.slideBitmap = bitmap;

			imageView.setImageBitmap(slideBitmap);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Exceptions during cleanup are swallowed so detaching does not fail.
		try {
			stopShimmer();

			if (slideBitmap != null && slideBitmap.isRecycled()) {

				imageView.setImageBitmap(null);

				slideBitmap.recycle();

				slideBitmap = null;
			}

		} catch (Exception e) {
		}

	}

}
