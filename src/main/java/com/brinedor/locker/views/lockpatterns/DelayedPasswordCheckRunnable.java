/*
 * When run, reports a successful password check to the owning number view's listener; the number
 * view posts it 400 ms after a match.
 */
package com.brinedor.locker.views.lockpatterns;

class DelayedPasswordCheckRunnable implements Runnable {

    final LockNumberView.NumberClickListener holder ;

    DelayedPasswordCheckRunnable(LockNumberView.NumberClickListener holder ){

        this.holder = holder ;

    }

    @Override
    public void run() {
        holder.owner.listener.onPasswordChecked(true);
    }
}
