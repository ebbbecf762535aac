package com.brinedor.applock.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.comlib.TCommUtil;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the number themes. Like AppLockThemePatternAdapter, each list row holds two themes side by side.
 */
public class AppLockNumThemeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each entry is one list row of up to COLUMN_COUNT themes.
	 */
	private List<ArrayList<AppLockNumThemeInfo>> rows = new ArrayList<ArrayList<AppLockNumThemeInfo>>();
	OnNumThemeItemClickListener itemListener;

	/**
	 * One listener serves every item view. It forwards to itemListener, which may be set after the
	 * rows exist.
	 */
	private AppLockThemeItemView.ItemClickListener innerListener = new AppLockThemeItemView.ItemClickListener() {
		@Override
		public void onItemClick(AppLockNumThemeInfo info, View view) {
			if (itemListener != null) {
				itemListener.onItemClick(info, view);
			}
		}
	};

	public AppLockNumThemeAdapter(Context context, ArrayList<AppLockNumThemeInfo> items) {
		this.context = context;
		buildRows(items);
	}

	public void setItemListener(OnNumThemeItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * Replaces the themes and redraws the list.
	 */
	public void setThemes(ArrayList<AppLockNumThemeInfo> items) {
		// The rows are rebuilt before the notify, so the list reads the new count.
		buildRows(items);
		notifyDataSetChanged();
	}

	private void buildRows(ArrayList<AppLockNumThemeInfo> items) {
		rows.clear();
		if (items == null) {
			return;
		}
		// 5 themes give the rows [0,1], [2,3] and [4].
		for (int i = 0; i < items.size(); i += COLUMN_COUNT) {
			ArrayList<AppLockNumThemeInfo> columns = new ArrayList<AppLockNumThemeInfo>(COLUMN_COUNT);
			for (int j = i; j < i + COLUMN_COUNT && j < items.size(); j++) {
				// Null themes are skipped, so a row may be shorter than COLUMN_COUNT or even
				// empty. It is still added.
				if (items.get(j) != null) {
					columns.add(items.get(j));
				}
			}
			rows.add(columns);
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets COLUMN_COUNT item views. A recycled row already has them.
		if (convertView == null) {
			convertView = createRow();
		}
		FrameLayout row = (FrameLayout) convertView;
		List<AppLockNumThemeInfo> items = rows.get(position);
		for (int i = 0; i < COLUMN_COUNT; i++) {
			AppLockThemeItemView itemView = (AppLockThemeItemView) row.getChildAt(i);
			// INVISIBLE keeps the empty slot's space and hides a theme left over in a recycled
			// row.
			itemView.setVisibility(i < items.size() ? View.VISIBLE : View.INVISIBLE);
			if (i < items.size()) {
				itemView.setModel(items.get(i));
			}
		}
		return convertView;
	}

	// Two items with three 10dp gaps across the screen, thumbnails at 9:16.
	private View createRow() {
		FrameLayout row = new FrameLayout(context);
		float middle = TCommUtil.dip2px(context, 10.0F);
		// With 30 px gaps, a screen 1080 px wide gives items of (1080 - 90) / 2 = 495 px.
		float itemWidth = (context.getResources().getDisplayMetrics().widthPixels - 3 * middle) / COLUMN_COUNT;
		for (int i = 0; i < COLUMN_COUNT; i++) {
			AppLockThemeItemView itemView = new AppLockThemeItemView(context);
			itemView.setItemLisener(innerListener);
			row.addView(itemView, i);
			// addView has given the child FrameLayout params, so the cast holds.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemView.getLayoutParams();
			params.width = (int) itemWidth;
			// Column i starts after i+1 gaps and i items: at 30 px, then at 555 px.
			params.setMargins((int) ((i + 1) * middle + i * itemWidth), (int) middle, 0, 0);
			itemView.setLayoutParams(params);
			ImageView thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
			RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) thumb.getLayoutParams();
			tParams.width = (int) itemWidth;
			// 16:9 portrait thumbnails: 495 px wide gives 880 px high.
			tParams.height = (int) (itemWidth * 16.0F / 9.0F);
			thumb.setLayoutParams(tParams);
		}
		return row;
	}

	public interface OnNumThemeItemClickListener {
		void onItemClick(AppLockNumThemeInfo info, View view);
	}

	/**
	 * The 3 gaps in createRow equal COLUMN_COUNT + 1, so the two go together.
	 */
	public final static int COLUMN_COUNT = 2;
}
