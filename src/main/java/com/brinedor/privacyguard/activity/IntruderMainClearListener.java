/*
 * Runs when the clear dialog is confirmed. It deletes the photo of each intruder in the main
 * screen's list, empties that list and saves it through IntruderManager, then reloads and
 * refreshes the empty-state layout and the more button.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.theme.ThemeFiles;

class IntruderMainClearListener implements DialogInterface.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainClearListener(IntruderMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // Photos are deleted before clear(), because the loop needs each model's file path.
        for (IntruderModel model : activity.intruders) {
            ThemeFiles.deleteFile(model.photoFilePath);
        }
        activity.intruders.clear();
        IntruderManager.instance().setIntruderModels(activity.intruders);
        activity.loadIntruders();
        activity.refreshNoIntruderLayout();
        activity.refreshMoreButton();

    }

}
