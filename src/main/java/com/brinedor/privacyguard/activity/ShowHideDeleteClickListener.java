/*
 * Click handler for the delete bar: it builds a confirmation dialog whose cancel button only
 * closes it and whose confirm button starts deletion through DeleteConfirmListener.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.brinedor.applock.views.CustomStyleBigDialog;
import com.mobilesafe8.xiaoyaorou.R;

class ShowHideDeleteClickListener implements View.OnClickListener {

    final ShowHideImageActivity activity;

    ShowHideDeleteClickListener( ShowHideImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {

        CustomStyleBigDialog.Builder builder = new CustomStyleBigDialog.Builder( activity );
        builder.setMessage( activity.getResources().getString( R.string.photo_delete_photo_dialog ) );
        // 进行取消删除
        builder.setNegativeButton( activity.getResources().getString( R.string.photo_cancel ), new DeleteCancelListener( this ) );
        // 确定删除
        builder.setPositiveButton( activity.getResources().getString( R.string.photo_ensure ),
                new DeleteConfirmListener( this ) );
        // The dialog is created before the selection check, so a null or empty selectedPositions,
        // which the item click listener fills, builds it without showing it.
        CustomStyleBigDialog deleteAlert = builder.create();
        // Not cancelable, so back presses and outside taps do not close it; one of the two buttons
        // must be pressed.
        deleteAlert.setCancelable( false );
        // 只有选中了图片时才弹出
        if ( activity.selectedPositions != null && activity.selectedPositions.size() > 0 ) {
            deleteAlert.show();

        }
    }
}
