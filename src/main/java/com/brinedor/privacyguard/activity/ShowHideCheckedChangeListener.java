/*
 * Switches the hidden-photo screen between two modes. Checked shows the hide count, the hide
 * button and the delete bar with adapter edit mode off; unchecked shows the recover bar with
 * adapter edit mode on.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;
import android.widget.CompoundButton;

class ShowHideCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ShowHideImageActivity activity;

    ShowHideCheckedChangeListener( ShowHideImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onCheckedChanged( CompoundButton button, boolean ischeck ) {
        if ( ischeck ) {
            activity.hideCountText.setVisibility( View.VISIBLE );
            activity.hideButton.setVisibility( View.VISIBLE );
            activity.deleteBar.setVisibility( View.VISIBLE );
            activity.recoverBar.setVisibility( View.GONE );
            activity.adapter.setEditMode( false );
            // Redraws the grid so the items pick up the new adapter mode.
            activity.adapter.notifyDataSetChanged();
            // The activity flag is flipped rather than set from ischeck, so it follows the
            // checkbox only if each change reaches this listener exactly once.
            activity.editMode = !activity.editMode ? true : false;
        } else {
            activity.hideCountText.setVisibility( View.GONE );
            activity.hideButton.setVisibility( View.GONE );
            activity.deleteBar.setVisibility( View.GONE );
            activity.recoverBar.setVisibility( View.VISIBLE );
            activity.adapter.setEditMode( true );
            activity.adapter.notifyDataSetChanged();
            activity.editMode = !activity.editMode ? true : false;
        }
    }
}
