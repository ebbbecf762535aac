/*
 * Click handler that hides the selected-apps bar, but only while flagged is clear; the animation
 * listeners hold flagged true during a bar animation.
 */
package com.brinedor.applock.activity;

import android.view.View;

class SelectAppFabClickListener implements View.OnClickListener {
   final SelectAppForLockedActivity activity ;

   SelectAppFabClickListener(SelectAppForLockedActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      if(!activity.flagged) {
         activity.hideSelectedBar();
      }

   }
}
