/*
 * Toggles the stored PREVENT_INSTALL_UNINSTALL flag when clicked and shows the new state on the
 * setup activity's switch.
 */
package com.brinedor.applock.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefsHelper;

class UninstallSwitchClickListener implements View.OnClickListener {

	final AppLockSetUpActivity activity;

	UninstallSwitchClickListener(AppLockSetUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The default is false, so with nothing stored the first click turns the flag on.
		boolean isEnabled = PrefsHelper.getValue(
				"PREVENT_INSTALL_UNINSTALL", false);
		this.activity.installUninstallSwitch.setSwitchStatus(!isEnabled);
		PrefsHelper.putValue("PREVENT_INSTALL_UNINSTALL",
				!isEnabled);
	}
}
