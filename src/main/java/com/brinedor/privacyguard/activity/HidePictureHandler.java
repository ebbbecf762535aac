package com.brinedor.privacyguard.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brinedor.privacyguard.adapter.GroupItemAdapter;

/**
 * Message 1 arrives when the hidden folders are built: shows them in the grid, or the examples
 * when there are none, and closes the loading dialog.
 */
class HidePictureHandler extends Handler {

    final HidePictureActivity activity;

    HidePictureHandler( HidePictureActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void handleMessage( Message msg ) {
        if ( msg.what == 1 ) {
            // A null list and an empty list are both treated as empty.
            boolean empty = activity.folderBeans == null || activity.folderBeans.size() == 0;
            activity.defaultImage.setVisibility( empty ? View.VISIBLE : View.GONE );
            activity.exampleOneText.setVisibility( empty ? View.VISIBLE : View.GONE );
            activity.exampleTwoText.setVisibility( empty ? View.VISIBLE : View.GONE );
            activity.gridView.setVisibility( empty ? View.GONE : View.VISIBLE );
            if ( !empty ) {
                // A new adapter is built only when there are folders. With none, the old adapter
                // stays on the hidden grid.
                activity.adapter = new GroupItemAdapter( activity, activity.folderBeans, activity.gridView );
                activity.gridView.setAdapter( activity.adapter );
            }
            // Dismissed in both cases. The field is null when no dialog was shown.
            if ( activity.loadingDialog != null ) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
