/*
 * Builds a lock-screen toolbox panel from the l_cover_toolbox layout: switches for Wi-Fi, mobile
 * data, ringer mode, Bluetooth and the camera flash, a brightness slider, buttons that open
 * settings and app screens, and a row of quick-start app slots read from preferences. Every
 * constructor calls initViews, which inflates the layout, looks up the child views, wires their
 * clicks to onClick and then runs each init step. onClick dispatches on the view id, runs the
 * action, then logs a Flurry event naming the action type. Screen-opening actions call
 * toolClickListener.onActionCompleted when a listener is set. The camera and its parameters are
 * static, so every instance and the static getCamera and releaseCamera share them.
 */
package com.brinedor.locker.views;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.BrightnessUtils;
import com.brinedor.locker.Utils.CameraUtils;
import com.brinedor.locker.Utils.MobileDataUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.Utils.SoundUtils;
import com.brinedor.locker.activity.CameraActivity;
import com.brinedor.locker.activity.MainActivity;
import com.brinedor.locker.activity.NotificationSetActivity;
import com.brinedor.locker.activity.SetPasswordActivity;
import com.brinedor.locker.activity.ThemesActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.quickstart.QuickStartSelectAppActivity;
import com.brinedor.locker.wallpaper.WallpaperActivity;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TBottomToolView extends FrameLayout implements View.OnClickListener {
	public TBottomToolView(Context context) {
		super(context);
		initViews(context);
	}

	public TBottomToolView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TBottomToolView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private ImageButton wifiButton;
	private ImageButton flashlightButton;
	private SeekBar brightnessBar;
	private ImageButton dataFlowButton;
	private ImageButton phoneSoundButton;
	private ImageButton bluetoothButton;
	private LinearLayout quickStartContainer;
	private ImageButton locationButton;

	private ImageButton calculatorButton;
	private ImageButton clockButton;
	private ImageButton cameraButton;
	private FrameLayout titleContainer;
	private MemoryClearWidget memoryWidget;

	private ImageView themeImage;
	private ImageView passwordImage;
	private ImageView wallpaperImage;
	private ImageView notificationImage;
	private ImageView moreImage;

	private WifiManager wifiManager = null;
	/**
	 * Last slider position, 0 to 255; it is written to the system setting only when the user lifts
	 * a finger.
	 */
	private int savedBrightness = 0;
	private boolean stateFlag = false;
	private AudioManager audioManager;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Shared by all instances; a non-null value means this class holds an open camera for the
	 * torch.
	 */
	private static Camera camera;
	private static Camera.Parameters parameters;
	/**
	 * Read from getWifiState at init and flipped by toggleWifi only when setWifiEnabled reports
	 * success.
	 */
	private boolean wifiEnabled = false;
	/**
	 * toggleData flips this before it calls MobileDataUtils, so the flag changes even if that call
	 * throws.
	 */
	private boolean dataEnabled = false;
	public static Camera getCamera() {
		return camera;
	}

	public Camera.Parameters getParam() {
		return parameters;
	}

	/**
	 * Optional host callback; each call site checks it for null.
	 */
	ToolClickListener toolClickListener;

	public void setButtomToolClickListener(ToolClickListener toolClickListener) {
		this.toolClickListener = toolClickListener;
	}

	public ImageButton getFlashlight() {
		return flashlightButton;
	}

	/**
	 * The layout is inflated into this view (attachToRoot true), so findViewById can find the
	 * children; the lookups must come before the init steps that use these fields.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.l_cover_toolbox, this, true);

		wifiButton = (ImageButton) findViewById(R.id.wifi);
		flashlightButton = (ImageButton) findViewById(R.id.flashlight);
		brightnessBar = (SeekBar) findViewById(R.id.mySeekBar);
		dataFlowButton = (ImageButton) findViewById(R.id.dataFlow);
		phoneSoundButton = (ImageButton) findViewById(R.id.phonesound);
		calculatorButton = (ImageButton) findViewById(R.id.calculator);
		clockButton = (ImageButton) findViewById(R.id.clock);
		bluetoothButton = (ImageButton) findViewById(R.id.bluetooth);

		themeImage = (ImageView) findViewById(R.id.img_theme);
		passwordImage = (ImageView) findViewById(R.id.img_password);
		notificationImage = (ImageView) findViewById(R.id.img_notification);
		wallpaperImage = (ImageView) findViewById(R.id.img_wallpaper);
		moreImage = (ImageView) findViewById(R.id.img_more);
		quickStartContainer = (LinearLayout) findViewById(R.id.lin_quick_start);
		locationButton = (ImageButton) findViewById(R.id.location);
		memoryWidget = (MemoryClearWidget) findViewById(R.id.memory);

		clockButton.setOnClickListener(this);
		calculatorButton.setOnClickListener(this);
		themeImage.setOnClickListener(this);
		passwordImage.setOnClickListener(this);
		notificationImage.setOnClickListener(this);
		wallpaperImage.setOnClickListener(this);
		moreImage.setOnClickListener(this);

		locationButton.setOnClickListener(this);

		// 初始化蓝牙开关
		initBluetooth();
		// 初始化声音
		initSound();

		initBrightness();

		initFlashlight();

		initWifi();

		initDataFlow(context);

		initTitle();
		initCameraButton();
		loadQuickStart();

		checkGps();

		initMemoryWidget();

	}

	private void initMemoryWidget() {
		memoryWidget.setClearListener(new BottomToolMemoryClearListener(this));
	}

	private void checkGps() {
		try {
			LocationManager myLocationManager = (LocationManager) getContext().getSystemService(
					Context.LOCATION_SERVICE);
			boolean definitionGPS = myLocationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Installed, non-empty package names in preference order; entry i backs slot i, whose icon has
	 * id i + 1.
	 */
	private ArrayList<String> quickStartPackages = new ArrayList<String>();

	/**
	 * The preference holds package names separated by semicolons. For "a;;b" with only a
	 * installed, the list becomes [a], slot 0 shows a, and an add slot is appended at index 1. It
	 * appends to the list and the container without clearing them, so it relies on being called
	 * once per instance.
	 */
	private void loadQuickStart() {
		String str = PrefsHelper.getString(PrefKeys.QUICK_START_APPS, "");
		String[] arr = str.split(";");
		if (arr != null) {
			for (int i = 0; i < arr.length; i++) {
				if (!arr[i].equals("")) {
					if (ScreenUtils.isAppInstalled(getContext(), arr[i])) {
						quickStartPackages.add(arr[i]);
					}
				}
			}

			for (int i = 0; i < quickStartPackages.size(); i++) {
				if (!TextUtils.isEmpty(quickStartPackages.get(i))) {
					addQuickStartItem(i, "", null);
				}
			}

			// An empty list still gets one slot, which becomes an add button because its icon
			// stays null; exactly five apps means no add slot is appended.
			if (quickStartPackages.size() == 0) {
				addQuickStartItem(0, "", null);
			} else if (quickStartPackages.size() != 5) {
				addQuickStartItem(quickStartPackages.size(), null, null);
			}
		}

	}

	/**
	 * Builds one weighted slot: an icon that launches the package at index, a second image in the
	 * same place for adding an app, and a label below. Only one of the two images is visible at a
	 * time.
	 */
	private void addQuickStartItem(int index, String desr, Drawable icon) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1;
		layoutParams.gravity = Gravity.CENTER;

		RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
				ScreenUtils.dip2px(getContext(), 35), ScreenUtils.dip2px(getContext(), 35));

		iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		RelativeLayout rlt = new RelativeLayout(getContext());
		quickStartContainer.addView(rlt, layoutParams);
		ImageView image = new ImageView(getContext());
		// index + 1 keeps the id non-zero, because RelativeLayout treats a rule anchor of 0 as no
		// anchor; the label's BELOW rule uses this id.
		image.setId(index + 1);
		image.setOnClickListener(new BottomToolClickListener(this, index));
		rlt.addView(image, iconLayoutParams);
		ImageView image2 = new ImageView(getContext());
		image2.setOnClickListener(new BottomToolMenuClickListener(this));
		rlt.addView(image2, iconLayoutParams);
		TextView text = new TextView(getContext());
		RelativeLayout.LayoutParams txtLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		txtLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtLayoutParams.addRule(RelativeLayout.BELOW, image.getId());
		txtLayoutParams.topMargin = ScreenUtils.dip2px(getContext(), 4);
		text.setTextColor(getResources().getColor(R.color.cover_toobex_title));
		text.setEms(6);
		text.setEllipsize(TextUtils.TruncateAt.END);
		text.setSingleLine(true);
		text.setTextSize(12);

		text.setGravity(Gravity.CENTER);
		rlt.addView(text, txtLayoutParams);
		// Only indices inside the package list are filled from the package manager; the trailing
		// add slot's index equals the list size, so it skips this block.
		if (index <= quickStartPackages.size() - 1) {
			desr = ScreenUtils.getAppName(getContext(), quickStartPackages.get(index));
			icon = ScreenUtils.getAppIcon(getContext(), quickStartPackages.get(index));

			// If the package matches the stored TELPackName, the label becomes a word for phone in
			// the system language.
			String phoneName = PrefsHelper.getString("TELPackName", "");

			if (!TextUtils.isEmpty(phoneName)
					&& quickStartPackages.get(index).equalsIgnoreCase(phoneName)) {
				if (TCommUtil.WTIsSimpleChinese()) {
					desr = "电话";
				} else if (TCommUtil.WTIsTraditionalChinese()) {
					desr = "電話";
				} else {
					desr = "Phone";
				}

			}
		}
		// A missing name or icon turns the slot into an add button. INVISIBLE, not GONE, keeps the
		// hidden icon's space, so the label stays anchored below it.
		if (desr == null || icon == null) {
			image2.setBackgroundResource(R.drawable.ben_setup_icon_add);
			image.setVisibility(View.INVISIBLE);
			image2.setVisibility(View.VISIBLE);
			text.setText(R.string.add_quick_start);
		} else {
			image.setBackgroundDrawable(icon);
			image.setVisibility(View.VISIBLE);
			image2.setVisibility(View.INVISIBLE);
			text.setText(desr);

		}

	}

	/**
	 * The event is logged before the launch, so it is recorded even if the launch throws;
	 * onActionCompleted runs only after a launch that did not throw.
	 */
	void launchQuickStart(int index) {
		HashMap<String, String> eventMap = new HashMap<String, String>();
		eventMap.put("type", "quickstart");
		FlurryAgent.logEvent("bottomAction_New_底部操作", eventMap);

		try {
			ScreenUtils.launchApp(getContext(), quickStartPackages.get(index));
			if (toolClickListener != null) {
				toolClickListener.onActionCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initCameraButton() {
		cameraButton = (ImageButton) findViewById(R.id.camera_btn);
		cameraButton.setOnClickListener(this);

	}

	private void initTitle() {
		titleContainer = (FrameLayout) findViewById(R.id.toolbox_title_container);
		titleContainer.setOnClickListener(new BottomToolActionClickListener(this));
	}

	/**
	 * With no Bluetooth adapter the button never gets a click listener, so taps on it do nothing.
	 */
	private void initBluetooth() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter != null) {
			bluetoothButton.setOnClickListener(this);
			switch (bluetoothAdapter.getState()) {
			case BluetoothAdapter.STATE_OFF:
				break;
			case BluetoothAdapter.STATE_ON:
				break;
			}
		}
	}

	private void initSound() {
		phoneSoundButton.setOnClickListener(this);
		// toggleRingerMode reads audioManager, so it has to be set here before any tap.
		audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

		SoundUtils.setup(audioManager, 0, 0);

		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_NORMAL:
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			break;
		case AudioManager.RINGER_MODE_SILENT:
			break;
		}
	}

	private void initDataFlow(Context context) {
		dataFlowButton.setOnClickListener(this);

		// passing null only reads the current state
		dataEnabled = MobileDataUtils.mobileDataEnabled(context, null);

	}

	/**
	 * A maximum of 255 matches the system brightness range. savedBrightness copies the starting
	 * value, so a touch that never moves the slider writes the same value back.
	 */
	private void initBrightness() {
		brightnessBar.setMax(255);
		brightnessBar.setProgress(BrightnessUtils.getBrightness(getContext()));
		savedBrightness = brightnessBar.getProgress();
		brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener());
	}

	/**
	 * Tracks the value while the user drags and writes it only on release, so the system setting
	 * is saved once per gesture.
	 */
	public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			try {
				Integer brightnessObj = brightnessBar.getProgress();
				WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
				if (brightnessObj.intValue() == -1) {
					winParams.screenBrightness = -1;
				} else {
					if (brightnessObj.intValue() <= 0) {
						brightnessObj = 1;
					}
					winParams.screenBrightness = brightnessObj.intValue() / 255f;
				}
				savedBrightness = progress;
			} catch (Exception e) {

			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		/**
		 * Automatic brightness is switched off first; in automatic mode the system adjusts the
		 * screen itself and would not hold the manual value saved here.
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {

				BrightnessUtils.stopAutoBrightness(TBottomToolView.this.getContext());
				BrightnessUtils.saveBrightness(TBottomToolView.this.getContext().getContentResolver(), savedBrightness);
			} catch (Exception e) {

			}
		}
	}

	private void initFlashlight() {
		flashlightButton.setOnClickListener(this);
		// Any static camera left from another instance is released, so the torch goes off and the
		// next tap can open the camera again. Because of this, the check below never sees one.
		if (camera != null) {
			releaseCamera();
		}
		// Both statics start empty for the new instance, so the first flashlight tap opens a fresh
		// camera.
		parameters = null;
		if (camera != null && parameters != null) {
			String flashMode = CameraUtils.getFlashMode(camera);
			if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
			}
		}
	}

	/**
	 * ENABLING counts as on and DISABLING as off, so a tap during a transition reverses the change
	 * that is already in progress.
	 */
	private void initWifi() {
		wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
		int state = wifiManager.getWifiState();
		wifiButton.setOnClickListener(this);
		switch (state) {
		case WifiManager.WIFI_STATE_ENABLED:
			wifiEnabled = true;
			break;
		case WifiManager.WIFI_STATE_ENABLING:
			wifiEnabled = true;
			break;
		case WifiManager.WIFI_STATE_DISABLING:
			wifiEnabled = false;
			break;
		case WifiManager.WIFI_STATE_DISABLED:
			wifiEnabled = false;
			break;
		case WifiManager.WIFI_STATE_UNKNOWN:
			wifiEnabled = false;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Ids without a case leave the map empty and nothing is logged; quick-start slots and the
		// title use their own listeners, not this method.
		HashMap<String, String> eventMap = new HashMap<String, String>();
		switch (v.getId()) {

		case R.id.img_theme:
			openThemes();
			eventMap.put("type", "theme");
			break;

		case R.id.img_password:
			openPassword();
			eventMap.put("type", "password");
			break;

		case R.id.img_wallpaper:
			openWallpaper();
			eventMap.put("type", "wallpaper");
			break;

		case R.id.img_notification:
			openNotificationSettings();
			eventMap.put("type", "settings");
			break;
		case R.id.img_more:
			openMain();
			eventMap.put("type", "more");
			break;

		case R.id.wifi:
			toggleWifi();
			eventMap.put("type", "wifi");
			break;

		case R.id.dataFlow:
			toggleData();
			eventMap.put("type", "data");
			break;

		case R.id.phonesound:
			toggleRingerMode();
			eventMap.put("type", "phonesound");
			break;

		case R.id.bluetooth:
			toggleBluetooth();
			eventMap.put("type", "bluetooth");
			break;

		case R.id.location:
			openLocationSettings();
			eventMap.put("type", "location");
			break;

		case R.id.flashlight:
			toggleFlashlight();
			eventMap.put("type", "flashlight");

			break;

		case R.id.calculator:
			openCalculator();

			eventMap.put("type", "calculator");
			break;

		case R.id.clock:
			openClock();
			eventMap.put("type", "clock");
			break;

		case R.id.camera_btn:
			openCamera();
			eventMap.put("type", "camera");
			break;

		}

		if (eventMap.size() > 0) {
			FlurryAgent.logEvent("bottomAction_New_底部操作", eventMap);
		}

	}

	private void openLocationSettings() {
		try {
			Intent localIntent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// getContext() may not be an Activity, and starting an activity from a context that is
			// not an Activity requires NEW_TASK.
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(localIntent);
			if (toolClickListener != null) {
				toolClickListener.onActionCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * NEW_TASK together with CLEAR_TASK clears the target's existing task before the screen
	 * starts; the other screen-opening methods below follow the same pattern.
	 */
	final void openQuickStartSelect() {

		try {
			Intent intent = new Intent(getContext(), QuickStartSelectAppActivity.class);
			intent.putExtra("isFromBox", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			getContext().startActivity(intent);
			if (toolClickListener != null) {
				toolClickListener.onActionCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void openMain() {
		try {
			Intent intent = new Intent(getContext(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			getContext().startActivity(intent);
			if (toolClickListener != null) {
				toolClickListener.onActionCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void openNotificationSettings() {
		try {
			Intent intent = new Intent(getContext(), NotificationSetActivity.class);
			intent.putExtra("isFromBox", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

			getContext().startActivity(intent);
			if (toolClickListener != null) {
				toolClickListener.onActionCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openWallpaper() {
		try {
			Intent intent = new Intent(getContext(), WallpaperActivity.class);
			intent.putExtra("isFromBox", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

			getContext().startActivity(intent);
			if (toolClickListener != null) {
				toolClickListener.onActionCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openPassword() {

		try {
			Intent intent = new Intent(getContext(), SetPasswordActivity.class);
			intent.putExtra("isFromBox", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

			getContext().startActivity(intent);
			if (toolClickListener != null) {
				toolClickListener.onActionCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openThemes() {
		try {
			Intent intent = new Intent(getContext(), ThemesActivity.class);
			intent.putExtra("isFromBox", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

			getContext().startActivity(intent);
			if (toolClickListener != null) {
				toolClickListener.onActionCompleted();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other launches, this does not call onActionCompleted, and it logs its own camera
	 * event in addition to the one onClick logs.
	 */
	private void openCamera() {
		CameraActivity.launch(getContext(), CameraActivity.MODE_CAMERA);
		HashMap<String, String> eventMap = new HashMap<String, String>();
		eventMap.put("type", "bottomclick");
		// 点击“摄像头”
		FlurryAgent.logEvent("OpenCamera_打开相机", eventMap);

	}

	/**
	 * Only the two steady states act; a tap while the adapter is turning on or off is ignored.
	 * Exceptions are swallowed.
	 */
	private void toggleBluetooth() {
		if (bluetoothAdapter != null) {
			switch (bluetoothAdapter.getState()) {
			case BluetoothAdapter.STATE_OFF:
				try {
					bluetoothAdapter.enable();
				} catch (Exception e) {

				}
				break;
			case BluetoothAdapter.STATE_ON:
				try {
					bluetoothAdapter.disable();
				} catch (Exception e) {

				}
				break;
			}
		}
	}

	/**
	 * The camera is opened on the first tap and held while the torch is lit. A tap while the mode
	 * is TORCH releases it, so it is not held while the torch is off.
	 */
	private void toggleFlashlight() {
		Log.v("TBottomToolView", "TBottomToolView   operationFlashlight::");
		try {
			if (camera == null) {
				camera = Camera.open();
				parameters = camera.getParameters();
			}
			String flashMode = CameraUtils.getFlashMode(camera);
			if (!flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
				CameraUtils.turnOnFlash(parameters, camera);

			} else {
				TBottomToolView.releaseCamera();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the flash off, then releases the camera and nulls the static so the next toggle opens
	 * a new one. Callers must make sure camera is non-null: initFlashlight checks this, and
	 * toggleFlashlight reaches here only with a camera open.
	 */
	public static void releaseCamera() {
		CameraUtils.turnOffFlash(parameters, camera);
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
	}

	private void openClock() {
		CameraActivity.launch(getContext(), CameraActivity.MODE_CLOCK);

	}

	private void openCalculator() {
		CameraActivity.launch(getContext(), CameraActivity.MODE_CALCULATOR);
	}

	/**
	 * SoundUtils decides the next mode from the current ringer mode.
	 */
	private void toggleRingerMode() {
		try {
			switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_SILENT:
				SoundUtils.switchFromSilent(audioManager);
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				SoundUtils.switchFromVibrate(audioManager);
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				SoundUtils.switchFromNormal(audioManager);
				break;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Works from the cached dataEnabled flag and does not read the current data state before
	 * toggling.
	 */
	private void toggleData() {
		try {
			if (dataEnabled) {
				dataEnabled = false;
				MobileDataUtils.mobileDataEnabled(getContext(), false);

			} else if (!dataEnabled) {
				dataEnabled = true;
				MobileDataUtils.mobileDataEnabled(getContext(), true);

			}
			Log.v("TBottomToolView", "TBottomToolView当前数据连接是:" + dataEnabled);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The returned state is read right after the request, so it can still be the transitional
	 * ENABLING or DISABLING value; onClick ignores it.
	 */
	private int toggleWifi() {
		int curStat;
		if (wifiEnabled == true) {
			try {
				if (wifiManager.setWifiEnabled(false)) {
					wifiEnabled = false;
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
			curStat = wifiManager.getWifiState();
		} else {
			try {
				if (wifiManager.setWifiEnabled(true)) {
					wifiEnabled = true;
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
			curStat = wifiManager.getWifiState();
		}
		return curStat;
	}

	/**
	 * Host callbacks; this class only calls onActionCompleted, after it launches an app or a
	 * screen.
	 */
	public interface ToolClickListener {

		public void onToolAction();

		public void onRangeChanged(long dayTotal, long monTotal);

		public void onActionCompleted();
	}

}
