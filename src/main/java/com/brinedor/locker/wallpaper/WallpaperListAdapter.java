/*
 * Shows wallpapers two per row in a list. buildRows regroups a flat list into rows of up to two
 * items. getView creates or recycles a row view holding two cells sized from the screen width, and
 * bindRow fills them. A click on a cell passes that cell's model to the registered listener.
 */
package com.brinedor.locker.wallpaper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.brinedor.locker.wallpaper.views.WallpaperItemView;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class WallpaperListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * There is one inner list per row, holding up to two items; null source entries are dropped,
	 * so a row may hold fewer.
	 */
	private List<ArrayList<WallpaperItem>> rows;

	private LayoutInflater inflater;

	private OnWallpaperClickListener listener;

	/**
	 * 壁纸item点击回调
	 * 
	 */
	public interface OnWallpaperClickListener {
		void onWallpaperClick(WallpaperItem item);
	}

	public void setOnWallpaperClickListener(OnWallpaperClickListener l) {
		this.listener = l;
	}

	public WallpaperListAdapter(Context context,
			ArrayList<WallpaperItem> wallpapers) {
		this.context = context;
		rows = new ArrayList<ArrayList<WallpaperItem>>();
		inflater = LayoutInflater.from(this.context);
		buildRows(wallpapers);
	}


	/**
	 * Holds a row's two cells and is stored as the row view's tag.
	 */
	private static class RowViewHolder {
		public WallpaperItemView left;
		public WallpaperItemView right;
	}

	// Groups the wallpapers into rows of two items each
	private void buildRows(ArrayList<WallpaperItem> mWallpapers) {

		if (rows != null) {
			rows.clear();
		}

		// Null or empty input leaves zero rows, so the list shows nothing.
		if (mWallpapers == null || mWallpapers.size() <= 0) {
			return;
		}

		int x = 0;
		int y = 0;

		// The row count is the item count halved and rounded up, and row y takes indices 2y and
		// 2y+1: 5 wallpapers give 3 rows, the last holding only index 4.
		for (y = 0; y < Math.ceil((float) mWallpapers.size()
				/ 2); y++) {
			ArrayList<WallpaperItem> _row = new ArrayList<WallpaperItem>(
					2);
			for (x = 0; x < 2; x++) {
				int index = y * 2 + x;
				if (index < mWallpapers.size()) {
					WallpaperItem model = mWallpapers.get(index);
					if (null != model) {
						_row.add(model);
					}
				}
			}
			rows.add(_row);
		}

	}

	@Override
	public int getCount() {
		return rows != null ? rows.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return rows != null ? rows.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RowViewHolder holder = null;
		List<WallpaperItem> row = (List<WallpaperItem>) getItem(position);

		// A row view is built only when there is none to recycle; a recycled view reuses its
		// holder and skips the layout work in createRowView.
		if (null == convertView) {
			holder = new RowViewHolder();
			convertView = createRowView(holder);
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}

		if (row != null) {
			bindRow(holder, row);
		}
		return convertView;
	}

	/**
	 * Reads the model at click time, so a recycled cell reports whatever model bindRow last gave
	 * it.
	 */
	class WallpaperItemClickListener implements View.OnClickListener {
		WallpaperItemView item;

		WallpaperItemClickListener(WallpaperItemView item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			Log.v("WallpaperListAdapter", "WallpaperListAdapter:click");
			if (listener != null) {
				WallpaperItem model = this.item.getModel();
				listener.onWallpaperClick(model);
			}
		}

	}

	public void setWallpapers(ArrayList<WallpaperItem> wallpapers)
	{
		buildRows(wallpapers);		
		notifyDataSetChanged();		
	}
	/**
	 * Builds a row as a FrameLayout whose two cells sit side by side, placed by their left
	 * margins.
	 */
	private View createRowView(RowViewHolder holder) {
		final FrameLayout view = new FrameLayout(context);
		final WallpaperItemView left = new WallpaperItemView(context);
		final WallpaperItemView right = new WallpaperItemView(context);

		left.setOnClickListener(new WallpaperItemClickListener(left));
		right.setOnClickListener(new WallpaperItemClickListener(right));

		holder.left = left;
		holder.right = right;

		view.addView(left, 0);

		view.addView(right, 1);

		float mPaddingLeft = TCommUtil.dip2px(context, 0);
		float width = context.getResources().getDisplayMetrics().widthPixels;
		float mMarginLeft = TCommUtil.dip2px(context, 10.0f);

		// Three margins are removed before halving: on a 1080 px screen, if 10 dp is 30 px, each
		// cell is (1080 - 90) / 2 = 495 px wide.
		float itemWidth = (width - mPaddingLeft * 2 - mMarginLeft * 3) / 2.0f;
		// The thumbnail height is 16/9 of the width, so a width of 495 px gives a height of 880
		// px.
		float itemHeight = itemWidth * 1.7777778f;

		int index = 0;
		float x;
		float y;
		int count = view.getChildCount();
		for (index = 0; index < count; index++) {
			WallpaperItemView child = (WallpaperItemView) view
					.getChildAt(index);

			FrameLayout.LayoutParams mGLayoutParams = (FrameLayout.LayoutParams) child
					.getLayoutParams();

			mGLayoutParams.width = (int) itemWidth;

			y = mMarginLeft;
			// The left offset is index cell widths plus index+1 margins: cell 0 starts at 30 px
			// and cell 1 at 495 + 60 = 555 px.
			x = index * itemWidth + (index + 1) * mMarginLeft + mPaddingLeft;

			mGLayoutParams.setMargins((int) x, (int) y, 0, 0);

			child.setLayoutParams(mGLayoutParams);

			ImageView mDefaultLoadImg = (ImageView) child
					.findViewById(R.id.img_thumb);
			RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mDefaultLoadImg
					.getLayoutParams();
			mLayoutParams.width = (int) itemWidth;
			mLayoutParams.height = (int) itemHeight;

			mDefaultLoadImg.setLayoutParams(mLayoutParams);
		}
		return view;
	}

	private void bindRow(RowViewHolder holder, List<WallpaperItem> row) {
		if (row == null || holder == null)
			return;

		// INVISIBLE keeps a lone left cell in its place; an empty row hides both cells, and a
		// hidden cell keeps its old model.
		holder.left.setVisibility(row.size() > 0 ? View.VISIBLE : View.INVISIBLE);

		holder.right.setVisibility(row.size() > 1 ? View.VISIBLE: View.INVISIBLE);

		if (row.size() > 1) {
			holder.right.setModel(row.get(1));
			holder.left.setModel(row.get(0));

		} else if (row.size() > 0) {
			holder.left.setModel(row.get(0));
		}

	}
}
