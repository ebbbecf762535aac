package com.brinedor.privacyguard;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin component that the guard's settings switch turns on and off; while it is
 * active the app cannot be uninstalled without first turning it off.
 */
public class GuardDeviceAdminReceiver extends DeviceAdminReceiver {
}
