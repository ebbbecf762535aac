package com.brinedor.locker.Utils;

import android.hardware.Camera;

/**
 * The flashlight through the camera's torch mode.
 */
public class CameraUtils {

    /**
     * Never null: "off" when the camera reports no mode.
     */
    public static String getFlashMode(Camera camera) {
        String mode = camera.getParameters().getFlashMode();
        // Also covers cameras without a flash, which report no mode.
        return mode != null ? mode : Camera.Parameters.FLASH_MODE_OFF;
    }

    public static void turnOnFlash(Camera.Parameters parameters, Camera camera) {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        // Torch mode is set first, then the preview is started, which many devices need before the
        // light comes on.
        camera.startPreview();
    }

    public static void turnOffFlash(Camera.Parameters parameters, Camera camera) {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        camera.stopPreview();
    }
}
