/*
 * Pattern view callbacks for the pattern theme draw activity, used both to set a new pattern and
 * to check one. When isEnabled is set, errorCount acts as the step: 0 waits for the first drawing
 * and 1 for the confirming one. A matching second drawing is encrypted with the activity's stored
 * key, stripped of spaces and newlines and passed to savePasswordAndFinish. Otherwise the drawing
 * goes to verifyPattern, and isLocked records the result. Every detected pattern clears the view
 * at the end.
 */
package com.brinedor.applock.activity;

import com.brinedor.applock.views.AppLockPatternView.Cell;
import com.brinedor.applock.views.AppLockPatternView.OnPatternListener;
import com.brinedor.locker.Utils.CryptoUtils;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

class PatternThemeDrawListener implements OnPatternListener {
   final PatternThemeDrawActivity activity ;

   PatternThemeDrawListener(PatternThemeDrawActivity activity){
     this.activity = activity;
}

   @Override
    public void onPatternStart() {
      ;
   }

   @Override
    public void onPatternDetected(List<Cell> cells) {
      if(this.activity.isEnabled) {
         // Setting a new pattern: the first drawing is stored, the second one must match it.
         if(cells.size() < 4) {
            if(this.activity.patternListener != null) {
               this.activity.tipsView.setText(this.activity.getResources().getString(R.string.least_four));
            }
         } else if(this.activity.errorCount == 0) {
            // The first drawing's string is kept to compare against the confirming one.
            this.activity.inputPassword = PatternThemeDrawActivity.patternToString(cells);
            if(this.activity.patternListener != null) {
               this.activity.tipsView.setText(this.activity.getResources().getString(R.string.again_draw));
            }

            ++this.activity.errorCount;
         } else if(this.activity.errorCount == 1) {
            if(this.activity.inputPassword.equals(PatternThemeDrawActivity.patternToString(cells))) {
               if(this.activity.patternListener != null) {
                  this.activity.tipsView.setText(this.activity.getResources().getString(R.string.draw_password_success));
                  String pattern = PatternThemeDrawActivity.patternToString(cells);
                  String encrypted = CryptoUtils.encrypt(this.activity.loadStoredKey(), pattern);
                  // All spaces and line breaks are removed from the encrypted text before it is
                  // saved.
                  encrypted = encrypted.replace(" ", "");
                  encrypted = encrypted.replace("\n", "");
                  // The save runs only when patternListener is set, yet errorCount is reset below
                  // either way.
                  this.activity.savePasswordAndFinish(encrypted);
               }

               // Resetting to step 0 makes the next drawing start a new setup.
               this.activity.errorCount = 0;
            } else {
               if(this.activity.patternListener != null) {
                  this.activity.tipsView.setText(this.activity.getResources().getString(R.string.diff_again_draw));
               }

               // On a mismatch the first drawing is kept, so only the confirmation has to be
               // redrawn.
               this.activity.errorCount = 1;
            }
         }
      } else if(this.activity.verifyPattern(PatternThemeDrawActivity.patternToString(cells))) {
         // isLocked changes only while patternListener is non-null; otherwise the check result is
         // dropped.
         if(this.activity.patternListener != null) {
            this.activity.isLocked = true;
         }
      } else {
         if(this.activity.patternListener != null) {
            this.activity.tipsView.setText(this.activity.getResources().getString(R.string.draw_password_unsuccess));
         }

         if(this.activity.patternListener != null) {
            this.activity.isLocked = false;
         }
      }

      // The view is cleared after every branch, including drawings that were too short.
      this.activity.patternView.clear();
   }

   @Override
    public void onPatternCleared() {
      ;
   }

   @Override
    public void onPatternCellAdded(List<Cell> cells) {
      ;
   }
}
