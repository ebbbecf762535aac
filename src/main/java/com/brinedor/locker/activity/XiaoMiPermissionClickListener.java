/*
 * Opens the system permission manager for XiaoMiGuidActivity through
 * NotificationUtils.openPermissionManager. Unlike the other guide buttons, no delayed tip follows.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.Utils.NotificationUtils;

class XiaoMiPermissionClickListener implements View.OnClickListener {
    final XiaoMiGuidActivity activity;

    XiaoMiPermissionClickListener(XiaoMiGuidActivity xiaoMiGuidActivity) {
        this.activity = xiaoMiGuidActivity;
    }

    @Override
    public void onClick(View view) {
        NotificationUtils.openPermissionManager(activity);
    }
}
