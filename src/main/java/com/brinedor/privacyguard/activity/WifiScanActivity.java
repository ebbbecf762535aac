/*
 * Runs an animated Wi-Fi safety check over a list of check items. With Wi-Fi connected, onCreate
 * starts WifiProtectService if needed, builds the list and schedules the scan; otherwise it shows
 * a turn-on-Wi-Fi dialog and marks the screen as disconnected. Each item's result goes to
 * uiHandler as a what=5 message, with the position in arg1 and a pass/fail Boolean in obj. The
 * header, list and scan-light animators are kept in fields so a back press or disconnection can
 * cancel them.
 */
package com.brinedor.privacyguard.activity;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.adapter.WifiScanAdapter;
import com.brinedor.privacyguard.wifi.WifiProtectService;
import com.brinedor.privacyguard.wifi.WifiUtils;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class WifiScanActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener {

	boolean scanning = false;
	/**
	 * Static, so the value outlives this activity; this class only ever assigns 2, when a check
	 * item fails.
	 */
	static int scanState = 1; // 扫描结果

	/**
	 * When true, back finishes the screen and the reverse animation moves only the list.
	 */
	boolean wifiDisabled = false; // wifi是否已经断开
	private RelativeLayout headerLayout;
	private TextView wifiNameText; // wifi名称
	TextView wifiStatusText;

	private ListView detailList;
	private List<String> detailItems = new ArrayList<String>();
	WifiScanAdapter detailAdapter;

	ImageView scanLight; // 扫描动画

	private ImageView backIcon; // 左上标题的返回按钮
	private ImageView settingsIcon; // 右上标题的设置按钮
	private ImageView shieldIcon; // 屏幕中央的盾牌图标
	ImageView wifiStatusIcon; // wifi连接状态图标

	// 动画相关的属性，抽象出来？
	ObjectAnimator scanLightAnimator;
	private ObjectAnimator headerAnimator;
	private ObjectAnimator listAnimator;

	/**
	 * All its callbacks and messages are cleared on destroy, on back press and on disconnection.
	 */
	Handler uiHandler = new WifiScanHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifiscan);
		// Views must be bound first, because every later step reads these fields.
		bindViews();
		bindClickListeners();
		// Without a connection no adapter is created, so detailAdapter stays null.
		if (WifiUtils.isWifiConnected()) {
			setupScanList();
			startLayoutAnimation();
		} else {
			showWifiDialog(R.string.hint_main, R.string.wifi_status_closing, R.string.open_wifi);
			wifiNameText.setText(R.string.wifi_no_conn);
			wifiDisabled = true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (WifiUtils.isWifiConnected()) {
			String wifiSsidBig = WifiUtils.getWifiSsid();
			// The first and last characters are dropped, so a quoted Home shows as Home; the value
			// needs at least two characters.
			wifiNameText.setText(wifiSsidBig.subSequence(1, wifiSsidBig.length() - 1));
			detailList.setDividerHeight(0);
		}
	}

	private void bindViews() {

		scanLight = (ImageView) findViewById(R.id.iv_scan_light);
		headerLayout = (RelativeLayout) findViewById(R.id.rlyt_header_wifi_scan);
		wifiNameText = (TextView) findViewById(R.id.tv_wifi_name);
		wifiStatusText = (TextView) findViewById(R.id.tv_wifi_status);
		detailList = (ListView) findViewById(R.id.lv_scan_detail);
		shieldIcon = (ImageView) findViewById(R.id.iv_shield);
		wifiStatusIcon = (ImageView) findViewById(R.id.iv_wifi_status);
		backIcon = (ImageView) findViewById(R.id.iv_title_back);
		settingsIcon = (ImageView) findViewById(R.id.iv_title_setting);

	}

	private void setupScanList() {
		// The check matches the exact class-name string, so this literal must match the service's
		// real name, or the service is started even when it is already running.
		if (!isServiceRunning(this.getBaseContext(), "com.brinedor.privacyguard.wifi.WifiProtectService"))
			startService(new Intent(this.getBaseContext(), WifiProtectService.class));
		wifiStatusText.setText(R.string.wifi_scanning);
		detailAdapter = new WifiScanAdapter(detailItems);
		detailList.setAdapter(detailAdapter);
	}

	private void bindClickListeners() {
		backIcon.setOnClickListener(this);
		settingsIcon.setOnClickListener(this);
	}

	private void startLayoutAnimation() {
		// The scan starts 500 ms later through uiHandler, so clearing that handler before then
		// cancels it.
		uiHandler.postDelayed(new WifiScanStartRunnable(this), 500L);
		Animation listItemInAnim = AnimationUtils.loadAnimation(this, R.anim.wifi_scan_detail_anima);
		LayoutAnimationController controller = new LayoutAnimationController(listItemInAnim);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		// A delay of 1.0 starts each row one full animation length after the previous row.
		controller.setDelay(1.0f);
		detailList.setLayoutAnimation(controller);
		detailList.setLayoutAnimationListener(new WifiScanAnimationListener(this));
	}

	/**
	 * Runs the check for the row at position and sends the result as message 5, with arg1 set to
	 * the position and obj true for a pass or false for a fail; a fail also sets scanState to 2.
	 * If Wi-Fi has dropped, it shows the dialog and resets the screen instead.
	 */
	void handleScanItemClick(int position) {
		if (!WifiUtils.isWifiConnected()) {
			showWifiDialog(R.string.hint_main, R.string.wifi_status_closing, R.string.open_wifi);
			resetToDisconnected();
		} else {
			// currentThreadTimeMillis counts this thread's CPU time, not wall-clock time, so only
			// work done on this thread is measured.
			long prepareTime = SystemClock.currentThreadTimeMillis();
			View v = (View) detailAdapter.getItem(position);
			if (v != null) {
				WifiScanAdapter.WifiScanHolder tag = (WifiScanAdapter.WifiScanHolder) v.getTag();
				tag.progress.setVisibility(View.VISIBLE);
			}
			Message msg = Message.obtain();
			switch (position)

			{
			case 0:
				if (WifiUtils.isWifiConnected())
					msg.obj = true;
				else {
					msg.obj = false;
					scanState = 2;
				}
				break;
			case 1:
				msg.obj = true;
				break;
			case 2:
				// Row 2 passes above API 18 only when the current configuration's security type is
				// above 0; on older versions it passes without a check.
				if (Build.VERSION.SDK_INT > 18) {
					if (WifiUtils.getSecurityType(WifiUtils.getCurrentConfiguration()) > 0)
						msg.obj = true;
					else {
						msg.obj = false;
						scanState = 2;
					}
				} else
					msg.obj = true;
				break;
			case 3:
				// Row 3 fails when WIFI_UNDER_ATTACK is true, and passes when it is false or
				// unset.
				boolean itemDisabled = PrefsHelper.getBoolean(PrefKeys.WIFI_UNDER_ATTACK, false);
				if (itemDisabled) {
					msg.obj = false;
					scanState = 2;
				}
				else {
					msg.obj = true;
				}
				break;

			// Other positions send the message with a null obj.
			default:
				break;
			}
			msg.what = 5;
			msg.arg1 = position;
			long endTime = SystemClock.currentThreadTimeMillis();
			// Pads each check to 1500 ms: 200 ms of work gives a 1300 ms delay, and more than 1500
			// ms sends at once.
			uiHandler.sendMessageDelayed(msg, endTime - prepareTime > 1500L ? 0
					: 1500L - endTime + prepareTime);
		}
	}

	private void resetToDisconnected() {
		if (null != headerAnimator)
			headerAnimator.cancel();
		if (null != listAnimator)
			listAnimator.cancel();
		if (null != scanLightAnimator)
			scanLightAnimator.cancel();
		scanLight.setVisibility(View.INVISIBLE);
		// Drops pending check results so none of them updates the screen after the reset.
		uiHandler.removeCallbacksAndMessages(null);
		animateHeaderAndList(false);
		wifiNameText.setText(R.string.wifi_no_conn);
		wifiStatusIcon.setBackgroundResource(R.drawable.scan_exception);
		wifiStatusText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen only when disconnected; otherwise this call just stops and
		// reverses the animations.
		if (wifiDisabled) {
			finish();
			overridePendingTransition(R.anim.hold, R.anim.fade_out);
		} else
			stopAnimations();
	}

	/**
	 * Same teardown as resetToDisconnected, leaving the Wi-Fi name, icon and status text as they
	 * are.
	 */
	private void stopAnimations() {
		if (null != headerAnimator)
			headerAnimator.cancel();
		if (null != listAnimator)
			listAnimator.cancel();
		if (null != scanLightAnimator)
			scanLightAnimator.cancel();
		uiHandler.removeCallbacksAndMessages(null);
		scanLight.setVisibility(View.INVISIBLE);
		animateHeaderAndList(false);
	}

	// 头的降落，和列表的飞入动画
	/**
	 *
	 * @param isForward
	 *            true表示正绪动画过程，false表示反向过程
	 */
	final void animateHeaderAndList(final boolean isForward) {
		// Sizes are read at call time, so before layout both are 0 and nothing visibly moves.
		int topHeight = headerLayout.getHeight();
		int bottomHeight = detailList.getHeight();

		if (isForward) {
			// Forward lifts the header by a quarter of its height plus 50 px and raises the list
			// from its height to 0; a 400 px header ends at -150.
			headerAnimator = ObjectAnimator.ofFloat(headerLayout, "TranslationY", 0, -topHeight / 4 - 50);
			listAnimator = ObjectAnimator.ofFloat(detailList, "TranslationY", bottomHeight, 0);
		} else {
			headerAnimator = ObjectAnimator.ofFloat(headerLayout, "TranslationY", -topHeight / 4 - 50, 0);
			listAnimator = ObjectAnimator.ofFloat(detailList, "TranslationY", 0, bottomHeight);
		}
		headerAnimator.setInterpolator(new LinearInterpolator());
		// Forward runs for 500 ms and reverse for 400 ms; only the header is given a linear
		// interpolator.
		headerAnimator.setDuration(isForward ? 500
				: 400);
		listAnimator.setDuration(isForward ? 500
				: 400);
		detailList.setVisibility(View.VISIBLE);
		listAnimator.addListener(new WifiScanEndAnimListener(this, isForward));
		// Reversing while disconnected slides only the list, and the header stays where it is.
		if (wifiDisabled && !isForward)
			listAnimator.start();
		else {
			headerAnimator.start();
			listAnimator.start();
		}
	}

	final void loadDetailItems() {
		String[] tempArr = getResources().getStringArray(R.array.wifi_scan);
		for (int i = 0; i < tempArr.length; i++) {
			detailItems.add(tempArr[i]);
		}
		detailAdapter.setItems(detailItems);
	}

	/**
	 * 扫描动画的效果
	 */
	void animateScanLight(boolean isForward) {
		if (null != scanLight) {
			scanLight.setEnabled(isForward);
			// The sweep distance is the shield's measured height: with 300 px, the light moves
			// from 0 to 300 forward and back to 0 in reverse, each over 900 ms.
			int translation = shieldIcon.getMeasuredHeight();
			if (isForward)
				scanLightAnimator = ObjectAnimator.ofFloat(scanLight, "TranslationY", 0, translation);
			else
				scanLightAnimator = ObjectAnimator.ofFloat(scanLight, "TranslationY", translation, 0);
			scanLightAnimator.setDuration(900L);
			scanLightAnimator.setInterpolator(new LinearInterpolator());
			scanLightAnimator.addListener(new WifiScanMessageListener(this, isForward));
			scanLightAnimator.start();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops delayed runnables and result messages from reaching a destroyed activity.
		uiHandler.removeCallbacksAndMessages(null);
	}

	// 显示wifi的开启Dialog和检测时的Dialog
	final void showWifiDialog(int title, int message, int okTitle) {
		View wifiView = View.inflate(this.getBaseContext(), R.layout.dialog_wifi_scan, null);
		Button ok = (Button) wifiView.findViewById(R.id.btn_ok);
		Button cancel = (Button) wifiView.findViewById(R.id.btn_cancel);
		TextView dialogMessage = (TextView) wifiView.findViewById(R.id.tv_dialog_message);
		// INVISIBLE rather than GONE, so the hidden cancel button still takes up its layout space.
		cancel.setVisibility(View.INVISIBLE);
		dialogMessage.setText(this.getResources().getString(message));
		AlertDialog wifiDialog = new AlertDialog.Builder(this).create();
		// Sizing and content are set after show() because AlertDialog fills its window on first
		// show, which would replace content set earlier.
		wifiDialog.show();
		wifiDialog.getWindow().setGravity(Gravity.CENTER);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// The dialog is 80% of the display width; for example, 1080 px gives 864 px.
		wifiDialog.getWindow().setLayout((int) (screenWidth * .8f), WindowManager.LayoutParams.WRAP_CONTENT);
		wifiDialog.getWindow().setContentView(wifiView);
		ok.setText(this.getResources().getString(okTitle));

		ok.setOnClickListener(new WifiSettingsDialogListener(this, wifiDialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			onBackPressed();
			break;
		case R.id.iv_title_setting:
			openSettings();
			break;
		}
	}

	private void openSettings() {
		startActivity(new Intent(this.getBaseContext(), WifiProtectSettingActivity.class));
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	/**
	 * Matches className exactly among at most 30 running services, and returns false at once on an
	 * empty list. On recent Android releases, getRunningServices reports only the caller's own
	 * services.
	 */
	public boolean isServiceRunning(Context mContext, String className) {

		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);

		if (!(serviceList.size() > 0)) {
			return false;
		}

		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

}
