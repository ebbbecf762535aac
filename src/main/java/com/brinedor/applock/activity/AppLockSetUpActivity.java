/*
 * Settings screen for the lock module. Each row or switch is looked up, given its initial state
 * from PrefsHelper, and given a click listener object built with this activity. onCreate runs the
 * setup methods once, and onResume runs setupPasswordType again so the shown password type follows
 * changes made elsewhere. When the result for request code 1 comes back with RESULT_OK, the
 * password screen opens in set mode. onRestart refreshes the device-admin switch only when
 * waitingAdminResult is set.
 */
package com.brinedor.applock.activity;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.blacknumber.SwitchImageView;
import com.mobilesafe8.xiaoyaorou.R;

/**
 *  Setting activity in AppLock module 
 */
public class AppLockSetUpActivity extends FullscreenNeedPasswordActivity {
    
    /**
     * Public, static and mutable. It is passed as the request code when the new-password screen is
     * opened.
     */
    public static int adminRequestCode = 102;
    /**
     * onRestart dereferences this and adminComponent, so both must be set before
     * waitingAdminResult becomes true.
     */
    DevicePolicyManager devicePolicyManager;
    
    ComponentName adminComponent;
    
    /**
     * cancel button
     */
    private ImageView cancelButton;
    
    /**
     * Initial state comes from LOCK_SWITCH, which defaults to on.
     */
    SwitchImageView lockSwitch;
    
    /**
     * switch for password vibration feedback
     */
    SwitchImageView vibrationSwitch;
    
    /**
     * Switch for installed notification
     */
    SwitchImageView installedNotifySwitch;
    
    private SwitchImageView deviceAdminSwitch;
    
    /**
     * switch for install/uninstall prevention
     */
    SwitchImageView installUninstallSwitch;
    
    /**
     * Initial state comes from SHOW_LINE, which defaults to on.
     */
    SwitchImageView showLineSwitch;
    
    private TextView passwordTypeText;
    
    private LinearLayout xiaomiLayout;
    
    private RelativeLayout xiaomiOpenWindowLayout;
    
    private RelativeLayout xiaomiBootStartLayout;
    
    private RelativeLayout updatePasswordLayout;
    
    private RelativeLayout appLockModeLayout;
    
    /**
     * Read from THEME_TYPE, or -1 when unset. The values 0, 1 and 2 match the style ids used by
     * AppLockPasswordDetailsActivity.
     */
    int passwordType;
    
    /**
     * Passed as the theme id when the new-password screen is opened.
     */
    int defaultPasswordType;
    
    private boolean waitingAdminResult = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_lockapp_set_up);
        
        setupCancelButton();
        setupPasswordType();
        setupXiaomiOptions();
        
        setupLockSwitch();
        setupVibrationSwitch();
        setupInstalledNotifySwitch();
        setupInstallUninstallSwitch();
        setupAppLockModeLayout();
        setupShowLineSwitch();
        
    }
    
    private void setupShowLineSwitch() {
        showLineSwitch = (SwitchImageView) findViewById(R.id.switch_show_line);
        // The line display defaults to on when the preference is missing.
        boolean status = PrefsHelper.getBoolean(PrefKeys.SHOW_LINE, true);
        showLineSwitch.setSwitchStatus(status);
        showLineSwitch
                .setOnClickListener(new PasswordSwitchClickListener(this));
        
    }
    
    private void setupAppLockModeLayout() {
        appLockModeLayout = (RelativeLayout) findViewById(R.id.app_lock_mode_layout);
        appLockModeLayout.setOnClickListener(new LockSettingClickListener(this));
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared first, so each admin request is checked only once, on the next
        // restart.
        if (waitingAdminResult) {
            waitingAdminResult = false;
            boolean hasSetAdmin = devicePolicyManager
                    .isAdminActive(adminComponent);
            deviceAdminSwitch.setSwitchStatus(hasSetAdmin);
        }
    }
    
    private void setupCancelButton() {
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new BackClickListener(this));
    }
    
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
    
    @SuppressLint("DefaultLocale")
    private void setupXiaomiOptions() {
        xiaomiLayout = (LinearLayout) findViewById(R.id.xiaomi_total_layout);
        
        xiaomiOpenWindowLayout = (RelativeLayout) findViewById(R.id.xiaomi_open_window_layout);
        xiaomiBootStartLayout = (RelativeLayout) findViewById(R.id.xiaomi_boot_start_layout);
        String brand = Build.BRAND;
        boolean isXiaomi = brand.toLowerCase().contains("xiaomi");
        // The group is only ever made visible here; on other brands it keeps its layout
        // visibility, yet both rows still get listeners.
        if (isXiaomi) {
            xiaomiLayout.setVisibility(View.VISIBLE);
        }
        xiaomiOpenWindowLayout
                .setOnClickListener(new OpenWindowAccessClickListener(this));
        xiaomiBootStartLayout
                .setOnClickListener(new BootStartAccessClickListener(this));
    }
    
    private void setupPasswordType() {
        passwordType = PrefsHelper.getInt(
                PrefKeys.THEME_TYPE, -1);
        defaultPasswordType = PrefsHelper.getInt(
                PrefKeys.DEFAULT_PASSWORD_TYPE, 0);
        
        passwordTypeText = (TextView) findViewById(R.id.tv_password_type);
        // A type outside 0 to 2, including the unset value -1, leaves the text as it was.
        if (passwordType == 0) {
            passwordTypeText.setText(getResources().getString(
                    R.string.code_password));
        } else if (passwordType == 1) {
            passwordTypeText.setText(getResources().getString(
                    R.string.unlock_pattern));
        } else if (passwordType == 2) {
            passwordTypeText.setText(getResources().getString(
                    R.string.custom_password));
        }
        
        // This runs on every resume, so a fresh listener replaces the old one each time.
        updatePasswordLayout = (RelativeLayout) findViewById(R.id.update_password_layout);
        updatePasswordLayout
                .setOnClickListener(new PasswordSetClickListener(this));
    }
    
    private void setupLockSwitch() {
        lockSwitch = (SwitchImageView) findViewById(R.id.switch_view);
        boolean status = PrefsHelper.getBoolean(
                PrefKeys.LOCK_SWITCH, true);
        
        lockSwitch.setSwitchStatus(status);
        lockSwitch.setOnClickListener(new LockSwitchClickListener(this));
    }
    
    private void setupVibrationSwitch() {
        vibrationSwitch = (SwitchImageView) findViewById(R.id.vibration_switch_view);
        // This switch reads a literal key rather than a PrefKeys constant, and defaults to on.
        boolean status = PrefsHelper.getBoolean(
                "ClickPasswordVibrate", true);
        
        vibrationSwitch.setSwitchStatus(status);
        vibrationSwitch.setOnClickListener(new PasswordVibrateListener(this));
    }
    
    private void setupInstalledNotifySwitch() {
        installedNotifySwitch = (SwitchImageView) findViewById(R.id.installed_notify_view);
        // Defaults to off when the preference is missing.
        boolean status = PrefsHelper.getBoolean(
                "OPEN_INSTALLED_NOTIFY", false);
        installedNotifySwitch.setSwitchStatus(status);
        installedNotifySwitch.setOnClickListener(new InstalledNotifyListener(
                this));
    }
    
    private void setupInstallUninstallSwitch() {
        installUninstallSwitch = (SwitchImageView) findViewById(R.id.install_uninstall_view);
        // Defaults to off when the preference is missing.
        boolean status = PrefsHelper.getBoolean(
                "PREVENT_INSTALL_UNINSTALL", false);
        
        installUninstallSwitch.setSwitchStatus(status);
        installUninstallSwitch
                .setOnClickListener(new UninstallSwitchClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The old password was right (PasswordSetClickListener): now the new one is set.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // This opens the password screen in set mode with the current passwordType as the
            // style, adminRequestCode as the request code, defaultPasswordType as the theme id,
            // fromAssets true and no go-home. For pattern type 1, that screen forwards to the
            // pattern drawing screen.
            AppLockPasswordDetailsActivity.start(this, passwordType, false, adminRequestCode, defaultPasswordType, true, false);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the type label after returning from other screens that may have changed
        // THEME_TYPE.
        setupPasswordType();
    }
}
