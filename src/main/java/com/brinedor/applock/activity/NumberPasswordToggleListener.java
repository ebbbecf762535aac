/*
 * Click handler that opens or closes the menu layout. isSetupDone serves as the open-state flag
 * and is flipped after each animation call.
 */
package com.brinedor.applock.activity;

import android.view.View;

class NumberPasswordToggleListener implements View.OnClickListener {
   final NumberPasswordSetActivity activity ;

   NumberPasswordToggleListener(NumberPasswordSetActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      if(activity.isSetupDone) {
         activity.animateView(false, activity.menuLayout);
         activity.isSetupDone = false;
      } else {
         activity.animateView(true, activity.menuLayout);
         activity.isSetupDone = true;
      }

   }
}
