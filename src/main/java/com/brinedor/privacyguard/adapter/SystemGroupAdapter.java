/*
 * Shows system photo folders in a GridView, each cell with the folder's top image, its name and
 * its image count in parentheses. getView reuses cells through SystemGroupHolder, tags each image
 * with its path, and asks LocalImageLoader for a bitmap at the shared imageSize, which
 * SystemGroupMeasureListener keeps current. If no bitmap comes back at once, a placeholder is
 * shown until SystemGroupImageCallback finds the cell by its tag and fills it.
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

public class SystemGroupAdapter extends BaseAdapter {
	private List<ImageBean> beans;
	protected LayoutInflater inflater;
	/**
	 * One point shared by all cells, left at 0,0 until an image view is measured.
	 */
	Point imageSize = new Point(0,0);
	GridView grid;
	public SystemGroupAdapter(Context context, List<ImageBean> beans, GridView grid) {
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
		SystemGroupHolder holder;
		if (convertView == null) {
			holder = new SystemGroupHolder();
			
			convertView = inflater.inflate(R.layout.grid_system_group_item, null);
			holder.image = (MyImageView) convertView
					.findViewById(R.id.group_image2);
			holder.title = (TextView) convertView
					.findViewById(R.id.group_title1);
			holder.count = (TextView) convertView
					.findViewById(R.id.group_count1);

			holder.image.setOnMeasureListener(new SystemGroupMeasureListener(this));
			
			convertView.setTag(holder);
		} else {
			holder = (SystemGroupHolder) convertView.getTag();
			// Reset to the placeholder so a recycled cell does not keep the previous folder's
			// image while the new one loads.
			holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		
		holder.title.setText(bean.getFolderName());
		// For example, a folder of 7 images shows (7).
		holder.count.setText("("+Integer.toString(bean.getImageCounts())+")");
		// Overwriting the tag on reuse means a late bitmap for the old path no longer finds this
		// cell.
		holder.image.setTag(path);
		Bitmap bitmap = LocalImageLoader.getInstance().loadImage(path, imageSize, new SystemGroupImageCallback(this));
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		} else {
			holder.image
					.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		return convertView;
	}

	public static class SystemGroupHolder {
		public MyImageView image;
		public TextView title;
		public TextView count;
	}

}
