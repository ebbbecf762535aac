/*
 * Handles a tap in the password style grid: a non-null style becomes the activity's current style
 * and opens the photo selector for it; a null style is ignored.
 */
package com.brinedor.locker.activity;

import com.brinedor.locker.custom.StyleGridAdapter;
import com.brinedor.locker.custom.StyleImage;

class SetPasswordResultListener implements StyleGridAdapter.GridStyleSelectListener {
    final SetPasswordActivity activity;

    SetPasswordResultListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleClick(StyleImage styleImage) {
        if (styleImage != null) {
            activity.currentStyle = null;
            activity.currentStyle = styleImage;
            activity.openPhotoSelector(styleImage);
        }
    }
}
