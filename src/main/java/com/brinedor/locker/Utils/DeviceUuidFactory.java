package com.brinedor.locker.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * A UUID for this device, made once from the Android id (or at random) and then kept.
 */
public class DeviceUuidFactory {

    private static final String KEY_DEVICE_ID = "deviceId";
    /**
     * Shared by all instances and set once per process.
     */
    private static UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences("sysconfig", Context.MODE_PRIVATE);
                    String saved = prefs.getString(KEY_DEVICE_ID, null);
                    // A saved id wins, so the UUID stays the same even if the Android id later
                    // changes; a saved value that isn't a UUID makes fromString throw.
                    if (saved != null) {
                        uuid = UUID.fromString(saved);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        try {
                            // Name-based, so the same Android id always gives the same UUID.
                            uuid = androidId != null
                                    ? UUID.nameUUIDFromBytes(androidId.getBytes("utf8"))
                                    : UUID.randomUUID();
                        } catch (UnsupportedEncodingException e) {
                            uuid = UUID.randomUUID();
                        }
                        // commit writes before the constructor returns.
                        prefs.edit().putString(KEY_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
