/*
 * Forwards clicks on the compose screen's save button to AlbumsComposeActivity.onSaveClick, which
 * starts composing in the attached fragment.
 */
package com.brinedor.locker.obrora.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    SaveClickListener(AlbumsComposeActivity albumscomposeactivity) {
        this.activity = albumscomposeactivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onSaveClick(v);
    }

    final AlbumsComposeActivity activity;
}
