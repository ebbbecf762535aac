/*
 * Handles a finished pattern drawing for AppLockPatternTotalView in one of two modes. During first
 * setup it asks for the same pattern twice, each at least four cells long, and hands the encrypted
 * result to the view's listener. Otherwise it checks the pattern, reports the result and, after
 * three failures in a row, asks the listener to start a lockout. The view's attemptCount and
 * failCount carry progress between drawings, and the grid is cleared after every drawing.
 */
package com.brinedor.applock.views;

import com.brinedor.locker.Utils.CryptoUtils;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

class PatternDrawListener implements AppLockPatternView.OnPatternListener {
    final AppLockPatternTotalView patternTotalView;

    PatternDrawListener(AppLockPatternTotalView patternTotalView) {
        this.patternTotalView = patternTotalView;
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<AppLockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<AppLockPatternView.Cell> pattern) {
        if (this.patternTotalView.isFirstSetup) {// 设置第一页
            // The length check comes first, so a short pattern is rejected at either step without
            // changing attemptCount.
            if (pattern.size() < 4) {

                // Tip text is only updated when a listener is attached, here and below.
                if (this.patternTotalView.listener != null) {
                    this.patternTotalView.tipsView.setText(patternTotalView.getResources().getString(R.string.least_four));
                }
            } else if (this.patternTotalView.attemptCount == 0) {
                // attemptCount 0 means there is no first pattern yet; its string is kept for
                // comparison with the next drawing.
                this.patternTotalView.patternString = AppLockPatternTotalView.patternToString(pattern);
                if (this.patternTotalView.listener != null) {
                    this.patternTotalView.tipsView.setText(this.patternTotalView.getResources().getString(R.string.again_draw));
                }
                this.patternTotalView.attemptCount++;
            } else if (this.patternTotalView.attemptCount == 1) {
                String second = AppLockPatternTotalView.patternToString(pattern);
                // A match ends setup and resets attemptCount to 0, so a later setup starts over.
                if (this.patternTotalView.patternString.equals(second)) {
                    if (this.patternTotalView.listener != null) {
                        this.patternTotalView.tipsView.setText(this.patternTotalView.getResources().getString(R.string.draw_password_success));
                    }
                    this.patternTotalView.attemptCount = 0;
                    if (this.patternTotalView.listener != null) {

                        // The confirmed pattern string is encrypted with the password key, and
                        // spaces and line breaks are removed so the listener gets one unbroken
                        // string.
                        String ret = CryptoUtils.encrypt(patternTotalView.getPasswordKey(), second).replace(" ", "").replace("\n", "");
                        this.patternTotalView.listener.onPatternComplete(ret);
                    }
                } else {
                    if (this.patternTotalView.listener != null) {
                        this.patternTotalView.tipsView.setText(this.patternTotalView.getResources().getString(R.string.diff_again_draw));
                    }
                    // On a mismatch attemptCount stays 1 and the first pattern is kept, so only
                    // the confirmation has to be redrawn.
                    this.patternTotalView.attemptCount = 1;
                }
            }
        } else {// 验证设置密码
            boolean ret = this.patternTotalView.checkPassword(AppLockPatternTotalView.patternToString(pattern));
            if (ret) {// 验证成功
                // A correct pattern resets the failure streak.
                this.patternTotalView.failCount = 0;
                if (this.patternTotalView.listener != null) {
                    this.patternTotalView.listener.onPatternResult(true);
                }
            } else {// 验证失败
                this.patternTotalView.failCount++;

                if (this.patternTotalView.listener != null) {
                    this.patternTotalView.tipsView.setText(this.patternTotalView.getResources().getString(R.string.draw_password_unsuccess));
                }

                if (this.patternTotalView.listener != null) {
                    this.patternTotalView.listener.onPatternResult(false);
                    // Example: three wrong patterns in a row take failCount to 1, 2 and 3; the
                    // third calls onPatternStart, which PatternTotalListener uses to start a
                    // lockout, and failCount returns to 0.
                    if (this.patternTotalView.failCount >= 3) {
                        this.patternTotalView.listener.onPatternStart();
                        this.patternTotalView.failCount = 0;
                    }
                }
            }
        }

        // Clears the grid so the next drawing starts empty.
        this.patternTotalView.patternView.clear();
    }
}
