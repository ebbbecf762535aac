/*
 * Click handler that always hides the menu layout and clears animating, so the next toggle click
 * opens the menu again.
 */
package com.brinedor.applock.activity;

import android.view.View;

class AppLockPasswordDisableListener implements View.OnClickListener {
   final AppLockPasswordDetailsActivity activity ;

   AppLockPasswordDisableListener(AppLockPasswordDetailsActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      activity.animateView(false, activity.menuLayout);
      activity.animating = false;
   }
}
