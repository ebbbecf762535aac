package com.brinedor.applock.views;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * A tap on a number key: animates the key, vibrates if enabled, reports the digit and its colour,
 * and explodes the key when that effect is on.
 */
class AppLockNumberButtonClickListener implements View.OnClickListener {
    final AppLockNumberButtonView buttonView;
    private final AppLockNumberButton button;

    AppLockNumberButtonClickListener(AppLockNumberButtonView buttonView, AppLockNumberButton button) {
        this.buttonView = buttonView;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.animateScaleUp();
        if (buttonView.isTactileFeedbackEnabled()) {
            // These flags make the key vibrate even when the system or view setting turns haptics
            // off. Only the app's own setting decides.
            button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
        if (buttonView.itemClickListener != null) {
            // The digit and the key colour reach the listener before any explosion.
            buttonView.itemClickListener.onNumberClick(button.getValue(), button.getButtonColor());
        }
        if (buttonView.clickExplosionEnabled) {
            buttonView.explodeButtonByValue(button.getValue());
        }
    }
}
