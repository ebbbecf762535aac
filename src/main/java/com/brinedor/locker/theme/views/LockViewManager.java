/*
 * Shows a lock view as a full-screen overlay window through the service's WindowManager and
 * removes it again. The attached flag makes a repeated add or remove a no-op, so at most one view
 * is attached at a time. Removal also triggers a location update and, for a TLockerView, releases
 * its resources. Both paths log an analytics event.
 */
package com.brinedor.locker.theme.views;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.service.LocationUpdateService;
import com.brinedor.locker.service.LockerService;
import com.brinedor.privacyguard.PrivacyguardApplication;

public class LockViewManager implements LockViewListener {

    private LockerService service = null;

    private View lockView = null;

    /**
     * This is set only after addView returns and cleared after removeView, and both public methods
     * check it first.
     */
    private boolean attached;

    public LockViewManager(LockerService service) {
        this.service = service;
    }

    @Override
    public void addLockView(View view) {
        // A second add while a view is attached, or a null view, is ignored.
        if ((this.attached) || (view == null))
            return;
        WindowManager.LayoutParams layoutParams = createLayoutParams();
        if (Build.VERSION.SDK_INT >= 19) {
            layoutParams.flags = (0x1000000 | layoutParams.flags);
        }
        ((WindowManager) this.service.getSystemService("window")).addView(view, layoutParams);
        this.lockView = view;
        this.attached = true;
        FlurryAgent.logEvent("showNewLockView_锁屏");
    }

    public View getLockView() {
        return this.lockView;
    }

    public boolean isAttached() {
        return this.attached;
    }


    @Override
    public void removeLockView(View view, int flag) {
        // The view argument is not used; the view stored by addLockView is the one that gets
        // removed.
        if ((!this.attached) || (this.lockView == null)) {
            return;
        }
        WindowManager windowManager = (WindowManager) this.service.getSystemService("window");
        windowManager.removeView(this.lockView);
        LocationUpdateService.updateLocation(PrivacyguardApplication.getAppContext());
        this.attached = false;
        // Only a TLockerView is released and dropped. Any other view stays referenced, but
        // isLockShowing still reports false because attached is now false.
        if ((this.lockView instanceof TLockerView)) {
            ((TLockerView) this.lockView).releaseResources();
            this.lockView = null;
        }
        FlurryAgent.logEvent("removeNewLockView_解锁");
    }

    public boolean isLockShowing() {
        return (this.lockView != null && (this.attached));
    }


    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams paramsOverlay = new WindowManager.LayoutParams();
        // From API 26, apps may add overlays only with the application overlay type, so the system
        // error type is used only on older releases.
        paramsOverlay.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        paramsOverlay.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        paramsOverlay.width = WindowManager.LayoutParams.MATCH_PARENT;
        paramsOverlay.height = WindowManager.LayoutParams.MATCH_PARENT;
		paramsOverlay.flags = 1793;
        paramsOverlay.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        return paramsOverlay;
    }


}
