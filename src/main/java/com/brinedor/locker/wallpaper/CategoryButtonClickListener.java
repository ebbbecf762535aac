/*
 * Handles a click on a category button. It clears the selection in the header, marks the clicked
 * button selected, shows its progress indicator and reports the button's model to the header's
 * listener, if one is set.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.View.OnClickListener;

import com.brinedor.locker.wallpaper.model.CateModel;

class CategoryButtonClickListener implements OnClickListener {

	final CateGridAdapter panel;

	CategoryButtonClickListener(CateGridAdapter panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof CateButton) {
			CateButton cateView = (CateButton) v;
			// Clearing first keeps only the clicked button selected; clicks on views other than
			// CateButton are ignored.
			panel.header.clearSelection();
			cateView.setSelected(true);
			cateView.showProgress();
			if (panel.header.listener != null) {
				CateModel model = cateView.getModel();
				panel.header.listener.onCateSelected(model);
			}
		}
	}
}
