/*
 * Adapter selection callback for the new-apps lock screen that redraws the activity through
 * refreshView whenever the app selection changes.
 */
package com.brinedor.privacyguard.activity;

import com.brinedor.privacyguard.adapter.AppListAdapter;

class NewAppsRefreshListener implements AppListAdapter.SelectionChangeListener {

    final NewAppsLockActivity activity;

    NewAppsRefreshListener( NewAppsLockActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onSelectionChanged() {
        activity.refreshView();
    }
}
