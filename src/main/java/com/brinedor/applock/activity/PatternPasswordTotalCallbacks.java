/*
 * Callbacks from the pattern view for the number password set activity, using its pattern theme
 * info. A completed pattern is stored with the style id and theme id, after a theme change
 * broadcast when the stored theme differs, and the activity closes with RESULT_OK. A verification
 * result either closes with RESULT_OK or only records RESULT_CANCELED. onPatternStart sets the
 * locked-out flag, starts the lock manager lockout and starts the activity's timer.
 */
package com.brinedor.applock.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brinedor.applock.views.AppLockPatternTotalView.PatternListener;
import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class PatternPasswordTotalCallbacks implements PatternListener {
   final NumberPasswordSetActivity activity ;

   PatternPasswordTotalCallbacks(NumberPasswordSetActivity activity){
     this.activity = activity;
}

   @Override
    public void onPatternComplete(String password) {
      // Tell listeners when the saved theme changes.
      if(PrefsHelper.getInt(PrefKeys.PASSWORD_THEME_ID, -1) != this.activity.patternThemeInfo.themeId) {
         Intent intent = new Intent();
         intent.setAction(PrefKeys.ACTION_THEME_CHANGED);
         this.activity.sendBroadcast(intent);
      }

      PrefsHelper.putString(PrefKeys.PASSWORD, password);
      PrefsHelper.putInt(PrefKeys.PASSWORD_STYLE, this.activity.passwordStyleId);
      PrefsHelper.putInt(PrefKeys.PASSWORD_THEME_ID, this.activity.patternThemeInfo.themeId);
      Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
   }

   @Override
    public void onPatternResult(boolean verified) {
      if(verified) {
         this.activity.setResult(Activity.RESULT_OK);
         this.activity.finish();
         this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
      } else {
         // RESULT_CANCELED is recorded, but the activity stays open for another try.
         this.activity.setResult(Activity.RESULT_CANCELED);
      }

   }

   @Override
    public void onPatternStart() {
      // These are the same three steps the number view's onTooManyFailures runs.
      PrefsHelper.putBoolean(PrefKeys.LOCKED_OUT, true);
      LockManager.startLockout();
      this.activity.startTimer();
   }
}
