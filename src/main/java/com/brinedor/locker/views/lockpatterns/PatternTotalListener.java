/*
 * Handles each finished drawing on the pattern view for LockPatternTotalView. It either sets a new
 * pattern from two matching drawings or checks a drawing against the stored value, and it clears
 * the grid after every outcome.
 */
package com.brinedor.locker.views.lockpatterns;

import com.brinedor.applock.views.AppLockPatternView;
import com.brinedor.locker.Utils.CryptoUtils;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

/**
 * Listener for the Pattern View
 */
class PatternTotalListener implements AppLockPatternView.OnPatternListener {

  final LockPatternTotalView totalView ;

  PatternTotalListener(LockPatternTotalView totalView ){

      this.totalView = totalView ;
  }
	@Override
	public void onPatternStart() {}

	@Override
	public void onPatternDetected(List<AppLockPatternView.Cell> p) {
        if(totalView.setMode){
            // In set mode, patterns under four cells are rejected without changing step; check
            // mode has no minimum.
            if (p.size() < 4) {
                totalView.tipsView.setText(R.string.least_four);

            }else{
                if (totalView.step == 0) {
                    // For example, the top row followed by the center cell is stored as "0124".
                    totalView.firstPattern = LockPatternTotalView.patternToString(p);
                    totalView.tipsView.setText(R.string.again_draw);
                    totalView.step++ ;
                }else if(totalView.step == 1){
                    if (totalView.firstPattern.equals(LockPatternTotalView.patternToString(p))) {
                        totalView.tipsView.setText(R.string.draw_password_success);
                        totalView.step = 0;

                        if (totalView.listener!=null){
                            // The confirmed pattern's digit string is encrypted and stripped of
                            // spaces and newlines, the form that checkPassword compares against.
                            String patternString =LockPatternTotalView.patternToString(p);
                            String encryptString = CryptoUtils.encrypt(totalView.getPasswordKey(), patternString);
                            encryptString = encryptString.replace(" ","").replace("\n","");
                            totalView.listener.onPasswordSet(encryptString);
                        }

                    } else {
                        totalView.tipsView.setText(R.string.diff_again_draw);
                        // A mismatch stays on step 1, so the next drawing is compared with the
                        // same first pattern.
                        totalView.step = 1;
                    }
                }
            }
        }else{
            boolean isOk = totalView.checkPassword(LockPatternTotalView.patternToString(p));
            if (isOk){
                if (totalView.listener!=null){
                    totalView.listener.onPasswordChecked(true);
                }
            }else{
                // Only failure changes the tip; success is left to the listener.
                totalView.tipsView.setText(R.string.draw_password_unsuccess);
                if(totalView.listener!=null){
                    totalView.listener.onPasswordChecked(false);
                }
            }
        }
        // Clears the drawing on every path, including rejected short patterns.
        totalView.patternView.clear();
    }

	@Override
	public void onPatternCellAdded(List<AppLockPatternView.Cell> p) {}

	@Override
	public void onPatternCleared() {}
}
