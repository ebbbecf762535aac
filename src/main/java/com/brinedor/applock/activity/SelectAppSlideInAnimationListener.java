/*
 * Animation listener for the selected bar sliding in. At start it sets flagged, which makes the
 * click handlers ignore clicks, and hides numberLayout2. At the end it shows the mask layout and
 * clears flagged.
 */
package com.brinedor.applock.activity;

import android.view.View;
import android.view.animation.Animation;

class SelectAppSlideInAnimationListener implements Animation.AnimationListener {
   final SelectAppSlideInClickListener clickListener ;

   SelectAppSlideInAnimationListener(SelectAppSlideInClickListener clickListener){
     this.clickListener = clickListener;
}

   @Override
    public void onAnimationEnd(Animation animation) {
      this.clickListener.activity.maskLayout.setVisibility(View.VISIBLE);
      this.clickListener.activity.flagged = false;
   }

   @Override
    public void onAnimationRepeat(Animation animation) {
      ;
   }

   @Override
    public void onAnimationStart(Animation animation) {
      this.clickListener.activity.flagged = true;
      this.clickListener.activity.numberLayout2.setVisibility(View.GONE);
   }
}
