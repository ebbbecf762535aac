package com.brinedor.applock;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.brinedor.applock.activity.UserInstallAppActivity;
import com.brinedor.applock.views.AppLockView;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * 应用锁服务: every tick finds the app in the foreground through the usage statistics and covers
 * it with an AppLockView when it is in LOCKED_APPS and the relock mode (APP_LOCK_MODE) asks for
 * it: 0 every time the app is opened, 1 until the screen goes off, 2 after APP_LOCK_INTERVAL ms.
 * PendingAppListener records each unlock in unlockedApps, timedApps and timestamps.
 */
public class AppLockService extends Service {

	/** Time between two foreground checks. */
	static final long TICK_PERIOD = 300;
	/** How far back the usage events are read on each tick. */
	static final long EVENT_WINDOW = 10000;

	/**
	 * Apps unlocked under modes 0 and 1. They are cleared on screen off, and in mode 0 on every
	 * change of foreground app.
	 */
	ArrayList<String> unlockedApps;
	/**
	 * Mode 2 only: the apps unlocked on a timer. timestamps holds the time in ms of each unlock,
	 * which isUnlocked compares with APP_LOCK_INTERVAL.
	 */
	ArrayList<String> timedApps;
	HashMap<String, Long> timestamps;

	/**
	 * Message 1 runs one check on the main looper, the thread that adds and removes the overlay
	 * window.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				checkForegroundApp();
			}
		}
	};

	private Timer timer;
	private String foregroundPackage;
	private AppLockView lockView;
	private WindowManager windowManager;
	private BroadcastReceiver receiver;

	public static void start(Context context) {
		context.startService(new Intent(context, AppLockService.class));
	}

	public static void startLockService(Context context) {
		start(context);
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, AppLockService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
					// Unlocks of modes 0 and 1 last until the screen goes off.
					if (unlockedApps != null) {
						unlockedApps.clear();
					}
				} else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
						&& !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
						&& PrefsHelper.getBoolean("OPEN_INSTALLED_NOTIFY", false)) {
					// This starts from a receiver, outside any activity, so it needs
					// FLAG_ACTIVITY_NEW_TASK. The package name is the data Uri's part after
					// "package:".
					Intent ask = new Intent(context, UserInstallAppActivity.class);
					ask.putExtra("pkg", intent.getData().getSchemeSpecificPart());
					ask.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(ask);
				}
			}
		};
		// One receiver serves both filters. The install filter needs the "package" scheme, or no
		// ACTION_PACKAGE_ADDED, which carries package data, would match it.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		IntentFilter installFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		installFilter.addDataScheme("package");
		registerReceiver(receiver, installFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With the lock turned off the service ends, and the system does not recreate it.
		if (!PrefsHelper.getBoolean(PrefKeys.APP_LOCK_ENABLED, false)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// Every start command reaches this point while the service runs. Only the first one
		// creates a timer, so ticks never double.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new ServiceTickTask(this), 0, TICK_PERIOD);
		}
		// If the process is killed the system restarts the service with a null intent, which this
		// method never reads.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Drops a check that is still queued, so none runs after the receiver is unregistered and
		// the cover is removed.
		handler.removeMessages(1);
		unregisterReceiver(receiver);
		onFinish();
		super.onDestroy();
	}

	/**
	 * One tick: reads the foreground app and shows the lock over it when it has to be locked.
	 */
	final void checkForegroundApp() {
		// While a cover is up, no check runs, so only one lock screen shows at a time.
		if (lockView != null) {
			return;
		}
		String pkg = readForegroundPackage();
		if (pkg == null) {
			return;
		}
		if (!pkg.equals(foregroundPackage)) {
			// Mode 0 locks again as soon as the unlocked app leaves the foreground.
			if (PrefsHelper.getInt(PrefKeys.APP_LOCK_MODE, 0) == 0 && unlockedApps != null) {
				unlockedApps.clear();
			}
			foregroundPackage = pkg;
		}
		if (isLockedApp(pkg) && !isUnlocked(pkg)) {
			showLockView(pkg);
		}
	}

	/**
	 * Returns the package of the last MOVE_TO_FOREGROUND event in the last EVENT_WINDOW ms. With
	 * no such event it keeps the app seen before, which is null if none was ever seen.
	 */
	private String readForegroundPackage() {
		UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
		if (usm == null) {
			return foregroundPackage;
		}
		long now = System.currentTimeMillis();
		UsageEvents events = usm.queryEvents(now - EVENT_WINDOW, now);
		String pkg = foregroundPackage;
		// One Event object is reused for every read.
		UsageEvents.Event event = new UsageEvents.Event();
		while (events != null && events.hasNextEvent()) {
			events.getNextEvent(event);
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
				pkg = event.getPackageName();
			}
		}
		return pkg;
	}

	private boolean isLockedApp(String pkg) {
		String lockedApps = PrefsHelper.getString(PrefKeys.LOCKED_APPS, "");
		if (lockedApps.contains(";" + pkg + ";")) {
			return true;
		}
		// Blocking (un)install locks the package installer too.
		if (PrefsHelper.getBoolean("PREVENT_INSTALL_UNINSTALL", false)) {
			// The activity that resolves an uninstall of this app is the package installer. Its
			// package is then locked like a chosen app.
			ResolveInfo installer = getPackageManager().resolveActivity(
					new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName())), 0);
			return installer != null && pkg.equals(installer.activityInfo.packageName);
		}
		return false;
	}

	private boolean isUnlocked(String pkg) {
		// Modes 0 and 1 only look at unlockedApps. Mode 2 only looks at the timed list.
		if (PrefsHelper.getInt(PrefKeys.APP_LOCK_MODE, 0) != 2) {
			return unlockedApps != null && unlockedApps.contains(pkg);
		}
		if (timedApps == null || !timedApps.contains(pkg)) {
			return false;
		}
		// The default is 30000 ms. An app unlocked at t stays open until t+29999 ms and is covered
		// again from t+30000.
		long interval = PrefsHelper.getLong(PrefKeys.APP_LOCK_INTERVAL, 30000L);
		Long unlockTime = timestamps.get(pkg);
		return unlockTime != null && System.currentTimeMillis() - unlockTime < interval;
	}

	private void showLockView(String pkg) {
		// An intruder photo taken on this cover names the app it covers.
		PrefKeys.currentPackageName = pkg;
		lockView = new AppLockView(this);
		lockView.setAppLockerViewListener(new PendingAppListener(this, pkg));
		// An icon that cannot be loaded leaves the view's default image and background.
		try {
			Drawable icon = getPackageManager().getApplicationIcon(pkg);
			lockView.getImgAppIcon().setImageDrawable(icon);
			lockView.updateBackground(icon);
		} catch (Exception e) {
			e.printStackTrace();
		}
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY. Earlier versions use
		// TYPE_PHONE.
		params.type = Build.VERSION.SDK_INT >= 26
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		// Without FLAG_NOT_FOCUSABLE the cover takes focus and receives the key events itself.
		params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_FULLSCREEN;
		params.format = PixelFormat.TRANSLUCENT;
		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		windowManager.addView(lockView, params);
	}

	/**
	 * Removes the lock view: after an unlock, Home or Back.
	 */
	void onFinish() {
		// Called from onDestroy and after an unlock, Home or Back. A second call does nothing.
		if (lockView == null) {
			return;
		}
		lockView.release();
		// removeView throws when the view is no longer attached. lockView is still cleared
		// afterwards, so a later tick can cover again.
		try {
			windowManager.removeView(lockView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		lockView = null;
	}
}
