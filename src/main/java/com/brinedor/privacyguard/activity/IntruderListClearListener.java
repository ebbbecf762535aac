/*
 * Runs when the clear dialog on IntruderListActivity is confirmed. Photos are deleted for every
 * record IntruderManager holds, not just for the groups the screen shows.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.theme.ThemeFiles;

import java.util.ArrayList;

/**
 * Wipes every saved intruder record and its photo, rebuilds the now-empty groups, and closes the
 * screen.
 */
class IntruderListClearListener implements DialogInterface.OnClickListener {

    final IntruderListActivity activity;

    IntruderListClearListener(IntruderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.groupedIntruders.clear();
        for (IntruderModel model : IntruderManager.instance().getAllIntruderModel()) {
            ThemeFiles.deleteFile(model.photoFilePath);
        }
        ArrayList<IntruderModel> clearAlbums = new ArrayList<IntruderModel>();
        IntruderManager.instance().setIntruderModels(clearAlbums);
        // Re-running the time-key and grouping steps on the empty list keeps the adapter's data in
        // line with the now-empty store before it is notified.
        activity.collectTimeKeys(clearAlbums);
        activity.groupIntruders(clearAlbums);
        activity.adapter.notifyDataSetChanged();
        // When the adapter reports no items, the screen closes through the back action.
        if (activity.adapter.getCount() == 0) {
            activity.onBackPressed();
        }
    }

}
