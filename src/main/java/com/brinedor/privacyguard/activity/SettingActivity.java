package com.brinedor.privacyguard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.GuardDeviceAdminReceiver;
import com.brinedor.privacyguard.blacknumber.SwitchImageView;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * The guard's settings: ask for the password when the guard is opened, and device admin (which
 * keeps the app from being uninstalled).
 */
public class SettingActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener {

    /**
     * The device-admin switch.
     */
    SwitchImageView lockSwitch;
    private SwitchImageView passwordSwitch;
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;
    /**
     * Set while the system's device-admin prompt is open; checked on the way back.
     */
    boolean pendingAdminEnable = false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_setting);
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, GuardDeviceAdminReceiver.class);

        findViewById(R.id.iv_setting_back).setOnClickListener(new SettingBackListener(this));
        passwordSwitch = (SwitchImageView) findViewById(R.id.siv_setting_password);
        // Both switches start from the real state: the stored preference and the system's admin
        // status.
        passwordSwitch.setSwitchStatus(isLockEnabled());
        passwordSwitch.setOnClickListener(this);
        lockSwitch = (SwitchImageView) findViewById(R.id.siv_setting_admin);
        lockSwitch.setSwitchStatus(devicePolicyManager.isAdminActive(adminComponent));
        lockSwitch.setOnClickListener(new SettingAdminSwitchListener(this));
    }

    @Override
    public void onClick(View v) {
        // This toggles from the stored preference rather than the switch's picture, so the two
        // can't drift apart.
        boolean enabled = !isLockEnabled();
        PrefsHelper.putBoolean(PrefKeys.LOCK_PASSWORD_ENABLED, enabled);
        passwordSwitch.setSwitchStatus(enabled);
        if (enabled) {
            // A hint shows only when the password is being turned on.
            showToast(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the system prompt: the switch shows whether admin was really granted.
        if (pendingAdminEnable) {
            // Cleared first, so a later return from elsewhere doesn't re-read the admin state.
            pendingAdminEnable = false;
            lockSwitch.setSwitchStatus(devicePolicyManager.isAdminActive(adminComponent));
        }
    }

    static void requestDeviceAdmin(Activity activity, ComponentName component) {
        // This only opens the system prompt. The outcome is read in onRestart rather than from a
        // result.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, component);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                activity.getResources().getString(R.string.device_admin_explanation));
        activity.startActivity(intent);
    }

    final void showDisableAdminDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.device_admin_disable)
                .setPositiveButton(R.string.confirm, new SettingDisableAdminDialogListener(this))
                .setNegativeButton(R.string.cance, new SettingEnableSwitchDialogListener(this))
                .create();
        // The dialog can't be cancelled, so one of its two buttons always settles the switch.
        dialog.setCancelable(false);
        dialog.show();
    }

    final boolean isLockEnabled() {
        return PrefsHelper.getBoolean(PrefKeys.LOCK_PASSWORD_ENABLED, false);
    }

    final void showToast(Context context) {
        // Posted through the handler, so the toast shows on the thread that created it.
        handler.post(new SettingToastRunnable(this, context));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
