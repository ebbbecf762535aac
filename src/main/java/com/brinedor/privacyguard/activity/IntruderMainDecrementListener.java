/*
 * Lowers the stored wrong-attempt count by one. It reads PREF_WRONG_TIMES or its default, shows
 * the new value on the buttons and label, then saves it; for example, a stored 3 becomes 2.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class IntruderMainDecrementListener implements View.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainDecrementListener(IntruderMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int wrongTimes = PrefsHelper.getInt(PrefKeys.PREF_WRONG_TIMES, PrefKeys.WRONG_TIMES_DEFAULT);
        activity.updateWrongTimeButtons(--wrongTimes);
        activity.showWrongTimes(wrongTimes);
        PrefsHelper.putInt(PrefKeys.PREF_WRONG_TIMES, wrongTimes);
    }
}
