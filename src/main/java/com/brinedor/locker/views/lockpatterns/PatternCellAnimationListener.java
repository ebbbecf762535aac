/*
 * On each animation frame, stores the animated scale in one pattern cell and redraws only that
 * cell's rectangle of the pattern view.
 */
package com.brinedor.locker.views.lockpatterns;

import android.animation.ValueAnimator;

import com.brinedor.applock.views.AppLockPatternView;

/**
* Listener for the Pattern Cell Animation
*/
class PatternCellAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  final AppLockPatternView patternView;
  private final AppLockPatternView.Cell cell;
  /**
   * The center and half-sizes, in view pixels, define the redraw rectangle; for example, center
   * (100,100) with half-sizes of 20 redraws from 80,80 to 120,120.
   */
  private final float centerX;
  private final float halfWidth;
  private final float centerY;
  private final float halfHeight;

  PatternCellAnimationListener(AppLockPatternView patternView, AppLockPatternView.Cell cell,
                               float centerX, float halfWidth, float centerY, float halfHeight) {
      this.patternView = patternView;
      this.cell = cell;
      this.centerX = centerX;
      this.halfWidth = halfWidth;
      this.centerY = centerY;
      this.halfHeight = halfHeight;
  }

  public void onAnimationUpdate(final ValueAnimator animation) {
      // The animator must produce Float values, or this cast fails.
      cell.scale = (Float) animation.getAnimatedValue();
      patternView.invalidate((int) (centerX - halfWidth), (int) (centerY - halfHeight),
              (int) (centerX + halfWidth), (int) (centerY + halfHeight));
  }
}
