/*
 * On every frame of the enlarge animation, copies the animated scale into the button, keeps it
 * selected, scales the label text size and relayouts.
 */
package com.brinedor.locker.views.lockpatterns;

import android.animation.ValueAnimator;

/**
* Listener for the Enlarge animation of the Number Button
*/
class ButtonEnlargeListener implements ValueAnimator.AnimatorUpdateListener {
  final LockNumberButton button;

  ButtonEnlargeListener(LockNumberButton button) { this.button = button; }

  public void onAnimationUpdate(final ValueAnimator valueAnimator) {
      // The animator must produce Float values, or this cast fails.
      button.scale = (Float) valueAnimator.getAnimatedValue();
      button.selected = true;

      if(button.textPaint!=null) {
          button.textPaint.setTextSize(button.scale * button.textSize);
      }

      button.applyScaleLayout();
  }
}
