package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.mobilesafe8.xiaoyaorou.R;

import java.util.HashMap;
import java.util.List;

/**
 * Confirms deleting the shown hidden picture.
 */
class ImageDeleteListener implements DialogInterface.OnClickListener {

    final ImageActivity activity;

    ImageDeleteListener( ImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
        removeCurrent( activity, false );
    }

    /**
     * Takes the current picture out of the album, first copying it back to its place when
     * recover is set; the viewer closes with the rest once no picture is left.
     */
    static void removeCurrent( ImageActivity activity, boolean recover ) {
        int index = activity.viewPager.getCurrentItem();
        if ( index >= activity.paths.size() ) {
            return;
        }
        String path = activity.paths.get( index );
        List<HashMap<String, String>> album = activity.albumDao.listPictures();
        if ( recover && !activity.albumDao.restoreFile( path, album ) ) {
            return; // not put back, so it stays hidden
        }
        activity.albumDao.removeFromAlbum( path, album );
        activity.albumDao.deleteFile( path, album );
        activity.paths.remove( index );
        activity.hiddenNames.remove( index );
        activity.displayNames.remove( index );
        activity.pagerAdapter.notifyDataSetChanged();
        if ( activity.paths.size() == 0 ) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra( "arrList", activity.paths );
            activity.setResult( 200, intent );
            activity.finish();
            activity.overridePendingTransition( R.anim.photo_hide_recover_out, R.anim.photo_hide_recover_in );
        } else {
            activity.titleText.setText( activity.displayNames.get( activity.viewPager.getCurrentItem() ) );
        }
    }
}
