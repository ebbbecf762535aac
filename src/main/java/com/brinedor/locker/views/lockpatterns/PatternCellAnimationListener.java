package com.brinedor.locker.views.lockpatterns;

import android.animation.ValueAnimator;

/**
* Listener for the Pattern Cell Animation
*/
class PatternCellAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  final LockPatternView patternView;
  private final LockPatternView.PatternCell cell;
  private final float centerX;
  private final float halfWidth;
  private final float centerY;
  private final float halfHeight;

  PatternCellAnimationListener(LockPatternView patternView, LockPatternView.PatternCell cell,
                               float centerX, float halfWidth, float centerY, float halfHeight) {
      this.patternView = patternView;
      this.cell = cell;
      this.centerX = centerX;
      this.halfWidth = halfWidth;
      this.centerY = centerY;
      this.halfHeight = halfHeight;
  }

  public void onAnimationUpdate(final ValueAnimator animation) {
      cell.animationScale = (Float) animation.getAnimatedValue();
      patternView.invalidate((int) (centerX - halfWidth), (int) (centerY - halfHeight),
              (int) (centerX + halfWidth), (int) (centerY + halfHeight));
  }
}
