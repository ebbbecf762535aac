package com.brinedor.locker.views.lockpatterns;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
* Listener for the end of the release animation of the Number Button: the button is no longer selected
*/
class ButtonReleaseEndListener extends AnimatorListenerAdapter {
  final LockNumberButton button;

  ButtonReleaseEndListener(LockNumberButton button) { this.button = button; }

  @Override
  public void onAnimationEnd(Animator animator) {
      // Cleared only when the animation ends, so the button keeps its selected drawing while the
      // release plays.
      button.selected = false;
      button.invalidate();
  }
}
