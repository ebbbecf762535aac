/*
 * Grid item handler that tells the activity which style was picked, clears all highlights, then
 * gives the tapped cell a red border and records its position in the adapter.
 */
package com.brinedor.locker.custom;

import android.view.View;
import android.widget.AdapterView;

import com.mobilesafe8.xiaoyaorou.R;

class CustomPasswordGridClickListener implements
		AdapterView.OnItemClickListener {
	final CustomPasswordActivity activity;

	CustomPasswordGridClickListener(CustomPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectStyle(position);
		// Clearing must come before the new border, or the tapped cell would lose its highlight.
		activity.clearSelectedBackgrounds();
		View contentView = view.findViewById(R.id.bg_selected);
		if (contentView != null) {
			contentView.setBackgroundResource(R.drawable.bg_red_boder);
		}

		activity.styleAdapter.setSelectedPosition(position);
	}
}
