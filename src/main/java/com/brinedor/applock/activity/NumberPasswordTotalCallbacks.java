/*
 * Callbacks from the number password view for the number password set activity. A newly set
 * password is stored with the activity's style id and number theme id, a success toast is shown
 * and the activity closes. A correct verification closes it with RESULT_OK. Too many failures set
 * the locked-out flag, start the lock manager lockout and start the activity's timer.
 */
package com.brinedor.applock.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.brinedor.applock.views.AppLockNumberTotalView.TotalViewListener;
import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class NumberPasswordTotalCallbacks implements TotalViewListener {
   final NumberPasswordSetActivity activity ;

   NumberPasswordTotalCallbacks(NumberPasswordSetActivity activity){
     this.activity = activity;
}

   @Override
    public void onMessage(String message) {
      // Null or empty messages keep the current prompt.
      if(!TextUtils.isEmpty(message)) {
         this.activity.informationPrompt.setText(message);
      }

   }

   @Override
    public void onPasswordSet(String password) {
      PrefsHelper.putString(PrefKeys.PASSWORD, password);
      PrefsHelper.putInt(PrefKeys.PASSWORD_STYLE, this.activity.passwordStyleId);
      PrefsHelper.putInt(PrefKeys.PASSWORD_THEME_ID, this.activity.numberThemeInfo.themeId);
      Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.set_number_password_success), Toast.LENGTH_SHORT).show();
      // setResult is not called on this path, so the caller receives whatever result was set
      // before, RESULT_CANCELED if none.
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
   }

   @Override
    public void onVerified(boolean verified) {
      // A failed verification does nothing here; lockout arrives separately through
      // onTooManyFailures.
      if(verified) {
         this.activity.setResult(Activity.RESULT_OK);
         this.activity.finish();
         this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
      }

   }

   @Override
    public void onTooManyFailures() {
      PrefsHelper.putBoolean(PrefKeys.LOCKED_OUT, true);
      LockManager.startLockout();
      this.activity.startTimer();
   }
}
