/*
 * Click handler that slides the selected bar in when no bar animation is running. The bar is made
 * visible before the push-down-in animation starts, so it is drawn while moving.
 */
package com.brinedor.applock.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mobilesafe8.xiaoyaorou.R;

class SelectAppSlideInClickListener implements View.OnClickListener {
   final SelectAppForLockedActivity activity ;

   SelectAppSlideInClickListener(SelectAppForLockedActivity activity){
     this.activity = activity;
}

   @Override
    public void onClick(View view) {
      if(!activity.flagged) {
         Animation animation = AnimationUtils.loadAnimation(activity, R.anim.push_down_in);
         // The attached listener sets flagged at start and clears it at the end, which blocks
         // repeat clicks.
         animation.setAnimationListener(new SelectAppSlideInAnimationListener(this));
         activity.selectedBarLayout.setVisibility(View.VISIBLE);
         activity.selectedBarLayout.startAnimation(animation);
      }

   }
}
