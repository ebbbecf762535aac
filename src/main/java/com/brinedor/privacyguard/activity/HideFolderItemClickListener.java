package com.brinedor.privacyguard.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the hidden pictures of the tapped folder.
 */
class HideFolderItemClickListener implements AdapterView.OnItemClickListener {

    final HidePictureActivity activity;

    HideFolderItemClickListener( HidePictureActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // position indexes folderBeans, so the grid must show that same list. The folder name is
        // the key into hiddenFolderToPaths.
        String folderName = activity.folderBeans.get( position ).getFolderName();
        activity.openImageList( activity.hiddenFolderToPaths.get( folderName ) );
    }
}
