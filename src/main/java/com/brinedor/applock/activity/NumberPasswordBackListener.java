/*
 * Click handler that forwards the view click to the number password set activity's onBackPressed.
 */
package com.brinedor.applock.activity;

import android.view.View;

class NumberPasswordBackListener implements View.OnClickListener {
   final NumberPasswordSetActivity activity ;

   NumberPasswordBackListener(NumberPasswordSetActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      activity.onBackPressed();
   }
}
