/*
 * Callbacks from the custom password view that drive the password details activity. A message goes
 * to the prompt. A check result either closes with RESULT_OK or counts a failure and starts the
 * capture thread. A lockout sets the shared flag, starts the lock manager lockout and starts the
 * refresh timer, whose handler later clears the flag. A saved password writes password, style and
 * theme id to preferences, copies the wallpaper, broadcasts ACTION_FINISH, shows a toast and
 * closes.
 */
package com.brinedor.applock.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.views.AppLockCustomTotalView.Listener;
import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class AppLockPasswordCustomCallbacks implements Listener {
   final AppLockPasswordDetailsActivity activity ;

   AppLockPasswordCustomCallbacks(AppLockPasswordDetailsActivity activity){
     this.activity = activity;
}

   @Override
    public void onMessage(String message) {
      // Null or empty messages leave the current prompt text in place.
      if(!TextUtils.isEmpty(message)) {
         this.activity.informationPrompt.setText(message);
      }

   }

   @Override
    public void onPasswordChecked(boolean verified) {
      if(verified) {
         this.activity.setResult(Activity.RESULT_OK);
         this.activity.finish();
         this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
      } else {
         this.activity.setResult(Activity.RESULT_CANCELED);
         // On a wrong entry the activity is not finished, so the user can try again.
         this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
         // failCount grows by one for each wrong entry, before the capture thread starts.
         ++this.activity.failCount;
         this.activity.startCaptureThread();
      }

   }

   @Override
    public void onLockedOut() {
      PrefsHelper.putBoolean(PrefKeys.LOCKED_OUT, true);
      LockManager.startLockout();
      this.activity.startRefreshTimer();
   }

   @Override
    public void onPasswordSaved(String password) {
      // Tell listeners when the saved theme changes.
      if(PrefsHelper.getInt(PrefKeys.PASSWORD_THEME_ID, -1) != this.activity.showThemeId) {
         Intent intent = new Intent();
         intent.setAction(PrefKeys.ACTION_THEME_CHANGED);
         this.activity.sendBroadcast(intent);
      }

      PrefsHelper.putString(PrefKeys.PASSWORD, password);
      PrefsHelper.putInt(PrefKeys.PASSWORD_STYLE, this.activity.passwordStyleId);
      PrefsHelper.putInt(PrefKeys.PASSWORD_THEME_ID, this.activity.showThemeId);
      // The wallpaper is copied only after the new theme id is stored.
      ThemeFileUtils.copyWallpaper();
      // The photo-key editor that opened this step closes with it.
      this.activity.sendBroadcast(new Intent(PrefKeys.ACTION_FINISH));
      // Toast text follows the style id: 0 number, 1 pattern, 2 custom; any other id shows no
      // toast but still saves and closes.
      if(this.activity.passwordStyleId == 0) {
         Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_number_password_success), Toast.LENGTH_SHORT).show();
      } else if(this.activity.passwordStyleId == 1) {
         Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();
      } else if(this.activity.passwordStyleId == 2) {
         Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_custom_password_success), Toast.LENGTH_SHORT).show();
      }

      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
   }
}
