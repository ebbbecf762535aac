/*
 * Click handler that always hides the menu layout and clears isSetupDone, which the toggle handler
 * reads as the menu's open state.
 */
package com.brinedor.applock.activity;

import android.view.View;

class NumberPasswordDisableListener implements View.OnClickListener {
   final NumberPasswordSetActivity activity ;

   NumberPasswordDisableListener(NumberPasswordSetActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      activity.animateView(false, activity.menuLayout);
      activity.isSetupDone = false;
   }
}
