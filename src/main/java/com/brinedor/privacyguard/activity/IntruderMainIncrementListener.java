/*
 * Raises the stored wrong-attempt count by one. It reads PREF_WRONG_TIMES or its default, passes
 * the new value to the buttons and label, then saves it; for example, a stored 3 becomes 4.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class IntruderMainIncrementListener implements View.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainIncrementListener(IntruderMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int wrongTimes = PrefsHelper.getInt(PrefKeys.PREF_WRONG_TIMES, PrefKeys.WRONG_TIMES_DEFAULT);
        activity.updateWrongTimeButtons(++wrongTimes);
        activity.showWrongTimes(wrongTimes);
        PrefsHelper.putInt(PrefKeys.PREF_WRONG_TIMES, wrongTimes);
    }
}
