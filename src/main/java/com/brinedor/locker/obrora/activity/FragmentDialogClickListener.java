/*
 * Dialog button listener tied to an AlbumsComposeFragement; its onClick is empty, so the dialog's
 * own handling is the only effect of a click.
 */
package com.brinedor.locker.obrora.activity;

import android.content.DialogInterface;

class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    FragmentDialogClickListener(AlbumsComposeFragement albumscomposefragement) {
        this.fragment = albumscomposefragement;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }

    final AlbumsComposeFragement fragment;
}
