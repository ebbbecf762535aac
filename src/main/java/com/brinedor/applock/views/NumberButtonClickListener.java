package com.brinedor.applock.views;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * A tap on a custom key: animates the key, vibrates if enabled, reports the digit and its colour,
 * and explodes the key when that effect is on.
 */
class NumberButtonClickListener implements View.OnClickListener {
    final AppLockCusotmButtonView buttonView;
    private final AppLockCustomButton button;

    NumberButtonClickListener(AppLockCusotmButtonView buttonView, AppLockCustomButton button) {
        this.buttonView = buttonView;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.animateIn();
        if (buttonView.isTactileFeedbackEnabled()) {
            // The flags make the key vibrate even when system or view haptics are off, so only the
            // lock's own setting decides.
            button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
        if (buttonView.itemClickListener != null) {
            buttonView.itemClickListener.onItemClick(button.getValue(), button.getButtonColor());
        }
        // The explosion comes after the listener has received the digit and colour.
        if (buttonView.clickExplosion) {
            buttonView.explodeButton(button.getValue());
        }
    }
}
