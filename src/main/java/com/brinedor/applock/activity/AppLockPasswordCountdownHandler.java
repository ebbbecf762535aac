/*
 * Handler that turns countdown messages into lockout prompt text for the password details
 * activity. Each message carries the seconds left in message.what. While that is positive, the
 * prompt shows the formatted wait text. At zero or below, the normal input prompt returns, the
 * locked-out flag is cleared and the activity's refresh timer stops. The stored password style
 * picks the target view: style 1 writes to the pattern view's tips, and any other style writes to
 * the information prompt.
 */
package com.brinedor.applock.activity;

import android.os.Handler;
import android.os.Message;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class AppLockPasswordCountdownHandler extends Handler {
   final AppLockPasswordDetailsActivity activity ;

   AppLockPasswordCountdownHandler(AppLockPasswordDetailsActivity activity){
     super();
     this.activity = activity;
}

   @Override
    public void handleMessage(Message message) {
      super.handleMessage(message);
      // With no style stored, the -1 default sends the text to the information prompt branch.
      int passwordStyle = PrefsHelper.getInt(PrefKeys.PASSWORD_STYLE, -1);
      // message.what holds the seconds left before input is allowed again.
      if(message.what > 0) {
         String template = this.activity.getResources().getString(R.string.after_to_enter);
         // For example, what = 5 fills the after_to_enter template with "5".
         String text = String.format(template, new Object[]{String.valueOf(message.what)});
         if(passwordStyle == 1) {
            // The pattern view may not exist yet; without it the tick is skipped rather than
            // throwing.
            if(this.activity.patternTotalView != null) {
               this.activity.patternTotalView.tipsView.setText(text);
            }
         } else {
            this.activity.informationPrompt.setText(text);
         }
      } else {
         if(passwordStyle == 1) {
            if(this.activity.patternTotalView != null) {
               this.activity.patternTotalView.tipsView.setText(this.activity.getResources().getString(R.string.draw_password));
            }
         } else {
            this.activity.informationPrompt.setText(this.activity.getResources().getString(R.string.present_password));
         }

         // The flag is cleared before the timer stops, so input is allowed again once the last
         // tick arrives.
         PrefsHelper.putBoolean(PrefKeys.LOCKED_OUT, false);
         this.activity.stopRefreshTimer();
      }

   }
}
