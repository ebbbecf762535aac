/*
 * Builds a loading view by inflating the loadview layout into itself at construction and holding
 * the two image views it contains.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobilesafe8.xiaoyaorou.R;

public class LoadingView extends RelativeLayout {

	private ImageView bigImage;

	private ImageView smallImage;

	private Context context;

	public LoadingView(Context context) {
		super(context);
		this.context = context;	
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with attachToRoot true adds the inflated children directly under this
		// layout, so the findViewById calls below can find them.
		inflater.inflate(R.layout.loadview, this, true);
	
		bigImage = (ImageView)findViewById(R.id.big);
		smallImage = (ImageView)findViewById(R.id.small);
	}
}
