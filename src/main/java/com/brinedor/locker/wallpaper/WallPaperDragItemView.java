/*
 * An item view that inflates its layout into itself and exposes the layout's ImageView through
 * getImgBg for callers to load an image into.
 */
package com.brinedor.locker.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mobilesafe8.xiaoyaorou.R;

public class WallPaperDragItemView extends FrameLayout {
	private ImageView imgBg;

	private Context context;
	
	public WallPaperDragItemView(Context context) {
		super(context);
		
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_wallpaper_drag_item, this,true);
		
		imgBg = (ImageView)findViewById(R.id.imageView1);
	
	
	}
	
	public ImageView getImgBg(){
		return this.imgBg;
	}

}
