/*
 * Runnable that opens AccessTipActivity in a fresh task, with an extras bundle whose operationType
 * is closeSysLockAccess, using the message view's context.
 */
package com.brinedor.locker.views;

import android.content.Intent;
import android.os.Bundle;

import com.brinedor.locker.activity.AccessTipActivity;

class CloseAccessTipRunnable implements Runnable {
    final LockerMessageView messageView;

    CloseAccessTipRunnable(LockerMessageView view) {
        this.messageView = view;
    }

    @Override
    public void run() {
        Intent intent = new Intent(messageView.getContext(), AccessTipActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("operationType", "closeSysLockAccess");
        intent.putExtras(bundle);

        // NEW_TASK lets the start work from the view's context, which need not be an Activity;
        // CLEAR_TASK, which acts only together with NEW_TASK, empties the target task before the
        // activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        messageView.getContext().startActivity(intent);
    }
}
