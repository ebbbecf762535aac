/*
 * Click handler on the app list that hides the selected-apps bar unless a bar animation is
 * running, as flagged shows.
 */
package com.brinedor.applock.activity;

import android.view.View;

class SelectAppListClickListener implements View.OnClickListener {
   final SelectAppForLockedActivity activity ;

   SelectAppListClickListener(SelectAppForLockedActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      if(!activity.flagged) {
         activity.hideSelectedBar();
      }

   }
}
