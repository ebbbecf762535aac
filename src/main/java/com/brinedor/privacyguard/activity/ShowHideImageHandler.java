/*
 * Handler that receives the done messages of the delete and recover workers. Messages with what 1
 * and 2 both refresh the grid and the view, dismiss the progress dialog, and close the screen with
 * its exit animation when the adapter is empty.
 */
package com.brinedor.privacyguard.activity;

import android.os.Handler;
import android.os.Message;

import com.mobilesafe8.xiaoyaorou.R;

class ShowHideImageHandler extends Handler {

    final ShowHideImageActivity activity;

    ShowHideImageHandler( ShowHideImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void handleMessage( Message msg ) {
        super.handleMessage( msg );
        switch ( msg.what ) {
            case 1:
                activity.adapter.notifyDataSetChanged();
                activity.refreshView();
                // progressDialog must have been created by the confirm listener before the worker
                // sent this message.
                activity.progressDialog.dismiss();
                // For example, deleting both photos of a two-photo album makes getCount return 0,
                // so the screen finishes instead of showing an empty grid.
                if ( activity.adapter.getCount() == 0 ) {
                    activity.finish();
                    activity.overridePendingTransition( R.anim.photo_hide_recover_out, R.anim.photo_hide_recover_in );
                }

                break;

            case 2:
                activity.adapter.notifyDataSetChanged();
                activity.refreshView();
                activity.progressDialog.dismiss();
                if ( activity.adapter.getCount() == 0 ) {
                    activity.finish();
                    activity.overridePendingTransition( R.anim.photo_hide_recover_out, R.anim.photo_hide_recover_in );
                }
                break;
            default:
                break;
        }
    }
}
