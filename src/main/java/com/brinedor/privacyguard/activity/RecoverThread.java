/*
 * Background loop that restores selected hidden photos. For each selected position it calls
 * restoreFile, and only if that succeeds it calls removeFromAlbum and deleteFile and then drops
 * the path from the shared list. It ends by sending recoverDoneMessage to the activity handler.
 */
package com.brinedor.privacyguard.activity;

import android.util.Log;

import com.brinedor.privacyguard.adapter.SelectableImageAdapter;

class RecoverThread extends Thread {

    final RecoverConfirmListener owner;

    RecoverThread( RecoverConfirmListener owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        // Count of paths removed so far, used to shift the original selected positions onto the
        // shorter list. With sorted [2,5], after index 2 is restored the next lookup is 5-1=4, the
        // item first at 5.
        int i = 0;
        for ( int j = 0; j < owner.owner.activity.selectedPositions.size(); j++ ) {
            if ( owner.owner.activity.selectedPositions.get( j ) - i > owner.owner.activity.paths.size() - 1 ) {
                owner.owner.activity.handler.sendEmptyMessage( owner.owner.activity.recoverDoneMessage );
                return;
            }
            // Once the list is empty the loop breaks, and the final message below is still sent.
            if ( owner.owner.activity.paths.size() <= 0 || owner.owner.activity.paths == null ) {
                break;
            }

            if ( !owner.owner.activity.albumDao.restoreFile( owner.owner.activity.paths.get( owner.owner.activity.selectedPositions.get( j ) - i ),
                    owner.owner.activity.albumName ) ) {
                continue; // not put back, so it stays hidden and the later indexes do not shift
            }
            owner.owner.activity.albumDao.removeFromAlbum( owner.owner.activity.paths.get( owner.owner.activity.selectedPositions.get( j ) - i ),
                    owner.owner.activity.albumName );
            owner.owner.activity.albumDao.deleteFile( owner.owner.activity.paths.get( owner.owner.activity.selectedPositions.get( j ) - i ),
                    owner.owner.activity.albumName );

            // Removal is by value, which drops the first equal string, so with duplicate paths the
            // earliest match goes.
            owner.owner.activity.paths.remove( owner.owner.activity.paths.get( owner.owner.activity.selectedPositions.get( j ) - i ) );
            Log.i( "PhotoRecover", "listData 恢复：：" + owner.owner.activity.paths.size() );
            i++;
            // Resets every remaining selection to false, since indexes shift after each removal.
            for ( int x = 0; x < owner.owner.activity.paths.size(); x++ ) {
                SelectableImageAdapter.getSelectionMap().put( x, false );
            }
            owner.owner.activity.selectedCount -= 1;
        }
        owner.owner.activity.handler.sendEmptyMessage( owner.owner.activity.recoverDoneMessage );
    }
}
