/*
 * Click handler that adds the activity's package to the static selectedPackages list, saves the
 * selection and closes with a center scale-in transition.
 */
package com.brinedor.applock.activity;

import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class UserInstallConfirmListener implements View.OnClickListener {
   final UserInstallAppActivity activity ;

   UserInstallConfirmListener(UserInstallAppActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      // The contains check keeps at most one entry per package, even after repeated confirms.
      if(!UserInstallAppActivity.selectedPackages.contains(this.activity.pkg)) {
         UserInstallAppActivity.selectedPackages.add(this.activity.pkg);
      }

      this.activity.saveSelection();
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
   }
}
