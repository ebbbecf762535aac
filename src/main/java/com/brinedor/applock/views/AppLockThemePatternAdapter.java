/*
 * Groups a flat list of pattern themes into rows of COLUMN_COUNT entries so a list view can show
 * them as a two-wide grid. The constructor and updateItems both rebuild the rows through
 * buildRows. getView recycles row views through PairViewHolder, building new ones with createRow
 * and filling them with bindRow. Every item view reports clicks to one shared
 * ThemeItemClickForwarder, which passes them to whatever OnThemeClickListener is set at that
 * moment, so the listener may be set before or after rows exist.
 */
package com.brinedor.applock.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.comlib.TCommUtil;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class AppLockThemePatternAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;
	/**
	 * Each inner list holds the themes shown in one grid row, at most COLUMN_COUNT of them.
	 */
	private List<ArrayList<AppLockPatternThemeInfo>> rows;
	OnThemeClickListener itemClickListener;

	/**
	 * One forwarder is shared by every item view and reads itemClickListener on each click.
	 */
	private AppLockThemePatternItemView.ItemSelectListener innerClickListener = new ThemeItemClickForwarder(this);

	/**
	 * 设置主题点击监听
	 */
	public void setItemClickListener(OnThemeClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public AppLockThemePatternAdapter(Context context, ArrayList<AppLockPatternThemeInfo> items) {
		this.context = context;
		this.rows = new ArrayList<ArrayList<AppLockPatternThemeInfo>>();
		this.inflater = LayoutInflater.from(this.context);

		this.buildRows(items);
	}

	// 将主题包数据转成行数据
	private void buildRows(ArrayList<AppLockPatternThemeInfo> items) {
		if (rows != null) {
			rows.clear();
		}

		if (items == null || items.size() <= 0) {
			return;
		}
		// Example: 5 themes give ceil(5 / 2.0) = 3 rows, and the last row holds only the fifth
		// theme.
		int rowCount = (int) Math.ceil((float) items.size() / AppLockThemePatternAdapter.COLUMN_COUNT);
		for (int i = 0; i < rowCount; i++) {
			ArrayList<AppLockPatternThemeInfo> columns = new ArrayList<AppLockPatternThemeInfo>(AppLockThemePatternAdapter.COLUMN_COUNT);
			for (int j = 0; j < AppLockThemePatternAdapter.COLUMN_COUNT; j++) {
				int next = i * AppLockThemePatternAdapter.COLUMN_COUNT + j;
				if (next < items.size()) {
					AppLockPatternThemeInfo item = items.get(next);
					// A null theme is skipped instead of pulling the next one forward, so its row
					// ends up shorter and bindRow hides the empty slot.
					if (item != null) {
						columns.add(item);
					}
				} else break;
			}

			rows.add(columns);
		}
	}

	@Override
	public int getCount() {
		return this.rows != null ? this.rows.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns a whole row list, not a single theme; getView casts it back to a list.
		return this.rows != null ? this.rows.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		List<AppLockPatternThemeInfo> items = (List<AppLockPatternThemeInfo>) this.getItem(position);

		PairViewHolder holder = null;
		// Recycled rows keep their holder in the view tag, so item views are built only once per
		// row view.
		if (convertView == null) {
			holder = new PairViewHolder();
			convertView = this.createRow(holder);
			convertView.setTag(holder);
		} else {
			holder = (PairViewHolder) convertView.getTag();
		}

		if (items != null) {
			this.bindRow(holder, items);
		}

		return convertView;
	}

	public void updateItems(ArrayList<AppLockPatternThemeInfo> items) {
		this.buildRows(items);

		this.notifyDataSetChanged();
	}

	/**
	 * Create a row view holding two item views
	 */
	private View createRow(PairViewHolder holder) {
		FrameLayout row = new FrameLayout(this.context);

		AppLockThemePatternItemView itemView1 = new AppLockThemePatternItemView(this.context);
		AppLockThemePatternItemView itemView2 = new AppLockThemePatternItemView(this.context);
		itemView1.setItemLisener(innerClickListener);
		itemView2.setItemLisener(innerClickListener);

		holder.leftView = itemView1;
		holder.rightView = itemView2;

		// Children go in at indexes 0 and 1, which the loop below reads back with getChildAt to
		// place them.
		row.addView(itemView1, 0);
		row.addView(itemView2, 1);

		float left = TCommUtil.dip2px(context, 0.0F);
		float scrWidth = context.getResources().getDisplayMetrics().widthPixels;
		float middle = TCommUtil.dip2px(context, 10.0F);
		// The screen width minus three gaps of middle (before, between and after the items) is
		// split between the columns; with a 1080 px screen and a 30 px gap, each item is (1080 - 0
		// - 90) / 2 = 495 px wide.
		float itemWidth = (scrWidth - 2 * left - 3 * middle) / AppLockThemePatternAdapter.COLUMN_COUNT;
		// Thumbnails keep a 9:16 portrait shape, so 495 px wide gives 880 px tall.
		float itemheight = itemWidth * (16.0F / 9.0F);
		int childCount = row.getChildCount();
		for (int i = 0; i < childCount; i++) {
			AppLockThemePatternItemView itemView = (AppLockThemePatternItemView) row.getChildAt(i);
			// The cast relies on addView to a FrameLayout having given the child FrameLayout
			// parameters.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemView.getLayoutParams();
			params.width = (int) itemWidth;
			// Left margins stack gaps and earlier items: with the numbers above, item 0 starts at
			// 30 px and item 1 at 60 + 495 = 555 px, and both sit one gap below the row top.
			params.setMargins((int) (left + (i + 1) * middle + i * itemWidth), (int) middle, 0, 0);
			itemView.setLayoutParams(params);
			ImageView imgThumb = (ImageView) itemView.findViewById(R.id.img_thumb);
			// The thumbnail's parent inside the item layout must be a RelativeLayout for this cast
			// to hold.
			RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) imgThumb.getLayoutParams();
			tParams.width = (int) itemWidth;
			tParams.height = (int) itemheight;
			imgThumb.setLayoutParams(tParams);
		}
		return row;
	}

	/**
	 * Set up the child views
	 */
	private void bindRow(PairViewHolder holder, List<AppLockPatternThemeInfo> items) {
		if (items != null && holder != null) {

			// INVISIBLE rather than GONE keeps the slot's space, so a half-full last row lines up
			// with the full ones.
			holder.leftView.setVisibility(items.size() > 0 ? View.VISIBLE : View.INVISIBLE);
			holder.rightView.setVisibility(items.size() > 1 ? View.VISIBLE : View.INVISIBLE);
			// With a single theme, the right view keeps its previous model but stays hidden.
			if (items.size() > 1) {
				holder.rightView.setModel(items.get(1));
				holder.leftView.setModel(items.get(0));
			} else if (items.size() > 0) {
				holder.leftView.setModel(items.get(0));
			}
		}
	}

	private static class PairViewHolder {
		public AppLockThemePatternItemView leftView;
		public AppLockThemePatternItemView rightView;
	}

	public interface OnThemeClickListener {

		void onItemClick(AppLockPatternThemeInfo info, View view);

	}

	public final static int COLUMN_COUNT = 2;
}
