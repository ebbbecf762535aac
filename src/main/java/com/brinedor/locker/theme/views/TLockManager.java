/*
 * Creates and shows the lock screen view. show clears the shared notification list and reads the
 * current theme. Only for theme view type 0 does it build a TLockerView, hand it to the
 * LockViewListener, attach an UnlockListener that removes it again on unlock, and play the lock
 * sound if enabled.
 */
package com.brinedor.locker.theme.views;

import android.content.Context;
import android.util.Log;

import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.NitificationAccessibilityService;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.privacyguard.PrivacyguardApplication;

public class TLockManager {
	/**
	 * Receives the view to display; UnlockListener later asks it to remove the same view.
	 */
	LockViewListener showManager;
	/**
	 * Assigned only by show; stays null when there is no theme or the view type is not 0.
	 */
	TLockerView lockerView;
	Context context;
	public TLockManager(Context context, LockViewListener showManager) {
		this.showManager = showManager;
		this.context = context;
	}

	public void show() {
		// Defaults to false when the preference is unset. The value read here is also handed to
		// UnlockListener, so the unlock sound follows the setting at lock time.
		boolean isSoundEnable = PrefsHelper.getBoolean(context,
				PrefKeys.KEY_LOCK_SOUND, false);
		if (NitificationAccessibilityService.notifications != null) {
			NitificationAccessibilityService.notifications.clear();
		}


		ThemeInfo tinfo = ThemeManager.getInstance().getCurrentTheme();
		// With no current theme, nothing is shown and no sound plays, although notifications have
		// already been cleared.
		if (tinfo == null) {
			return;
		}
		if (tinfo.tLockViewType == 0) {
		Log.v("TLockManager", "TLockManager   new 之前::" + System.currentTimeMillis());
		// Built on the application context rather than the context passed to the constructor.
		lockerView = new TLockerView(PrivacyguardApplication.getAppContext());
		Log.v("TLockManager", "TLockManager   new 之后::" + System.currentTimeMillis());
		if (lockerView != null) {
			showManager.addLockView(lockerView);
			Log.v("TLockManager", "TLockManager 添加showmanager之后::" + System.currentTimeMillis());
			lockerView.setLisener(new UnlockListener(this, isSoundEnable));
		}

		if (isSoundEnable) {
			BitmapLoader.playSound(context, "voice/lock.ogg");
		}

		}


	}

}
