package com.brinedor.locker.Utils;

import android.media.AudioManager;

/**
 * The ringer button cycles normal, vibrate, silent, normal.
 */
public class SoundUtils {

    /**
     * Sets how the given vibrate type (e.g. AudioManager.VIBRATE_TYPE_RINGER) vibrates.
     */
    public static void setup(AudioManager audioManager, int vibrateType, int vibrateSetting) {
        audioManager.setVibrateSetting(vibrateType, vibrateSetting);
    }

    /**
     * Each method sets the next mode in the cycle. The caller picks the method that matches the
     * current mode.
     */
    public static void switchFromNormal(AudioManager audioManager) {
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    public static void switchFromVibrate(AudioManager audioManager) {
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    public static void switchFromSilent(AudioManager audioManager) {
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    }
}
