/*
 * Passes a completed pattern from the guide's pattern grid to the setup screen to be saved. Start
 * and result events are ignored.
 */
package com.brinedor.applock.activity;

import com.brinedor.applock.views.AppLockPatternTotalView;

class GuidePatternCallback implements AppLockPatternTotalView.PatternListener {
	final GuideSetupPasswordActivity activity;

	GuidePatternCallback(GuideSetupPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPatternStart() {

	}

	@Override
	public void onPatternResult(boolean success) {

	}

	@Override
	public void onPatternComplete(String password) {
		activity.saveAndOpenGuard(password, 4, 1);
	}
}
