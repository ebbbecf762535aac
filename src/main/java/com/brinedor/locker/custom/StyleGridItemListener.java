/*
 * Bridges cell taps to the adapter's grid listener, reading that field on each tap.
 */
package com.brinedor.locker.custom;

class StyleGridItemListener implements PasswordStyleItemView.StyleSelectListener {
	final StyleGridAdapter adapter;

	StyleGridItemListener(StyleGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onStyleSelected(StyleImage image) {
		if (adapter.listener != null) {
			adapter.listener.onStyleClick(image);
		}
	}
}
