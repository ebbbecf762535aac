/*
 * Click handler for the recover bar: it builds a confirmation dialog whose cancel button only
 * closes it and whose confirm button starts restoring through RecoverConfirmListener and
 * RecoverThread.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.brinedor.applock.views.CustomStyleBigDialog;
import com.mobilesafe8.xiaoyaorou.R;

class ShowHideRecoverClickListener implements View.OnClickListener {

    final ShowHideImageActivity activity;

    ShowHideRecoverClickListener( ShowHideImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        CustomStyleBigDialog.Builder builder1 = new CustomStyleBigDialog.Builder( activity );
        builder1.setMessage( activity.getResources().getString( R.string.photo_recover_photo_dialog ) );
        // 取消恢复
        builder1.setNegativeButton( activity.getResources().getString( R.string.photo_cancel ), new RecoverCancelListener( this ) );
        // 确定恢复
        builder1.setPositiveButton( activity.getResources().getString( R.string.photo_ensure ),
                new RecoverConfirmListener( this ) );
        // The dialog is created before the selection check, so a null or empty selection builds it
        // without showing it.
        CustomStyleBigDialog RecoverAlert = builder1.create();
        // Not cancelable, so the user must pick a button; back presses and outside taps do
        // nothing.
        RecoverAlert.setCancelable( false );
        // 只有选中了图片时才弹出
        if ( activity.selectedPositions != null && activity.selectedPositions.size() > 0 ) {
            RecoverAlert.show();
        }
    }
}
