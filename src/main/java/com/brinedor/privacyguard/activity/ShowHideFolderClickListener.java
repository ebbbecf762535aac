/*
 * Click handler that takes the folder name of the first selected image, looks up that folder's
 * path list in folderMap and passes it to recoverPhoto.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;
import android.widget.Toast;

import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

class ShowHideFolderClickListener implements View.OnClickListener {

    final ShowHideImageActivity activity;

    ShowHideFolderClickListener( ShowHideImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        // A null selection shows the no-photo toast and stops; a non-null list still needs at
        // least one entry for get(0).
        if ( activity.selectedImages == null ) {
            Toast.makeText( activity, activity.getResources().getString( R.string.not_photo ), Toast.LENGTH_LONG ).show();
            return;
        }

        String folderName = activity.selectedImages.get( 0 ).getFolderName();
        List<String> path = activity.folderMap.get( folderName );
        activity.recoverPhoto( path );
    }

}
