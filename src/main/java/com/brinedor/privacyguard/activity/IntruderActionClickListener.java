package com.brinedor.privacyguard.activity;

import android.view.View;

/**
 * Delete control of the intruder detail screen: asks before deleting the photo shown.
 */
class IntruderActionClickListener implements View.OnClickListener {

    final IntruderDetailActivity activity;

    IntruderActionClickListener( IntruderDetailActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        // This only opens the dialog. The photo itself is not touched here.
        activity.showDeleteDialog();
    }
}
