/*
 * Stores the vibrate-on-tap preference and, when it is switched on, gives one haptic pulse on the
 * header's haptic view as a preview.
 */
package com.brinedor.locker.views;

import android.view.HapticFeedbackConstants;
import android.widget.CompoundButton;

import com.brinedor.locker.prefs.PrefsHelper;

class HapticCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PasswordTypeHeaderView view;

	HapticCheckListener(PasswordTypeHeaderView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefsHelper.putBoolean("ClickPasswordVibrate",
				isChecked);
		if (isChecked) {
			// The two flags are separate bits, so adding them equals OR-ing them; they make the
			// pulse play even when the view or the system setting turns haptics off.
			this.view.hapticView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
					HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
							+ HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
	}
}
