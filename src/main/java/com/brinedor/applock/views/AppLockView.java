/*
 * The full-screen lock view shown over a locked app. Construction reads the THEME_TYPE and
 * THEME_ID preferences and looks up a number (0), pattern (1) or custom (2) theme, which supplies
 * the background and mask colours. initThemeView then adds the matching password view to
 * passwordContainer, bound to the stored PASSWORD and to a listener that holds this view. The
 * constructor also registers a receiver so the home key finishes the lock, logs analytics events,
 * may start a timer, and starts a camera thread used for intruder photos. The host learns of state
 * changes through AppLockViewListener. release drops the password views and themes, and detaching
 * unregisters the receiver.
 */
package com.brinedor.applock.views;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockCusotmViewInfo;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockNumberViewInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.intruder.view.AppCameraWindow;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.HashMap;
import java.util.Timer;

public class AppLockView extends FrameLayout {

	String tag="AppLockView";
	/**
	 * A value of 0 means no theme mask, and addMaskView is then skipped.
	 */
	private int maskColor=0;
	/**
	 * Reset to 0 in the constructor. maybeSnapshot compares it for equality with the
	 * INTRUDER_ATTEMPTS setting.
	 */
	int          attemptCount;
	/**
	 * A value of 0 means no theme colour, so the default wallpaper is loaded instead.
	 */
	int          bgColor = 0;
	ImageView    bgImage;

	AppCameraWindow cameraWindow;

	AppLockCustomTotalView   customView;
	AppLockCustomThemeInfo   customTheme;
	ImageView                menuButton;
	LinearLayout             menuLayout;
	AppLockNumberTotalView   numberView;
	AppLockNumThemeInfo      numTheme;
	AppLockPatternTotalView  patternView;
	AppLockPatternThemeInfo  patternTheme;
	FrameLayout  passwordContainer;
	boolean      pending;
	RelativeLayout rootLayout;
	ImageView      appIcon;
	TextView       tipText;
	HomeKeyReceiver homeKeyReceiver;
	private Timer timer;

	AppLockViewListener        listener;

	/**
	 * 忘记密码
	 */
	LinearLayout forgetPasswordLayout;

	/**
	 * Passed to LockManager.scheduleTimer together with the current Timer in startTimer.
	 */
	@SuppressLint("HandlerLeak")
	Handler timerHandler = new CountdownHandler(this);

	@SuppressLint("HandlerLeak")
	Handler unlockHandler = new AppLockViewHandler(this);
	int msgTimeout = 100;
	int msgRetry = 101;
	int msgLock = 102;


	public AppLockView(Context context) {
		super(context);
		this.pending = false;
		this.attemptCount = 0;
		initView(context);
	}

	public void setAppLockerViewListener(AppLockViewListener listener) {
		this.listener = listener;
	}

	/**
	 * The theme fields must be filled before initThemeView, which uses built-in fallbacks only
	 * when a field is still null. The wallpaper is set afterwards because bgColor and maskColor
	 * come from the theme.
	 */
	private void initView(Context context) {
		try {
			FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
		} catch (Exception e) {
		}

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_app_lock, this, true);
		this.menuLayout = (LinearLayout) findViewById(R.id.lin_menu);
		this.menuButton = (ImageView) findViewById(R.id.img_menu);
		this.forgetPasswordLayout = (LinearLayout) findViewById(R.id.lin_forget_password);
		this.rootLayout = (RelativeLayout) findViewById(R.id.rel_root);
		this.appIcon = (ImageView) findViewById(R.id.img_app_icon);
		this.tipText = (TextView) findViewById(R.id.txt_tip);
		this.passwordContainer = (FrameLayout) findViewById(R.id.fra_password);
		this.bgImage = (ImageView) findViewById(R.id.img_bg);
		AppLockCommWallpaperView bottomBgView = (AppLockCommWallpaperView)
				findViewById(R.id.view_comm_bg);
		this.tipText.setTextColor(Color.WHITE);
		// A missing THEME_TYPE gives -1, which matches no branch. In that case no password view is
		// added, and the default wallpaper is loaded because bgColor stays 0.
		int t = PrefsHelper.getInt(PrefKeys.THEME_TYPE, -1);
		int id = PrefsHelper.getInt(PrefKeys.THEME_ID, -1);
		if (t == 2) {
			customTheme = AppLockThemeManager.getInstance().getCustomTheme(id);
			if (customTheme == null) {
				if (listener != null) {
					listener.onFinishRequested(true);
				}
			} else {
				bgColor = customTheme.colorbg;
				this.maskColor=customTheme.foreMaskColor;

			}
			// This runs even when the theme lookup returned null; initThemeView then builds the
			// password view of the built-in theme of that type.
			initThemeView();
		} else if (t == 0) {
			numTheme = AppLockThemeManager.getInstance().getNumTheme(id);
			if (numTheme == null) {
				if (listener != null) {
					listener.onFinishRequested(true);
				}
			} else {
				bgColor = numTheme.colorbg;
				this.maskColor=numTheme.foreMaskColor;
			}
			initThemeView();
		} else if (t == 1) {
			patternTheme = AppLockThemeManager.getInstance().getPatternTheme(id);
			if (patternTheme == null) {
				if (listener != null) {
					listener.onFinishRequested(true);
				}
			} else {
				bgColor = patternTheme.colorbg;
				this.maskColor=patternTheme.foreMaskColor;
			}
			initThemeView();
			// The pattern theme starts with an empty tip line.
			tipText.setText("");
		}
		if (bgColor != 0) {
			bottomBgView.setWallpaperBackground(bgColor);
		} else {
			bottomBgView.loadDefaultWallpaper();
		}
		if(maskColor!=0){
			bottomBgView.addMaskView(maskColor);
		}

		// ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home or recent-apps key is pressed.
		// The receiver reads its reason extra, and onDetachedFromWindow unregisters it.
		homeKeyReceiver = new HomeKeyReceiver();
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		getContext().registerReceiver(homeKeyReceiver, intentFilter);

		bindRootClick();
		bindMenuClick();
		bindForgetClick();
		setupCallbacks();
		setupExtras();

		// Analytics runs inside a try, so a failure here never stops the lock screen from being
		// built.
		try {
			HashMap<String, String> themeTypeMap = new HashMap<String, String>();
			themeTypeMap.put("lockType", String.valueOf(PrefsHelper.getInt(PrefKeys.LOCK_TYPE, 0)));
			themeTypeMap.put("themeType", String.valueOf(t + ""));
			themeTypeMap.put("themeId", String.valueOf(id + ""));
			FlurryAgent.logEvent("UsingTheme_使用模板_锁屏界面", themeTypeMap);


			String lockAppListString = PrefsHelper.getString(PrefKeys.LOCKED_APPS, "");
			// Example: "a;b;c" counts 3. An empty preference still yields one element from split,
			// so it counts 1.
			String[] appLockSet = lockAppListString.split(";");
			HashMap<String, String> appNumMap = new HashMap<String, String>();
			int num = 0;
			if (appLockSet != null) {
				num = appLockSet.length;
			}
			appNumMap.put("lockAppCount", String.valueOf(num));
			FlurryAgent.logEvent("UsingAppLock_AppCount_锁屏界面", appNumMap);

		} catch (Exception e) {

		}

		// The timer starts only when LOCK_TIMER_ENABLED is set, and it defaults to off.
		if(PrefsHelper.getBoolean(PrefKeys.LOCK_TIMER_ENABLED,false))
		{
			startTimer();

		}
		startCapture();

	}

    private void setupExtras() {

    }


    private void setupCallbacks() {

    }

	private void bindRootClick() {
		this.rootLayout.setOnClickListener(new ToggleOffClickListener(this));
	}

	private void bindMenuClick() {
		this.menuButton.setOnClickListener(new ToggleClickListener(this));
	}

	private void bindForgetClick() {
		this.forgetPasswordLayout.setOnClickListener(new ResetClickListener(this));
	}

	/**
	 * Show: over 300 ms the view grows from scale 0 to 1 while moving X from screenWidth-90dp to
	 * screenWidth-160dp and Y from 35dp to 60dp. Hide runs the same path in reverse. Example: on a
	 * 1080 px screen where dip2px turns 90 dp into 270 px and 160 dp into 480 px, show moves X
	 * from 810 to 600.
	 */
	final void animateView(boolean show, final View view) {
		try {
			if (show) {
				view.setVisibility(View.VISIBLE);
				ObjectAnimator a = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0f, 1.0f});
				a.setInterpolator(new AccelerateDecelerateInterpolator());
				a.setDuration(300);
				a.start();

				ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0f, 1.0f});
				a1.setInterpolator(new AccelerateDecelerateInterpolator());
				a1.setDuration(300);
				a1.start();

				int screenwidth = ScreenUtils.getScreenWidth(getContext());
				float fromX = screenwidth - ScreenUtils.dip2px(getContext(), 90.0f);
				float toX = screenwidth - ScreenUtils.dip2px(getContext(), 160.0f);

				ObjectAnimator a3 = ObjectAnimator.ofFloat(view, "X", new float[]{fromX, toX});
				a3.setInterpolator(new AccelerateDecelerateInterpolator());
				a3.setDuration(300);
				a3.start();

				ObjectAnimator a4 = ObjectAnimator.ofFloat(view, "Y", new float[]{
						ScreenUtils.dip2px(getContext(), 35.0f), ScreenUtils.dip2px(getContext(), 60.0f)});
				a4.setInterpolator(new AccelerateDecelerateInterpolator());
				a4.setDuration(300);
				a4.start();
			} else {
				ObjectAnimator a = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0.0f});
				a.setInterpolator(new AccelerateDecelerateInterpolator());
				a.setDuration(300);
				a.start();

				ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.0f});
				a1.setInterpolator(new AccelerateDecelerateInterpolator());
				a1.setDuration(300);
				a1.start();

				int screenwidth = ScreenUtils.getScreenWidth(getContext());

				float fromX = screenwidth - ScreenUtils.dip2px(getContext(), 160.0f);
				float toX = screenwidth - ScreenUtils.dip2px(getContext(), 90.0f);

				ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "X", new float[]{fromX, toX});
				a2.setInterpolator(new AccelerateDecelerateInterpolator());
				// No duration is set here, so this uses ObjectAnimator's default of 300 ms,
				// matching the scale animators.
				a2.start();

				ObjectAnimator a3 = ObjectAnimator.ofFloat(view, "Y", new float[]{
						ScreenUtils.dip2px(getContext(), 60.0f), ScreenUtils.dip2px(getContext(), 35.0f)});
				a3.setInterpolator(new AccelerateDecelerateInterpolator());
				a3.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Checks THEME_ID, not THEME_TYPE, against 0 or 4. The work is posted to bgImage, so the
	 * runnable runs on the UI thread's queue.
	 */
	public void updateBackground(Drawable drawable) {
		int t = PrefsHelper.getInt(PrefKeys.THEME_ID, -1);
		if ((t == 0) || (t == 4)) {
			this.bgImage.post(new BackgroundBlurRunnable(this, drawable));
		}
	}

	public ImageView getImgAppIcon() {
		return appIcon;
	}

	/**
	 * Fallback ids when a theme field is null: number theme 0, pattern theme 4 and custom theme 8.
	 * Each view gets its password and listener before it is added to passwordContainer.
	 */
	private void initThemeView() {
		int t = PrefsHelper.getInt(PrefKeys.THEME_TYPE, 0);
		switch (t) {
			case 0: {
				if (numTheme == null) {
					numTheme = AppLockThemeManager.getInstance().getNumTheme(0);
				}
				numberView = new AppLockNumberTotalView(getContext());
				AppLockNumberViewInfo info = numTheme.numberInfo;
				numberView.setThemeNumberInfo(info);
				bindNumberView(numberView);
				// numberInfo may be null. The tip colour changes only for a non-null info with a
				// nonzero tipTextColor, and otherwise stays white.
				if (info != null && info.tipTextColor != 0) {
					tipText.setTextColor(info.tipTextColor);
				}

				passwordContainer.addView(numberView);
				break;
			}
			case 1: {
				if (patternTheme == null) {
					patternTheme = AppLockThemeManager.getInstance().getPatternTheme(4);
				}
				patternView = new AppLockPatternTotalView(getContext());
				patternView.setStyleByThemeId(patternTheme.themeId);
				patternView.setTipsColorByThemeId(patternTheme.themeId);
				bindPatternView(patternView);
				passwordContainer.addView(patternView);
				break;
			}
			case 2: {
				if (customTheme == null) {
					customTheme = AppLockThemeManager.getInstance().getCustomTheme(8);
				}
				customView = new AppLockCustomTotalView(getContext());
				// The custom view's layout info is a separate lookup keyed by the theme's id.
				AppLockCusotmViewInfo info = AppLockThemeManager.getInstance().getViewInfo(customTheme.themeId);
				customView.setThemeNumberInfo(info);
				bindCustomView(customView);
				passwordContainer.addView(customView);
				break;
			}
		}

	}

	private void bindCustomView(AppLockCustomTotalView view) {
		String validatePassword = PrefsHelper.getString(PrefKeys.PASSWORD, "");
		view.setValidatePassWord(validatePassword);
		view.setListener(new PasswordTotalListener(this));
	}

	/**
	 * Any running Timer is cancelled first so only one schedule is active. A cancelled
	 * java.util.Timer cannot schedule again, so a new one is created each time.
	 */
	final void startTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		timer = new Timer();
		LockManager.scheduleTimer(this.timer, this.timerHandler);
	}

	final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void bindNumberView(AppLockNumberTotalView view) {
		String validatePassword = PrefsHelper.getString(PrefKeys.PASSWORD, "");
		view.setValidatePassWord(validatePassword);
		view.setListener(new NumberTotalListener(this));
	}

	private void bindPatternView(AppLockPatternTotalView view) {
		String validatePassword = PrefsHelper.getString(PrefKeys.PASSWORD, "");
		view.setValidatePassWord(validatePassword);
		view.setListener(new PatternTotalListener(this));
	}

	/**
	 * Runs on its own thread so opening the camera does not block construction on the UI thread.
	 */
	private void startCapture() {
		new Thread(new CameraOpenRunnable(this)).start();
	}

	/**
	 * Setting the window to null after hiding makes repeated calls, for example from both the home
	 * receiver and goHome, do nothing.
	 */
	final void releaseCamera() {
		Log.e(tag,"关闭摄像头");
		if (cameraWindow != null) {
            cameraWindow.hide();
			cameraWindow = null;
		}
	}

	final void startSnapshot() {
		new Thread(new IntruderInfoRunnable(this)).start();
	}

	/**
	 * Example: if INTRUDER_ATTEMPTS is 3 and capture is enabled (the default), a photo thread
	 * starts only when attemptCount is exactly 3.
	 */
	final void maybeSnapshot() {
		int counting = PrefsHelper.getInt(PrefKeys.INTRUDER_ATTEMPTS, PrefKeys.DEFAULT_INTRUDER_ATTEMPTS);

		if (this.attemptCount == counting
				&& PrefsHelper.getBoolean(PrefKeys.INTRUDER_CAPTURE_ENABLED, true)) {
			new Thread(new CapturePhotoRunnable(this)).start();
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the launcher start even from a context that is not an Activity.
	 * The camera is released only inside the listener check, together with the finish request.
	 */
	private void goHome() {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			getContext().startActivity(intent);
			if (listener != null) {
				listener.onLockStateChanged(false);
				listener.onFinishRequested(true);
				this.releaseCamera();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}    }

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on release and sends the user to the launcher instead of the locked app.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
			goHome();
		} else {
			return super.dispatchKeyEvent(event);
		}
		// Returning true marks the back release as handled. The matching ACTION_DOWN still goes to
		// super above.
		return true;
	}

	/**
	 * unregisterReceiver throws if the receiver is not registered, and the try catches that along
	 * with any analytics failure.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		try {
			getContext().unregisterReceiver(homeKeyReceiver);

			FlurryAgent.onEndSession(getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only numberView has its own release call; the other views are just dropped. removeAllViews
	 * also removes the inflated layout, so the lock view is empty afterwards.
	 */
	public void release() {
		// 释放numberView
		try {
			if (numberView != null) {
				numberView.release();
				numberView = null;
			}
			if (patternView != null) {
				patternView = null;
			}
			if (customView != null) {
				customView = null;
			}

			removeAllViews();
			numTheme = null;
			customTheme = null;
			patternTheme = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Only the "homekey" reason acts, requesting finish and releasing the camera when a listener
	 * is set. The "recentapps" reason does nothing.
	 */
	class HomeKeyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				if (reason != null) {
					if (reason.equals("homekey")) {
						if (listener != null) {
							listener.onFinishRequested(true);
							releaseCamera();
						}
					} else if (reason.equals("recentapps")) {
						// 当点击最近任务列表键时
					}
				}
			}
		}

	}

	/**
	 * onLockStateChanged(false) comes from goHome. onFinishRequested(true) comes from the home
	 * key, from the back key through goHome, and from a failed theme lookup.
	 */
	public interface AppLockViewListener {

		void onLockStateChanged(boolean isLock);

		/**
		 * 关闭应用锁界面
		 */
		void onFinishRequested(boolean goHome);
	}

}
