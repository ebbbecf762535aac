/*
 * Builds the settings screen. Each init method reads a stored preference or a system state into a
 * switch or label, then attaches click and check listeners. onActivityResult reconciles two flows.
 * Request 1001 re-reads the auto-lock state and applies a three-minute screen-off timeout. Request
 * 101 either restores the lock switch or disables the locker and stops its service. A receiver for
 * ACTION_DISMISS_PROGRESS is registered in onCreate and removed in onDestroy so other components
 * can close the progress dialog shown by showProgress.
 */
package com.brinedor.locker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.AutoLockUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;
import com.brinedor.locker.switchbutton.SwitchButton;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.Locale;

public class SetUpActivity extends FullscreenActivity {

	SwitchButton lockSwitch;
	private ImageView cancelButton;

	private RelativeLayout lockSwitchLayout;
	private RelativeLayout versionLayout;
	private RelativeLayout securityLayout;
	private RelativeLayout reputationLayout;
	private RelativeLayout feedbackLayout;

	private RelativeLayout xiaomiOpenWindowLayout;
	private RelativeLayout xiaomiBootStartLayout;
	private LinearLayout xiaomiLayout;

	private RelativeLayout weatherLayout;
	TextView weatherUnitText;

	private RelativeLayout voiceLayout;
	private RelativeLayout wallpaperLayout;
	private RelativeLayout autoLockLayout;
	private RelativeLayout quickStartLayout;
	private RelativeLayout boostLayout;
	private RelativeLayout datetimeLayout;
	SwitchButton voiceSwitch;
	SwitchButton wallpaperSwitch;
	SwitchButton autoLockSwitch;
	/**
	 * This code must match the request code used when the auto-lock flow is started, because
	 * onActivityResult compares against it.
	 */
	private final int autoLockRequestCode = 1001;
	/**
	 * 3 * 60 * 1000 = 180000 ms. This is the value passed to setScreenOffTimeout when auto-lock
	 * turns out to be enabled.
	 */
	private final long autoLockDelay = 3*60*1000l;//three minute
	/**
	 * 30 * 60 * 1000 = 1800000 ms.
	 */
	private final long autoLockLongDelay = 30*60*1000l;//30 minute
	private boolean flagA = false;
	private boolean flagB = false;
	private boolean isFromBox = false;
	private DismissDialogReceiver dismissReceiver;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_set_up);
		datetimeLayout = (RelativeLayout) findViewById(R.id.setting_datetime);

		quickStartLayout = (RelativeLayout) findViewById(R.id.setting_quick_start);
		
		boostLayout = (RelativeLayout) findViewById(R.id.setting_boost_layout);

		WallPaperBlurView wallPaperBlurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
		wallPaperBlurView.applyBlur();

		// The receiver is registered before the init calls. onDestroy unregisters it without a
		// guard, so this registration must always happen.
		IntentFilter filter = new IntentFilter(PrefKeys.ACTION_DISMISS_PROGRESS);
		dismissReceiver = new DismissDialogReceiver();
		registerReceiver(dismissReceiver, filter);
		initLockSwitch();
		initFeedback();
		initReputation();
		initSecurity();
		initVersion();
		initCancel();
		initXiaomi();
		initWeather();
		initVoice();
		initAutoLock();
		initBoost();
		initWallpaper();
		initQuickStart();
		initDateTime();
		try {
			Intent ints = getIntent();
			if (ints != null) {
				isFromBox = ints.getBooleanExtra("isFromBox", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initFeedback() {
		this.feedbackLayout = (RelativeLayout) findViewById(R.id.re_feedback);
		feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
	}

	/**
	 * "com.android.vending" is the Google Play Store package, so this reports whether the store
	 * app is present on the device.
	 */
	final boolean isPlayStoreInstalled() {
		return ScreenUtils.isAppInstalled(this, "com.android.vending");
	}

	private void initReputation() {
		reputationLayout = (RelativeLayout) findViewById(R.id.best_reputation);
		reputationLayout
				.setOnClickListener(new PasswordToggleClickListener(this));
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
	 * has one, such as the main thread. The runnable runs after 1000 ms.
	 */
	public static void scheduleRestart(final Context context) {
		new Handler().postDelayed(new ToastRunnable(context), (long) 1000);
	}

	/**
	 * Builds a query string of device and app details in a fixed order. langname and langCode both
	 * hold the system language, so langcode and prelang always carry the same value, and
	 * countrycode carries the locale country. If the package lookup fails, appver stays null and
	 * String.format writes it as "null". For example, a US English locale gives
	 * "...&countrycode=US&langcode=en&prelang=en&...".
	 */
	final String buildFeedbackQuery() {
		String appbaoming = getApplicationContext().getPackageName();// 包名
		String langname = Locale.getDefault().getLanguage();// 系统（地区
		String langCode = Locale.getDefault().getLanguage();
		String channelCode = Locale.getDefault().getCountry();

		String devicetype = Build.MODEL;// 设备名

		String appver = null;// 版本号

		PackageInfo tPackageInfo = null;
		try {
			tPackageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			appver = tPackageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}

		String osver = Build.VERSION.RELEASE;// 系统版本

		String mailQuery = String.format("osver=%s&appid=%s&appver=%s"
				+ "&countrycode=%s&langcode=%s&prelang=%s&devicetype=%s", osver,
				appbaoming, appver, channelCode, langname, langCode, devicetype);
		return mailQuery;

	}

	private void initDateTime() {
		datetimeLayout.setOnClickListener(new DateSettingsClickListener(this));

	}

	private void initQuickStart() {
		quickStartLayout
				.setOnClickListener(new QuickStartClickListener(this));
	}

	private void initBoost() {
		boostLayout.setOnClickListener(new NotAcceleratedClickListener(this));
	}

	/**
	 * The switch is set from AutoLockUtils before its check listener is attached, so setting this
	 * starting state does not run the listener.
	 */
	private void initAutoLock() {
		autoLockSwitch = (SwitchButton) findViewById(R.id.switch_auto_lock);
		autoLockLayout = (RelativeLayout) findViewById(R.id.setting_auto_lock_layout);
		boolean b = AutoLockUtils.isAutoLockEnabled(this);
		autoLockSwitch.setChecked(b);
		autoLockLayout.setOnClickListener(new AutoLockClickListener(this));
		autoLockSwitch.setOnCheckedChangeListener(new AutoLockCheckListener(this));
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The auto-lock state is re-read from AutoLockUtils instead of trusting resultCode. Only
		// when auto-lock is enabled is the screen-off timeout changed, to autoLockDelay (180000
		// ms).
		if (requestCode == autoLockRequestCode) {
			if (AutoLockUtils.isAutoLockEnabled(this)) {
				autoLockSwitch.setChecked(true);
				AutoLockUtils.setScreenOffTimeout(this, autoLockDelay);
			}else{
				autoLockSwitch.setChecked(false);
			}
				

		}else if (requestCode == 101) {
			if (resultCode != Activity.RESULT_OK) {
				lockSwitch.setCheckedSilently(true);
			}else{
				PrefsHelper.putBoolean(PrefKeys.KEY_LOCKER_ENABLED, false);
				lockSwitch.setCheckedSilently(false);
				sendBroadcast(new Intent(PrefKeys.KEY_LOCKER_ENABLED));
				LockerService.stopLockerService(SetUpActivity.this);
			}
		}

	}

	private void initVoice() {
		voiceSwitch = (SwitchButton) findViewById(R.id.voice_switch);
		voiceLayout = (RelativeLayout) findViewById(R.id.setting_voice_layout);
		// Voice defaults to off when the key has never been written.
		boolean voiceIslock = PrefsHelper.getBoolean(
				PrefKeys.KEY_VOICE_ENABLED, false);
		voiceSwitch.setChecked(voiceIslock);
		voiceLayout.setOnClickListener(new NotificationOptionClickListener(this));
		voiceSwitch.setOnCheckedChangeListener(new SetUpSwitchListener(this));
	}

	private void initWallpaper() {
		wallpaperSwitch = (SwitchButton) findViewById(R.id.wallpaper_switch);
		wallpaperLayout = (RelativeLayout) findViewById(R.id.setting_wallpaper_layout);
		// The local named voiceIslock holds the wallpaper flag here, read from
		// KEY_WALLPAPER_ENABLED with a default of false.
		boolean voiceIslock = PrefsHelper.getBoolean(
				PrefKeys.KEY_WALLPAPER_ENABLED, false);
		wallpaperSwitch.setChecked(voiceIslock);
		wallpaperLayout.setOnClickListener(new ToggleOptionClickListener(this));
		wallpaperSwitch.setOnCheckedChangeListener(new OptionCheckListener(this));
	}

	private void initWeather() {
		weatherLayout = (RelativeLayout) findViewById(R.id.weather_layout);
		weatherUnitText = (TextView) findViewById(R.id.weather_unit);
		// Unit 0 means the user has not chosen one, so the label follows the locale: simplified
		// Chinese shows Celsius and every other locale shows Fahrenheit. Unit 1 shows Celsius, and
		// any other value, such as 2, shows Fahrenheit.
		int num = PrefsHelper.getInt(PrefKeys.KEY_WEATHER_UNIT, 0);
		if (num == 0) {
			if (TCommUtil.WTIsSimpleChinese()) {
				weatherUnitText.setText(getResources().getString(
						R.string.celsius));
			} else {
				weatherUnitText.setText(getResources().getString(
						R.string.fahrenheit));
			}
		} else if (num == 1) {
			weatherUnitText.setText(getResources().getString(
					R.string.celsius));
		} else {
			weatherUnitText.setText(getResources().getString(
					R.string.fahrenheit));
		}
		weatherLayout.setOnClickListener(new WeatherUnitClickListener(this));
	}

	private void initXiaomi() {
		xiaomiLayout = (LinearLayout) findViewById(R.id.xiaomi_total_layout);
		xiaomiOpenWindowLayout = (RelativeLayout) findViewById(R.id.xiaomi_open_window_layout);
		xiaomiBootStartLayout = (RelativeLayout) findViewById(R.id.xiaomi_boot_start_layout);

		// The brand is lower-cased before matching, so "Xiaomi" also matches. The listeners below
		// are attached whether or not the section is made visible.
		if (android.os.Build.BRAND.toLowerCase().contains("xiaomi")) {
			xiaomiLayout.setVisibility(View.VISIBLE);
		}
		xiaomiOpenWindowLayout.setOnClickListener(new AccessibilityGuideClickListener(this));
		xiaomiBootStartLayout.setOnClickListener(new BootStartClickListener(this));
	}

	private void initCancel() {
		this.cancelButton = (ImageView) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new SetUpBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
		if (isFromBox) {
			try {
				// The flag is cleared before the start, so MainActivity is launched at most once
				// per back press sequence. NEW_TASK is required because the application context
				// starts it.
				isFromBox = false;
				Intent mainIntent = new Intent(this, MainActivity.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PrivacyguardApplication.getAppContext().startActivity(
						mainIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void initSecurity() {
		this.securityLayout = (RelativeLayout) findViewById(R.id.security_layout);
		securityLayout.setOnClickListener(new DeveloperOptionsClickListener(this));

	}

	private void initVersion() {
		this.versionLayout = (RelativeLayout) findViewById(R.id.version_number_layout);

		TextView versionNumber = (TextView) findViewById(R.id.version_number);
		// The resource template receives the version with a "v" prefix, and the label is left
		// unchanged if the result is empty.
		String textString = String
				.format(this.getResources().getString(
						R.string.version_information),
						"v" + TCommUtil.getVersion(this));

		if (!TextUtils.isEmpty(textString)) {
			versionNumber.setText(textString);
		}
		versionLayout.setOnClickListener(new PasswordCheckClickListener(this));

	}

	private void initLockSwitch() {
		this.lockSwitch = (SwitchButton) findViewById(R.id.switch_view);
		this.lockSwitchLayout = (RelativeLayout) findViewById(R.id.switch_layout);

		// The locker counts as enabled when the key is absent, matching a fresh install.
		boolean isLock = PrefsHelper.getBoolean(
				PrefKeys.KEY_LOCKER_ENABLED, true);
		lockSwitch.setChecked(isLock);

		lockSwitchLayout.setOnClickListener(new ToggleEnabledClickListener(this));
		lockSwitch.setOnCheckedChangeListener(new LockerServiceSwitchListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(dismissReceiver);
	}

	protected void showProgress(String msg) {
		// A new dialog is created only if none is showing and the activity is not finishing, so
		// repeated calls do not stack dialogs. Failures from show are logged to Crashlytics
		// instead of crashing the screen.
		if ((progressDialog == null || !progressDialog.isShowing())
				&& !isFinishing()) {
			try {
				progressDialog = ProgressDialog.show(SetUpActivity.this, "", msg);
				progressDialog.setOnCancelListener(new NoOpCancelListener(this));
				progressDialog.setCancelable(true);
			} catch (Exception e) {
				Crashlytics.logException(e);

			}
		}
	}
	protected void dismissProgress() {
		// The reference is cleared after dismissing, so the next showProgress builds a fresh
		// dialog.
		if (progressDialog != null && progressDialog.isShowing()
				&& !isFinishing()) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}
	}
	private class DismissDialogReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(PrefKeys.ACTION_DISMISS_PROGRESS)) {
				dismissProgress();
			}

		}
	}

	
}
