/*
 * One-shot layout listener that resizes the back button to a 36 by 36 dp square after layout,
 * converting dp to pixels through TCommUtil.dip2px.
 */
package com.brinedor.locker.custom;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.brinedor.comlib.TCommUtil;

class BackButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PasswordPhotoSelectorActivity activity;
	private final Button button;

	BackButtonLayoutListener(PasswordPhotoSelectorActivity activity,
							 Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onGlobalLayout() {
		// Unregistered first because setLayoutParams triggers another layout pass, which would
		// otherwise call this listener again.
		button.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		if (button != null) {
			ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = TCommUtil.dip2px(activity, 36);
				layoutParams.width = TCommUtil.dip2px(activity, 36);
				button.setLayoutParams(layoutParams);
			}
		}
	}
	
}
