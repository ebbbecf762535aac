/*
 * Lists image folders in camera_hide_item rows, each showing the folder's top image, its name and
 * its image count as a bare number. A row reuses its holder from the view tag, is reset to a
 * placeholder, tags its image with the path and asks LocalImageLoader for a bitmap sized by the
 * shared imageSize, which HideItemMeasureListener keeps current. A bitmap that arrives later is
 * placed by HideItemImageCallback, which searches only the requesting row's image view.
 */
package com.brinedor.privacyguard.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.privacyguard.model.ImageBean;
import com.brinedor.privacyguard.picturehide.LocalImageLoader;
import com.brinedor.privacyguard.picturehide.MyImageView;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class HideItemAdapter extends BaseAdapter {
	private List<ImageBean> beans;
	protected LayoutInflater inflater;
	/**
	 * Shared by all rows and left at 0,0 until an image view reports its measured size.
	 */
	Point imageSize = new Point(0,0);
	public HideItemAdapter(Context context, List<ImageBean> beans) {
		this.beans = beans;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageBean bean = beans.get(position);
		String path = bean.getTopImagePath();
		HideItemHolder holder;
		if (convertView == null) {
			holder = new HideItemHolder();
			
			convertView = inflater.inflate(R.layout.camera_hide_item, null);
			holder.image = (MyImageView) convertView
					.findViewById(R.id.iv_newsitem_photo);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_newsitem_title);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_newsitem_time);
			
			holder.image.setOnMeasureListener(new HideItemMeasureListener(this));
			
			convertView.setTag(holder);
		} else {
			holder = (HideItemHolder) convertView.getTag();
			// Reset to the placeholder before rebinding so a reused row does not show the earlier
			// folder's picture.
			holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		
		holder.title.setText(bean.getFolderName());
		// The count goes into the view named time, as a plain number without parentheses.
		holder.time.setText(Integer.toString(bean.getImageCounts()));
		holder.image.setTag(path);
		// The callback receives this holder, so when the bitmap arrives it checks only this row's
		// image view for the matching path tag.
		Bitmap bitmap = LocalImageLoader.getInstance().loadImage(path, imageSize, new HideItemImageCallback(this, holder));
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		} else {
			holder.image
					.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		return convertView;
	}

	public static class HideItemHolder {
		public MyImageView image;
		public TextView title;
		public TextView time;
	}

}
