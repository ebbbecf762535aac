package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

import com.brinedor.locker.intruder.model.IntruderManager;

/**
 * The emptied list is the same object handed to the manager, so the reload that follows sees no
 * entries.
 */
class IntruderMainClearListener implements DialogInterface.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainClearListener(IntruderMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.intruders.clear();
        IntruderManager.instance().setIntruderModels(activity.intruders);
        activity.loadIntruders();
        activity.refreshNoIntruderLayout();
        activity.refreshMoreButton();

    }

}
