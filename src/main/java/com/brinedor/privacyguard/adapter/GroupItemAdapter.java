/*
 * Shows photo folders in a GridView, each cell with the folder's top image, its name and its image
 * count in parentheses. Thumbnails come from LocalImageLoader. A bitmap returned at once is shown
 * directly; otherwise a placeholder is shown and GroupItemImageCallback later finds the cell in
 * grid by its path tag. Every request uses the one shared imageSize point as the target size, and
 * GroupItemMeasureListener overwrites it whenever a cell's image view is measured.
 */
package com.brinedor.privacyguard.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brinedor.privacyguard.model.ImageBean;
import com.brinedor.privacyguard.picturehide.LocalImageLoader;
import com.brinedor.privacyguard.picturehide.MyImageView;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class GroupItemAdapter extends BaseAdapter {
	private List<ImageBean> beans;
	protected LayoutInflater inflater;
	/**
	 * Stays at 0,0 until the first cell is measured, and all cells share this one point.
	 */
	Point imageSize = new Point(0,0);
	GridView grid;
	public GroupItemAdapter(Context context, List<ImageBean> beans, GridView grid) {
		this.beans = beans;
		this.grid = grid;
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
		GroupItemHolder holder;
		if (convertView == null) {
			holder = new GroupItemHolder();
			
			convertView = inflater.inflate(R.layout.grid_group_item, null);
			holder.image = (MyImageView) convertView
					.findViewById(R.id.group_image1);
			holder.title = (TextView) convertView
					.findViewById(R.id.group_title);
			holder.count = (TextView) convertView
					.findViewById(R.id.group_count);

			holder.image.setOnMeasureListener(new GroupItemMeasureListener(this));
			
			convertView.setTag(holder);
		} else {
			holder = (GroupItemHolder) convertView.getTag();
			// A recycled cell is reset to the placeholder first so it does not briefly show the
			// previous folder's picture.
			holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		
		holder.title.setText(bean.getFolderName());
		// For example, a folder of 12 images shows (12).
		holder.count.setText("("+Integer.toString(bean.getImageCounts())+")");
		// The path tag is how the asynchronous callback finds this cell; overwriting it on reuse
		// means a late result for the old path no longer matches this view.
		holder.image.setTag(path);
		Bitmap bitmap = LocalImageLoader.getInstance().loadImage(path, imageSize, new GroupItemImageCallback(this));
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		} else {
			holder.image
					.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		return convertView;
	}

	public static class GroupItemHolder {
		public MyImageView image;
		public TextView title;
		public TextView count;
	}

}
