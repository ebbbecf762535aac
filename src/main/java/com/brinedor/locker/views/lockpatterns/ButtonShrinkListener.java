/*
 * On every frame of the shrink animation, applies the animated scale to the button and its text
 * size, then relayouts.
 */
package com.brinedor.locker.views.lockpatterns;

import android.animation.ValueAnimator;

/**
* Listener for the Shrink animation of the Number Button
*/
class ButtonShrinkListener implements ValueAnimator.AnimatorUpdateListener {

  final LockNumberButton button;

  ButtonShrinkListener(LockNumberButton button) { this.button = button; }

  public void onAnimationUpdate(final ValueAnimator valueAnimator) {
      button.scale = (Float) valueAnimator.getAnimatedValue();

      // Only an exact 1f, normally the final frame, clears selection; for example, 1.02 keeps the
      // button selected.
      if (button.scale == 1f) {
          button.selected = false;
      } else {
          button.selected = true;
      }

      if(button.textPaint!=null) {
          button.textPaint.setTextSize(button.scale * button.textSize);
      }

      button.applyScaleLayout();
  }
}
