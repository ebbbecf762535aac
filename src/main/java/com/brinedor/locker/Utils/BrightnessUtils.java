package com.brinedor.locker.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * The system screen brightness, 0 to 255.
 */
public class BrightnessUtils {

    public static int getBrightness(Context context) {
        // 255 when the setting is missing.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void stopAutoBrightness(Context context) {
        // In automatic mode the system sets the level itself, so a saved value would not hold.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * The value is written as given, not clamped to 0-255; writing needs the modify system
     * settings permission.
     */
    public static void saveBrightness(ContentResolver resolver, int brightness) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        resolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
    }
}
