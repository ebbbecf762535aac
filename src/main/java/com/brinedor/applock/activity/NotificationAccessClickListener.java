/*
 * Opens a device-specific permission screen chosen by the build brand. For one brand it opens the
 * floating-window settings and then shows a delayed tip. For another brand, on a matching display
 * build, it opens that vendor's app security page for this package.
 */
package com.brinedor.applock.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.brinedor.locker.Utils.ClickEffectUtils;

class NotificationAccessClickListener implements View.OnClickListener {

	final AppLockNotificationActivity activity;

	NotificationAccessClickListener(AppLockNotificationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String rom = android.os.Build.BRAND;
        // Brand checks use lowercase substring matching. Both checks always run, because the
        // second is not an else branch.
        if(rom.toLowerCase().contains("xiaomi")){
            try {
                ClickEffectUtils.openFloatWindowSettings(view);
                Handler handler = new Handler();
                // The tip task runs 500 ms later on a Handler bound to the current thread, after
                // the settings screen has been asked to open.
                handler.postDelayed(new AccessTipOpenWindowTask(this), 500);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (rom.toLowerCase().contains("meizu")) {

            if(Build.DISPLAY.startsWith("Flyme OS 4")){
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                final ComponentName com = new ComponentName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");;
                intent.setComponent(com);
                intent.putExtra("packageName",activity.getPackageName());
                activity.startActivity(intent);
            }
        }
	}
}
