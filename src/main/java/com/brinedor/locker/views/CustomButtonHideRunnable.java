/*
 * Runnable that plays the custom button's animateUp, reaching the button through the animator
 * listener that posted it.
 */
package com.brinedor.locker.views;

class CustomButtonHideRunnable implements Runnable {
    final CustomButtonAnimatorListener animatorListener;

    CustomButtonHideRunnable(CustomButtonAnimatorListener listener) {
        this.animatorListener = listener;
    }

    @Override
    public void run() {
        animatorListener.buttonView.animateUp();
    }
}
