package com.brinedor.locker.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.borax12.materialdaterangepicker.TimePickerDialog;
import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.switchbutton.SwitchButton;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Notification settings of the lock screen: notifications on the lock screen, waking the screen
 * for them (within a time range), pocket mode, hiding their content, and the apps they come from.
 */
public class NotificationSetActivity extends FullscreenActivity {

    SwitchButton notificationSwitch;
    SwitchButton screenBrightSwitch;
    SwitchButton pocketModeSwitch;
    SwitchButton privacySwitch;
    /** The notification setting before the user was sent to the access settings. */
    boolean notificationEnabled;
    /** Set while the user is in the access settings; onResume then finishes enabling. */
    boolean pendingEnable;
    private TextView timeText;
    private ProgressDialog progressDialog;
    private DismissReceiver dismissReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_set);

        WallPaperBlurView blurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
        blurView.applyBlur();
        findViewById(R.id.btn_cancel).setOnClickListener(new NotificationSetBackListener(this));

        notificationSwitch = (SwitchButton) findViewById(R.id.notification_switch);
        // Shows on only when the setting is on and notification access is granted; the setting
        // alone is not enough.
        notificationSwitch.setChecked(PrefsHelper.getBoolean(PrefKeys.KEY_NOTIFICATION_ENABLED, false)
                && isAccessEnabled());
        notificationSwitch.setOnCheckedChangeListener(new NotificationAccessCheckedListener(this));
        findViewById(R.id.notification_layout).setOnClickListener(new NotificationAccessClickListener(this));

        screenBrightSwitch = (SwitchButton) findViewById(R.id.screen_bright_switch);
        screenBrightSwitch.setChecked(PrefsHelper.getBoolean(PrefKeys.KEY_SCREEN_BRIGHT_ENABLED, false));
        screenBrightSwitch.setOnCheckedChangeListener(new NotificationCheckedListener(this));
        findViewById(R.id.screen_bright_layout).setOnClickListener(new ToggleIndicatorClickListener(this));

        pocketModeSwitch = (SwitchButton) findViewById(R.id.pocket_mode_switch);
        pocketModeSwitch.setChecked(PrefsHelper.getBoolean(PrefKeys.KEY_POCKET_MODE_ENABLED, false));
        pocketModeSwitch.setOnCheckedChangeListener(new PocketModeCheckedListener(this));
        findViewById(R.id.pocket_mode_layout).setOnClickListener(new PocketModeToggleClickListener(this));

        privacySwitch = (SwitchButton) findViewById(R.id.privacy_switch);
        privacySwitch.setChecked(PrefsHelper.getBoolean(PrefKeys.KEY_PRIVACY_ENABLED, false));
        privacySwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this));
        findViewById(R.id.privacy_layout).setOnClickListener(new ToggleClickListener(this));

        findViewById(R.id.select_app_layout).setOnClickListener(new SelectAppClickListener(this));

        timeText = (TextView) findViewById(R.id.time_text);
        showTimeRange();
        findViewById(R.id.time_layout).setOnClickListener(new TimePickerClickListener(this));

        // The app picker announces that it has opened; the progress shown meanwhile closes then.
        dismissReceiver = new DismissReceiver();
        // Unregistered in onDestroy; without that the receiver would leak with the activity.
        registerReceiver(dismissReceiver, new IntentFilter(PrefKeys.ACTION_SELECT_APP_OPENED));
    }

    /**
     * From API 18 the notification listener is checked; older releases use the legacy check.
     */
    private boolean isAccessEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? NotificationUtils.isListenerEnabled(this)
                : NotificationUtils.isLegacyAccessEnabled(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress left from opening the app picker, even if its broadcast never came.
        dismissProgress();
        if (pendingEnable) {
            // Back from the access settings: notifications are on only if the access was granted.
            pendingEnable = false;
            boolean granted = isAccessEnabled();
            // If access was not granted, the setting from before the trip to the access settings
            // is kept.
            PrefsHelper.putBoolean(PrefKeys.KEY_NOTIFICATION_ENABLED, granted || notificationEnabled);
            notificationSwitch.setCheckedSilently(granted || notificationEnabled);
        }
    }

    private void showTimeRange() {
        // Stored as "H:M" without padding, so five past seven shows as "7:5"; defaults give "7:0 -
        // 22:0".
        timeText.setText(PrefsHelper.getString("AutoScreenBrightTimeStart", "7:0") + " - "
                + PrefsHelper.getString("AutoScreenBrightTimeStop", "22:0"));
    }

    final void showAutoBrightTipDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.auto_bright_tip)
                .setPositiveButton(R.string.go_to_settings, new DisplaySettingsClickListener(this))
                .setNegativeButton(android.R.string.cancel, new NotificationSetDismissListener(this))
                .setOnCancelListener(new NotificationSetCancelListener(this))
                .show();
    }

    final void showProgress(String msg) {
        // Only one dialog at a time, and none once the activity is finishing, since its window is
        // going away.
        if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
            progressDialog = ProgressDialog.show(this, "", msg);
            progressDialog.setCancelable(true);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared so the next showProgress builds a new dialog.
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(dismissReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverses the fade-in used when this screen was opened.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    /**
     * Stores the time range within which a notification may wake the screen, as "H:M" strings.
     */
    class TimeSetCallback implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd) {
            // For example 7 and 5 are stored as "7:5"; minutes get no leading zero.
            PrefsHelper.putString("AutoScreenBrightTimeStart", hourOfDay + ":" + minute);
            PrefsHelper.putString("AutoScreenBrightTimeStop", hourOfDayEnd + ":" + minuteEnd);
            showTimeRange();
        }
    }

    private class DismissReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissProgress();
        }
    }
}
