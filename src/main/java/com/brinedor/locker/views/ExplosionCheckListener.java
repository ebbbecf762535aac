/*
 * Stores the password explosion toggle in preferences and, when it is switched on, previews the
 * effect by exploding the header's target view and logging an analytics event.
 */
package com.brinedor.locker.views;

import android.widget.CompoundButton;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.prefs.PrefsHelper;

import tyrantgit.explosionfield.ExplosionField;

class ExplosionCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PasswordTypeHeaderView view;
	private final ExplosionField explosionField;

	ExplosionCheckListener(PasswordTypeHeaderView view, ExplosionField explosionField) {
		this.view = view;
		this.explosionField = explosionField;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Saved for both states; switching off only writes false.
		PrefsHelper.putBoolean("CLickPasswordExplosion", isChecked);
		if (isChecked) {
			// Without an ExplosionField only the preference changes; an exception from the effect
			// or the logging is printed.
			if (explosionField != null) {
				try {
					explosionField.explode(view.explodeTarget);
					FlurryAgent.logEvent("Password_Open_数字密码爆炸效果");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
