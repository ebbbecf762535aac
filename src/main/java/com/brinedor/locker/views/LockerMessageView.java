/*
 * Lock-screen panel that stacks a flip clock, two text clocks, a music strip, a notification list
 * and at most one tip. Construction inflates the layout, registers a receiver for the locker
 * message and NeedOpenScreenBright actions, and lets updateTips pick a tip. Setting a listener
 * then adds the music view and, when notification access is enabled, a notification view.
 * refreshVisibility turns the hasMusic, hasNotification and tipShown flags into listener calls and
 * container visibility, and the receiver is unregistered on detach.
 */
package com.brinedor.locker.views;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.NitificationAccessibilityService;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.Calendar;
import java.util.Locale;

public class LockerMessageView extends FrameLayout {

	private RelativeLayout notificationContainer;
	private RelativeLayout musicContainer;
	private RelativeLayout timeContainer;
	private TFlipClockView flipClock;
	private TClockView yearClock;
	private TClockView weekClock;

	private RelativeLayout commonTipContainer;
	private Button closeButton;
	private ImageView icon;
	private TextView titleText;
	private TextView contentText;

	

	private MusicView musicView;
	private NotificationView notificationView;
	private NotificationForAccessibilityView accessibilityNotificationView;
	SensorManager sensorManager;
	boolean hasNotification = false;
	private boolean hasMusic = false;
	/**
	 * Set by updateTips once a tip is shown, so no second tip is set up; refreshVisibility counts
	 * it as content.
	 */
	private boolean tipShown = false;

	/**
	 * Created by a field initializer, which runs before the constructor body, so it already exists
	 * when initLayout registers it.
	 */
	private BroadcastReceiver screenReceiver = new LockerMessageReceiver(this);

	LockerMessageListener listener;

	public interface LockerMessageListener {
		public void onNoContent();

		public void onHasContent();

		public void onDismiss();
	}

	/**
	 * A null listener is ignored and nothing else runs. Storing it first lets the
	 * refreshVisibility calls inside the setup methods reach it; API 18 (JELLY_BEAN_MR2) and later
	 * get NotificationView, older releases get the accessibility-based view.
	 */
	public void setLockerMeesgaeLisener(LockerMessageListener listener) {
		if (listener != null) {
			this.listener = listener;
			setupMusic();
			if (PrefsHelper.getBoolean(PrefKeys.NOTIFICATION_ACCESS_ENABLED, false)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					setupNotification();
				} else {
					setupAccessibilityNotification();
				}
			}
		}
	}
	
	
	/**
	 * These style setters pass straight through to the inflated clock views, which exist once the
	 * constructor has run initLayout.
	 */
	public void setTextColorForTFlipClock(int textColor)
	{
		flipClock.setTextColor(textColor);
		
	}
	
	public void setTypefaceForTFlipClock(Typeface typeface)
	{
		// A null typeface leaves the flip clock's current one unchanged, while
		// setTypefaceForTFClock passes null through.
		if(typeface != null)
			flipClock.setTypeface(typeface);
		
	}
	
	public void setTextSizeForTFlipClock(float textSize)
	{
		flipClock.setTextSize(textSize);
	}
	
	public void setTextColorForTFClock(int textColor)
	{
		yearClock.setTextColor(textColor);
		weekClock.setTextColor(textColor);
	}
	
	public void setTypefaceForTFClock(Typeface typeface)
	{
		yearClock.setTypeface(typeface);
		weekClock.setTypeface(typeface);
	}
	
	public void setTextSizeForTFClock(float textSize)
	{
		yearClock.setTextSize(textSize);
		weekClock.setTextSize(textSize);
	}
	
	public void setFormatForYearView(String format)
	{
		yearClock.setFormat(format);		
	}
	
	public void setFormatForWeekView(String format)
	{
		weekClock.setFormat(format);		
	}

	public LockerMessageView(Context context) {
		super(context);
		initLayout(context);
	}

	private void initLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_locker_meeage, this, true);
		notificationContainer = (RelativeLayout) findViewById(R.id.rel_notification);
		musicContainer = (RelativeLayout) findViewById(R.id.rel_music);
		timeContainer = (RelativeLayout) findViewById(R.id.rel_time);
		flipClock = (TFlipClockView) findViewById(R.id.flip_clock);
		weekClock = (TClockView)findViewById(R.id.tf_week);
		yearClock = (TClockView)findViewById(R.id.tf_year);

		

		commonTipContainer = (RelativeLayout) findViewById(R.id.rel_common_tip);
		closeButton = (Button) findViewById(R.id.btn_close);
		icon = (ImageView) findViewById(R.id.img_ic);
		titleText = (TextView) findViewById(R.id.txt_title);
		contentText = (TextView) findViewById(R.id.txt_content);

		notificationContainer.setTag("relNotification");
		musicContainer.setTag("relMusic");
		IntentFilter filter = new IntentFilter();
		filter.addAction(PrefKeys.LOCKER_MESSAGE_ACTION);
		filter.addAction("NeedOpenScreenBright");
		getContext().registerReceiver(screenReceiver, filter);
		updateTips();
	}

	/**
	 * Checks the system-lock tip first, when isKeyguardLocked is true, and then the
	 * notification-access tip when access is off; tipShown keeps a second tip from being set up.
	 * The close button's tag records which tip is up, and its click listener is installed even
	 * when no tip is shown.
	 */
	private void updateTips() {

		boolean hasAccessNotification = PrefsHelper.getBoolean(PrefKeys.NOTIFICATION_ACCESS_ENABLED, false);
		if (isKeyguardLocked() && !tipShown) {
			tipShown = true;
			commonTipContainer.setVisibility(VISIBLE);
			closeButton.setTag("SystemLocker");
			icon.setBackgroundResource(R.drawable.set_locker_lock);
			titleText.setText(R.string.close_system_lock_title);
			contentText.setText(R.string.close_system_lock_content);
		}

		if (!hasAccessNotification && !tipShown) {
			// Shown only while OpenNotificationTipNum is 0 or 1, saving 1 and then 2, so this tip
			// appears at most twice across constructions.
			int numb = PrefsHelper.getInt("OpenNotificationTipNum", 0);
			if (numb < 2) {
				tipShown = true;
				commonTipContainer.setVisibility(VISIBLE);
				closeButton.setTag("MessageNotification");
				icon.setBackgroundResource(R.drawable.set_locker_lock);
				titleText.setText(R.string.open_noti_title);
				contentText.setText(R.string.open_noti_content);
				PrefsHelper.putInt("OpenNotificationTipNum", (numb + 1));
			}
		}

		closeButton.setOnClickListener(new LockerMessageClickListener(this));
	}

	/**
	 * Opens a settings screen, then posts a follow-up runnable 500 ms later on this thread's
	 * looper. When Build.BRAND contains the checked brand the development settings component is
	 * opened, and otherwise the lock-type chooser. If starting the explicit component throws, for
	 * example because it does not exist, the generic SECURITY_SETTINGS action is used instead.
	 */
	final void openSettings() {
		try {
			// Locale.ENGLISH keeps the lowercase conversion independent of the device language.
			if (Build.BRAND.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
				Intent mIntent = new Intent("/");
				ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
				// NEW_TASK lets startActivity succeed even when the view's context is not an
				// activity.
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mIntent.setComponent(comp);
				getContext().startActivity(mIntent);
				new Handler().postDelayed(new CloseAccessTipRunnable(this), 500);
			} else {
				Intent mIntent = new Intent("/");
				ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.ChooseLockGeneric");
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mIntent.setComponent(comp);
				getContext().startActivity(mIntent);
				new Handler().postDelayed(new SysLockAccessTipRunnable(this), 500);
			}
		} catch (Exception e) {
			Intent mIntent = new Intent("android.settings.SECURITY_SETTINGS");
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(mIntent);
			new Handler().postDelayed(new SysLockAccessTipRunnableAlt(this), 500);
		}
	}

	public RelativeLayout getRelTime() {
		return timeContainer;
	}

	public RelativeLayout getRelMusic() {
		return musicContainer;
	}

	public RelativeLayout getRelNotification() {
		return notificationContainer;
	}

	/**
	 * Adds a full-width MusicView and sets hasMusic from AudioManager.isMusicActive at this moment
	 * only; both branches end in refreshVisibility so the listener hears the result.
	 */
	private void setupMusic() {
		musicView = new MusicView(getContext());
		RelativeLayout.LayoutParams lpParameter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		musicContainer.addView(musicView, lpParameter);

		AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		if(audio.isMusicActive() ) {
			musicContainer.setVisibility(View.VISIBLE);
			hasMusic = true;

			refreshVisibility();
		}else {
			musicContainer.setVisibility(View.GONE);
			hasMusic = false;
			refreshVisibility();
		}
	}

	
	//after the music or notification container status changed ,you  should refresh it
	final void refreshVisibility() {
		// onNoContent is sent only when music, notifications and tip are all absent; any one of
		// them gives onHasContent, even if its container is hidden below.
		if(!this.hasMusic&&!this.hasNotification&&!this.tipShown) {
			if (listener != null) {
				listener.onNoContent();
			}
		}else {
			if (listener != null) {
				listener.onHasContent();
			}
		}
	
		// A visible tip container wins: with hasMusic true while the tip shows, the music
		// container is GONE, and notifications follow the same rule.
		if (this.hasMusic) {
			if (commonTipContainer != null && commonTipContainer.getVisibility() == View.VISIBLE) {
				musicContainer.setVisibility(View.GONE);
			} else {
				musicContainer.setVisibility(View.VISIBLE);
			}
		} else {
			musicContainer.setVisibility(View.GONE);
		}
		if(this.hasNotification) {
			if (commonTipContainer != null && commonTipContainer.getVisibility() == View.VISIBLE) {
				notificationContainer.setVisibility(View.GONE);
			} else {
				notificationContainer.setVisibility(View.VISIBLE);
			}
		}else {
			notificationContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Acts only inside the auto-bright window, which defaults to 7:0 to 22:0.
	 * ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and the lock is released straight
	 * away, so nothing stays held. Any exception is printed and swallowed.
	 */
	final void wakeScreenInPeriod() {
		try {
			boolean isInPeriod = isInTimeRange(PrefsHelper.getString("AutoScreenBrightTimeStart", "7:0"), PrefsHelper.getString("AutoScreenBrightTimeStop", "22:0"));
			if (isInPeriod) {
				PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
				PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LockerMessageView");
				mWakeLock.acquire();
				mWakeLock.release();
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Checks whether now lies between two H:M times, inclusive at both ends. Empty or bare-colon
	 * values and strings that fail to parse return false. Whether the window crosses midnight is
	 * decided by the hours alone; after today's stop time the stop moves to tomorrow, so 23:00 is
	 * inside 22:0 to 6:0 and 12:00 is not.
	 */
	private boolean isInTimeRange(String starTime, String stopTime) {
		try {
			if (starTime.equals("") || starTime.equals(":") || stopTime.equals("") || stopTime.equals(":")) {
				return false;
			}
			String timeStart[] = starTime.split(":");
			String timeStop[] = stopTime.split(":");
			Calendar cl = Calendar.getInstance();
			Calendar cl1 = Calendar.getInstance();
			cl.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStart[0]));
			cl.set(Calendar.MINUTE, Integer.parseInt(timeStart[1]));
			cl.set(Calendar.SECOND, 0);
			cl1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStop[0]));
			cl1.set(Calendar.MINUTE, Integer.parseInt(timeStop[1]));
			cl1.set(Calendar.SECOND, 0);
			Calendar c = Calendar.getInstance();
			if (Integer.parseInt(timeStart[0]) > Integer.parseInt(timeStop[0])) {
				if (c.before(cl1)) {
					cl.add(Calendar.DAY_OF_MONTH, -1);
				} else {
					cl1.add(Calendar.DAY_OF_MONTH, 1);
				}
			}
			Log.v("LockerMessageView", "LockerMessageView" + c.get(Calendar.HOUR_OF_DAY) + "::" + c.get(Calendar.MINUTE));
			// Before today's stop time the wrapped window is measured from yesterday's start time,
			// so at 01:00 the result for 22:0 to 6:0 is true.
			if (c.getTimeInMillis() >= cl.getTimeInMillis() && c.getTimeInMillis() <= cl1.getTimeInMillis()) {
				return true;
			} else
				return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Adds a NotificationView with 10 dp top and bottom margins, sets hasNotification when
	 * NotificationUtils.notificationCount is at least 1, refreshes, and then installs the listener
	 * for later changes.
	 */
	private void setupNotification() {
		notificationView = new NotificationView(getContext());
		notificationView.setTag("noticeView");
		RelativeLayout.LayoutParams lpParameter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpParameter.topMargin = TCommUtil.dip2px(getContext(), 10);
		lpParameter.bottomMargin = TCommUtil.dip2px(getContext(), 10);
		notificationView.setLayoutParams(lpParameter);
		notificationContainer.addView(notificationView, lpParameter);

		if (NotificationUtils.notificationCount >= 1) {
			hasNotification = true;
			refreshVisibility();
		} else {
			hasNotification = false;
			refreshVisibility();
		}

		notificationView.setNotificationListener(new LockerMessageNotificationListener(this));
	}

	/**
	 * Works like setupNotification for releases before API 18, counting the entries in
	 * NitificationAccessibilityService.notifications instead.
	 */
	private void setupAccessibilityNotification() {
		accessibilityNotificationView = new NotificationForAccessibilityView(getContext());
		accessibilityNotificationView.setTag("noticeView");
		RelativeLayout.LayoutParams lpParameter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpParameter.topMargin = TCommUtil.dip2px(getContext(), 10);
		lpParameter.bottomMargin = TCommUtil.dip2px(getContext(), 10);
		accessibilityNotificationView.setLayoutParams(lpParameter);
		notificationContainer.addView(accessibilityNotificationView, lpParameter);

		if (NitificationAccessibilityService.notifications.size() >= 1) {
			hasNotification = true;
			refreshVisibility();
		} else {
			hasNotification = false;
			refreshVisibility();
		}
		accessibilityNotificationView.setNotificationListener(new LockerMessageAccessibilityListener(this));

	}

	/**
	 * On API 16 and later returns isKeyguardSecure, which is true whenever a PIN, pattern or
	 * password is set, whether or not the device is locked at the moment. Older releases use
	 * inKeyguardRestrictedInputMode, and any exception yields false. The NewApi suppression covers
	 * the newer call that the version check guards.
	 */
	@SuppressLint("NewApi")
	public boolean isKeyguardLocked(){
		boolean rest = false;
		try {
			KeyguardManager keyguardManager = (KeyguardManager)
					getContext().getSystemService(Context.KEYGUARD_SERVICE);
			if(Build.VERSION.SDK_INT >= 16) {
				rest = keyguardManager.isKeyguardSecure();
			} else {
				rest = keyguardManager.inKeyguardRestrictedInputMode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rest;
	}



	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// for example on a second detach, since registration happens only in the constructor; the
		// catch absorbs it.
		try {
			getContext().unregisterReceiver(screenReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	SensorEventListener sensorListener = new LockerSensorListener(this);

}
