/*
 * Main-thread handler for IntruderListActivity that reloads every intruder record from
 * IntruderManager and regroups them by time key. A firstRequestCode message builds the list view
 * for the first time; a secondRequestCode message refreshes the existing adapter and leaves the
 * screen if nothing remains.
 */
package com.brinedor.privacyguard.activity;

import android.os.Handler;
import android.os.Message;

import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;

import java.util.ArrayList;

class IntruderListHandler extends Handler {
    final IntruderListActivity activity;

    IntruderListHandler(IntruderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == activity.firstRequestCode) {
            final ArrayList<IntruderModel> newAlbums = IntruderManager.instance().getAllIntruderModel();
            activity.collectTimeKeys(newAlbums);
            activity.groupIntruders(newAlbums);

            activity.initListView();
        }
        // This is a separate if rather than an else-if, so if the two request codes were equal,
        // one message would run both branches.
        if (msg.what == activity.secondRequestCode) {
            final ArrayList<IntruderModel> newAlbums1 = IntruderManager.instance().getAllIntruderModel();
            activity.collectTimeKeys(newAlbums1);
            activity.groupIntruders(newAlbums1);
            activity.adapter.notifyDataSetChanged();
            if (activity.adapter.getCount() == 0)
                activity.onBackPressed();
        }
    }
}
