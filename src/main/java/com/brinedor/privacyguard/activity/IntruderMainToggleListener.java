/*
 * Flips the take-photo preference and treats an unset value as true, so the first tap turns it
 * off. It then asks the activity to refresh its displayed take-photo state.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class IntruderMainToggleListener implements View.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainToggleListener(IntruderMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean takePhoto = PrefsHelper.getBoolean(PrefKeys.PREF_TAKE_PHOTO, true);
        PrefsHelper.putBoolean(PrefKeys.PREF_TAKE_PHOTO, !takePhoto);
        activity.refreshTakePhotoState();
    }
}
