package com.brinedor.locker.views;

import android.content.Intent;
import android.os.Bundle;

import com.brinedor.locker.activity.AccessTipActivity;

class SysLockAccessTipRunnableAlt implements Runnable {
    final LockerMessageView outerView;

    SysLockAccessTipRunnableAlt(LockerMessageView view) {
        this.outerView = view;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.outerView.getContext(), AccessTipActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("operationType", "closeSysLockAccess");
        intent.putExtras(bundle);
        // Needed because the view's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The tip activity starts on a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.outerView.getContext().startActivity(intent);
    }

}
