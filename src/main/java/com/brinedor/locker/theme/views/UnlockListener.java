/*
 * Lock state listener installed by TLockManager. On unlock it releases the camera held by
 * TBottomToolView, plays the unlock sound if it was enabled at lock time and clears the shared
 * notifications. It then removes the lock view and stops weather and location updates. A locked
 * state does nothing.
 */
package com.brinedor.locker.theme.views;

import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.Utils.CameraUtils;
import com.brinedor.locker.service.LocationUpdateService;
import com.brinedor.locker.service.NitificationAccessibilityService;
import com.brinedor.locker.service.WeatherService;
import com.brinedor.locker.views.TBottomToolView;

class UnlockListener implements  TLockerView.LockerStateListener{
    private final boolean isSoundEnable;
    final TLockManager manager;

    UnlockListener(TLockManager manager, boolean isSoundEnable) {
        this.manager = manager;
        this.isSoundEnable = isSoundEnable;
    }

    @Override
    public void onStateChanged(boolean unlocked) {
        if (unlocked) {
            // Failures in camera, sound or notification cleanup are only printed. The view removal
            // and service stops after this block still run.
            try {
                // The first check releases the camera when the flash is in torch mode; the second
                // check releases any camera still held.
                if (null != TBottomToolView.getCamera()) {
                    String flashMode = CameraUtils.getFlashMode(TBottomToolView.getCamera());
                    if (flashMode
                            .equals(android.hardware.Camera.Parameters.FLASH_MODE_TORCH)) {
                        TBottomToolView.releaseCamera();
                    }
                }
                if (null != TBottomToolView.getCamera()) {
                    TBottomToolView.releaseCamera();
                }
                if (isSoundEnable) {
                    BitmapLoader.playSound(manager.context, "voice/unlock.ogg");
                }
                if (NitificationAccessibilityService.notifications != null) {
                    NitificationAccessibilityService.notifications.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The lock view is removed through the same LockViewListener that added it in
            // TLockManager.show.
            manager.showManager.removeLockView(manager.lockerView, 0);
            WeatherService.stopWeatherUpdate(manager.context);
            LocationUpdateService.stopLocationUpdate(manager.context);
        }
    }
}
