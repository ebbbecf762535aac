/*
 * Forwards clicks on the compose screen's cancel button to AlbumsComposeActivity.onCancelClick,
 * which finishes the activity.
 */
package com.brinedor.locker.obrora.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(AlbumsComposeActivity albumscomposeactivity) {
        this.activity = albumscomposeactivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClick(v);
    }

    final AlbumsComposeActivity activity;
}
