/*
 * Sets the number button's selected flag when its animation starts and schedules the release
 * animation 10 ms after it ends.
 */
package com.brinedor.locker.views.lockpatterns;

import android.animation.Animator;
import android.os.Handler;

/**
* Listener for ending the animation of the Number Button
*/
class ButtonAnimatorListener implements Animator.AnimatorListener {
  final LockNumberButton button;

  ButtonAnimatorListener(LockNumberButton button) { this.button = button; }
  public void onAnimationStart(Animator animator) {
	  button.selected = true;
  }
  public void onAnimationRepeat(Animator animator) {}

  public void onAnimationEnd(Animator animator) {
      // Handler() binds to the current thread's looper, so this must run on a looper thread.
      new Handler().postDelayed(new ButtonDelayedRunnable(this), 10);
  }

  public void onAnimationCancel(Animator animator) {}
}
