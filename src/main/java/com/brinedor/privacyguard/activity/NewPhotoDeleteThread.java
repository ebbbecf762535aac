/*
 * Background loop that calls hidePicture for each selected photo and, only when that returns true,
 * calls deleteFile and removes the path from photoPaths. It sends what 1 to the activity's handler
 * both on an early exit and at the end.
 */
package com.brinedor.privacyguard.activity;

import com.brinedor.privacyguard.adapter.SelectableImageAdapter;

class NewPhotoDeleteThread extends Thread {

    final NewPhotoDeleteConfirmListener owner;

    NewPhotoDeleteThread( NewPhotoDeleteConfirmListener owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        // Number of photos removed so far; subtracting it from a selected position gives the
        // photo's current index. With sorted [0,2] and hidePicture failing for 0, i stays 0, so
        // index 2 still points at the original third photo.
        int i = 0;
        for ( int j = 0; j < owner.activity.selectedPositions.size(); j++ ) {
            if ( owner.activity.photoPaths.size() > 0 && owner.activity.photoPaths != null ) {
                // Stops once a mapped index runs past the end of photoPaths.
                if ( owner.activity.selectedPositions.get( j ) - i > owner.activity.photoPaths.size() - 1 ) {
                    owner.activity.handler.sendEmptyMessage( 1 );
                    return;
                }
                if ( !owner.activity.dbHelper.hidePicture( owner.activity.photoPaths.get( owner.activity.selectedPositions.get( j ) - i ),
                        owner.activity.albumName ) ) {
                    continue; // not copied, so the original stays and the later indexes do not shift
                }
                owner.activity.dbHelper.deleteFile( owner.activity.photoPaths.get( owner.activity.selectedPositions.get( j ) - i ) );

                owner.activity.photoPaths.remove( owner.activity.photoPaths.get( owner.activity.selectedPositions.get( j ) - i ) );
                i++;
                // Deselects every remaining index because the removal shifted the positions.
                for ( int x = 0; x < owner.activity.photoPaths.size(); x++ ) {
                    SelectableImageAdapter.getSelectionMap().put( x, false );
                }
                owner.activity.selectedCount -= 1;
            }
        }

        owner.activity.handler.sendEmptyMessage( 1 );
    }
}
