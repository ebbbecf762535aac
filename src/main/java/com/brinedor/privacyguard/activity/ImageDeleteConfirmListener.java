package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;

/**
 * Confirms putting the shown picture back where it was hidden from.
 */
class ImageDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ImageActivity activity;

    ImageDeleteConfirmListener( ImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
        // recover is true, so the picture is copied back to its place before it leaves the album.
        ImageDeleteListener.removeCurrent( activity, true );
    }
}
