/*
 * When run, resets the owning number view's digits, indicators and cancel label; it is posted 300
 * ms after the fourth digit.
 */
package com.brinedor.locker.views.lockpatterns;

class DelayedResetRunnable implements Runnable {

    final LockNumberView.NumberClickListener holder ;

    DelayedResetRunnable(LockNumberView.NumberClickListener holder ){

        this.holder = holder ;

    }

    @Override
    public void run() {
        holder.owner.reset();
    }
}
