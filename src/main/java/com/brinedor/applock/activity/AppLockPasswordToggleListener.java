/*
 * Click handler that flips the menu layout between shown and hidden. animating records the current
 * state and is updated after each animation call.
 */
package com.brinedor.applock.activity;

import android.view.View;

class AppLockPasswordToggleListener implements View.OnClickListener {
   final AppLockPasswordDetailsActivity activity ;

   AppLockPasswordToggleListener(AppLockPasswordDetailsActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      if(activity.animating) {
         activity.animateView(false, activity.menuLayout);
         activity.animating = false;
      } else {
         activity.animateView(true, activity.menuLayout);
         activity.animating = true;
      }

   }
}
