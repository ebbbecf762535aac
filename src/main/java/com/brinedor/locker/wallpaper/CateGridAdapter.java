/*
 * Supplies a GridLayout with one CateButton per entry of the header's cateItems list. The count
 * and each button are read from that list at the moment of the call, so they follow whatever the
 * header holds then.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;

import com.brinedor.locker.wallpaper.model.CateModel;
import com.brinedor.locker.views.GridLayout;

	class CateGridAdapter implements GridLayout.GridAdapter {
		
		final CateHeaderView header;
		
		CateGridAdapter(CateHeaderView header) {
			this.header = header;
		}
		
		@Override
		public View getView(int position) {
			CateButton btn = new CateButton(header.getContext());
			btn.setButtonModel(header.cateItems.get(position));
			// Each button gets its own listener, which is handed this adapter.
			btn.setOnClickListener(new CategoryButtonClickListener(this));
			return btn;
		}

		@Override
		public int getCount() {
			return header.cateItems.size();
		}

	}
