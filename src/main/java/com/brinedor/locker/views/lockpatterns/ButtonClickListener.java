/*
 * On each click, plays the button's select animation, optionally gives haptic feedback, reports
 * the button's value and color to the item listener, and triggers an explosion effect when that is
 * enabled.
 */
package com.brinedor.locker.views.lockpatterns;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Click Listener for Number Button
 */
class ButtonClickListener implements View.OnClickListener {

	private final LockNumberButton button;
	final LockNumberButtonView buttonView ;

	ButtonClickListener(LockNumberButtonView buttonView, LockNumberButton button) {
		this.buttonView = buttonView ;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.animateSelect();

		if (buttonView.isTactileFeedbackEnabled()) {
			// Both flags force the vibration even when the system or the view has haptic feedback
			// turned off, so the view-level tactile setting checked above is the only switch.
			button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
					HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
							| HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
		}

		if(buttonView.itemClickListener!=null){
			String value = button.getValue();
			int colorId = button.getButtonColor() ;
			buttonView.itemClickListener.onItemClick(value,colorId);
		}

		if(buttonView.explosionEnabled){
			buttonView.explodeButton(button.getValue());
		}

	}
}
