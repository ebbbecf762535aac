/*
 * List adapter that shows each PasswordStyle as its icon, loaded asynchronously through Universal
 * Image Loader, and fills the cell at the selected position with the theme background color. Item
 * views are recycled through a holder kept in the view tag. Callers change the highlight with
 * setSelectedPosition and must refresh the list themselves for it to show.
 */
package com.brinedor.locker.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NumberStyleAdapter extends ArrayAdapter<PasswordStyle> {
	private LayoutInflater inflater;
	/**
	 * -1 means nothing is selected, since no list position equals it.
	 */
	private int selectedPosition = -1;

	public NumberStyleAdapter(Context context, List<PasswordStyle> objects) {
		super(context, R.layout.view_number_style_item, objects);

		this.inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StyleViewHolder viewHolder;
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.view_number_style_item, parent, false);

			viewHolder = new StyleViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.img_style);
		
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StyleViewHolder) convertView.getTag();
		}

		try {
			// A null or empty icon URL skips loading, leaving whatever image the recycled view
			// last showed.
			if (getItem(position).iconUrl != null && !getItem(position).iconUrl.equals("")) {
				ImageLoader.getInstance().displayImage(getItem(position).iconUrl, viewHolder.image, com.brinedor.locker.Utils.ImageOptions.getDisplayOptions(), null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both branches are needed because a recycled view may still carry the highlight of
		// another position.
		View contentView = convertView.findViewById(R.id.bg_selected);
		if (contentView != null) {
			if (position == selectedPosition)
				contentView.setBackgroundColor(getContext().getResources()
						.getColor(R.color.theme_bg_color));
			else
				contentView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	private static class StyleViewHolder {
		public ImageView image;
	}
}
