/*
 * Animation listener that holds flagged true while its animation runs. When the animation ends, it
 * shows numberLayout2, hides the mask layout and clears flagged, the reverse of the slide-in
 * listener's end state.
 */
package com.brinedor.applock.activity;

import android.view.View;
import android.view.animation.Animation;

class SelectAppTransitionAnimationListener implements Animation.AnimationListener {
   final SelectAppForLockedActivity activity ;

   SelectAppTransitionAnimationListener(SelectAppForLockedActivity activity){
     this.activity = activity;
}

   @Override
    public void onAnimationEnd(Animation animation) {
      activity.numberLayout2.setVisibility(View.VISIBLE);
      activity.maskLayout.setVisibility(View.GONE);
      activity.flagged = false;
   }

   @Override
    public void onAnimationRepeat(Animation animation) {
      ;
   }

   @Override
    public void onAnimationStart(Animation animation) {
      activity.flagged = true;
   }
}
