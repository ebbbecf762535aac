/*
 * Click handler that forwards the view click to the pattern theme draw activity's onBackPressed.
 */
package com.brinedor.applock.activity;

import android.view.View;

class PatternThemeBackListener implements View.OnClickListener {
   final PatternThemeDrawActivity activity ;

   PatternThemeBackListener(PatternThemeDrawActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      activity.onBackPressed();
   }
}
