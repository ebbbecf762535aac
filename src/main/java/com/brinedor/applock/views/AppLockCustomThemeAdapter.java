package com.brinedor.applock.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.comlib.TCommUtil;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the custom themes. Like AppLockThemePatternAdapter, each list row holds two themes side by side.
 */
public class AppLockCustomThemeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each entry is one list row of up to COLUMN_COUNT themes.
	 */
	private List<ArrayList<AppLockCustomThemeInfo>> rows = new ArrayList<ArrayList<AppLockCustomThemeInfo>>();
	OnThemeItemClickListener itemListener;

	/**
	 * One listener serves every item view. It forwards to itemListener, which may be set after the
	 * rows exist.
	 */
	private AppLockCustomThemeItemView.ItemListener innerListener = new AppLockCustomThemeItemView.ItemListener() {
		@Override
		public void onItemClick(AppLockCustomThemeInfo info, View view) {
			if (itemListener != null) {
				itemListener.onItemClick(info, view);
			}
		}
	};

	public AppLockCustomThemeAdapter(Context context, ArrayList<AppLockCustomThemeInfo> items) {
		this.context = context;
		buildRows(items);
	}

	public void setItemListener(OnThemeItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	private void buildRows(ArrayList<AppLockCustomThemeInfo> items) {
		rows.clear();
		if (items == null) {
			return;
		}
		// 5 themes give the rows [0,1], [2,3] and [4].
		for (int i = 0; i < items.size(); i += COLUMN_COUNT) {
			ArrayList<AppLockCustomThemeInfo> columns = new ArrayList<AppLockCustomThemeInfo>(COLUMN_COUNT);
			for (int j = i; j < i + COLUMN_COUNT && j < items.size(); j++) {
				// Null themes are skipped, so any row may hold fewer than COLUMN_COUNT themes. A
				// row is still added when all of its themes are null.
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
		if (convertView == null) {
			// A new row gets COLUMN_COUNT item views. A recycled row already has them.
			convertView = createRow();
		}
		FrameLayout row = (FrameLayout) convertView;
		List<AppLockCustomThemeInfo> items = rows.get(position);
		for (int i = 0; i < COLUMN_COUNT; i++) {
			AppLockCustomThemeItemView itemView = (AppLockCustomThemeItemView) row.getChildAt(i);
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
			AppLockCustomThemeItemView itemView = new AppLockCustomThemeItemView(context);
			itemView.setItemLisener(innerListener);
			row.addView(itemView, i);
			// addView has given the child FrameLayout params, so the cast holds.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemView.getLayoutParams();
			params.width = (int) itemWidth;
			// Column i starts after i+1 gaps and i items: at 30 px, then at 30 + 30 + 495 = 555
			// px.
			params.setMargins((int) ((i + 1) * middle + i * itemWidth), (int) middle, 0, 0);
			itemView.setLayoutParams(params);
			ImageView thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
			RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) thumb.getLayoutParams();
			tParams.width = (int) itemWidth;
			// A 495 px width gives a height of 495 * 16 / 9 = 880 px.
			tParams.height = (int) (itemWidth * 16.0F / 9.0F);
			thumb.setLayoutParams(tParams);
		}
		return row;
	}

	public interface OnThemeItemClickListener {
		void onItemClick(AppLockCustomThemeInfo info, View view);
	}

	/**
	 * The 3 gaps in createRow equal COLUMN_COUNT + 1, so the two go together.
	 */
	public final static int COLUMN_COUNT = 2;
}
