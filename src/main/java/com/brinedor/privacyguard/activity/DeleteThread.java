/*
 * Background loop that calls removeFromAlbum and deleteFile for each selected photo, drops it from
 * the shared paths list, then sends deleteDoneMessage to the activity handler; the early return
 * and the normal end both send it.
 */
package com.brinedor.privacyguard.activity;

import com.brinedor.privacyguard.adapter.SelectableImageAdapter;

class DeleteThread extends Thread {

    final DeleteConfirmListener owner;

    DeleteThread( DeleteConfirmListener owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        // Count of removals so far; selectedPositions index the list as it was before deleting,
        // and subtracting i maps them onto the shrunken list. With sorted [1,3,4]: index 1, then
        // 3-1=2, then 4-2=2, the items first at 3 and 4. This needs ascending order.
        int i = 0;
        for ( int j = 0; j < owner.owner.activity.selectedPositions.size(); j++ ) {
            // A mapped position past the current end stops the loop early.
            if ( owner.owner.activity.selectedPositions.get( j ) - i > owner.owner.activity.paths.size() - 1 ) {
                owner.owner.activity.handler.sendEmptyMessage( owner.owner.activity.deleteDoneMessage );
                return;
            }
            if ( owner.owner.activity.paths.size() > 0 && owner.owner.activity.paths != null ) {
                owner.owner.activity.albumDao.removeFromAlbum( owner.owner.activity.paths.get( owner.owner.activity.selectedPositions.get( j ) - i ),
                        owner.owner.activity.albumName );
                owner.owner.activity.albumDao.deleteFile( owner.owner.activity.paths.get( owner.owner.activity.selectedPositions.get( j ) - i ),
                        owner.owner.activity.albumName );

                owner.owner.activity.paths.remove( owner.owner.activity.paths.get( owner.owner.activity.selectedPositions.get( j ) - i ) );
                i++;
                // Clears the selection map for every remaining index, because positions shift
                // after a removal.
                for ( int x = 0; x < owner.owner.activity.paths.size(); x++ ) {
                    SelectableImageAdapter.getSelectionMap().put( x, false );
                }
                owner.owner.activity.selectedCount -= 1;
            }
        }
        owner.owner.activity.handler.sendEmptyMessage( owner.owner.activity.deleteDoneMessage );
    }
}
