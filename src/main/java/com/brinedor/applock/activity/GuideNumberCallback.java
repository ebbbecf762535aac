/*
 * Connects the guide's number pad to the setup screen: its messages go to the tip text and a
 * finished password is saved.
 */
package com.brinedor.applock.activity;

import com.brinedor.applock.views.AppLockNumberTotalView;

class GuideNumberCallback implements AppLockNumberTotalView.TotalViewListener{

	final GuideSetupPasswordActivity activity;

	GuideNumberCallback(GuideSetupPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMessage(String text) {
		activity.tipsView.setText(text);
	}

	@Override
	public void onVerified(boolean success) {

	}

	@Override
	public void onPasswordSet(String password) {
		// The pattern path makes the same call with 4, 1 instead of 0, 0.
		activity.saveAndOpenGuard(password, 0, 0);
	}

	@Override
	public void onTooManyFailures() {

	}
}
