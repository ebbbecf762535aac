/*
 * Handles a click on one row of AppListAdapter by flipping that app's isSelected flag, telling the
 * adapter's selection listener if one is set, and redrawing the list.
 */
package com.brinedor.privacyguard.adapter;

import android.view.View;

class AppItemClickListener implements View.OnClickListener {
		final AppListAdapter adapter;
		private final int position;
		AppItemClickListener(AppListAdapter adapter, int n) {
             this.adapter = adapter;
             position = n;
        }

		@Override
		public void onClick(View v) {
			adapter.apps.get(position).isSelected = !adapter.apps.get(position).isSelected;
			if (adapter.listener != null)
				adapter.listener.onSelectionChanged();
			adapter.notifyDataSetChanged();
		}		
	}
