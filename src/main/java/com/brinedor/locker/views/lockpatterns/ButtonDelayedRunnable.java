/*
 * When posted, runs the button's release animation, reaching the button through the animator
 * listener that scheduled it.
 */
package com.brinedor.locker.views.lockpatterns;

class ButtonDelayedRunnable implements Runnable {

    final ButtonAnimatorListener animatorListener ;

    ButtonDelayedRunnable(ButtonAnimatorListener animatorListener ){

        this.animatorListener = animatorListener ;

    }

    @Override
    public void run() {
        animatorListener.button.animateRelease();
    }
}
