/*
 * Shows a blurred welcome view for one second, then routes to the next screen with goToMain. The
 * alpha animation runs from 1.0 to 1.0, so it only serves as a timer for SplashAnimationListener.
 * On the first launch, when KEY_INIT_STATE is still absent (-1), it seeds KEY_INIT_STATE to 0 and
 * KEY_INIT_OPTION to 1.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.mobilesafe8.xiaoyaorou.R;

public class SplashActivity extends FullscreenActivity {

	private AlphaAnimation alphaAnimation;
	private View welcomeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		welcomeView = View.inflate(this, R.layout.welcome, null);
		this.setContentView(welcomeView);
		WallPaperBlurView blurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
		blurView.applyBlur();

		initViews();
		startWelcomeAnimation();

		if (PrefsHelper.getInt(PrefKeys.KEY_INIT_STATE, -1) == -1) {
			PrefsHelper.putInt(PrefKeys.KEY_INIT_STATE, 0);
			PrefsHelper.putInt(PrefKeys.KEY_INIT_OPTION, 1);
		}
	}

	private void startWelcomeAnimation() {
		alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
		alphaAnimation.setDuration(1000);
		welcomeView.startAnimation(alphaAnimation);

		alphaAnimation.setAnimationListener(new SplashAnimationListener(this));

	}

	private void initViews() {

	}

	/**
	 * A Xiaomi brand whose KEY_XIAOMI_GUIDE_SHOWN is still false opens only the Xiaomi guide.
	 * Otherwise MainActivity opens, plus the notification guide while KEY_SPLASH_SHOWN is false.
	 * Both keys are set true after either branch. So on a first Xiaomi run the notification guide
	 * is skipped, and every later run goes straight to MainActivity. finish() keeps the splash out
	 * of the back stack.
	 */
	final void goToMain() {
		String deviceName = android.os.Build.BRAND;
		boolean isGuideShown = PrefsHelper.getBoolean(this.getApplicationContext(),
				PrefKeys.KEY_SPLASH_SHOWN, false);
		boolean isFirstShow = PrefsHelper.getBoolean(
				getApplicationContext(), PrefKeys.KEY_XIAOMI_GUIDE_SHOWN, false);
		if (deviceName.toLowerCase().contains("xiaomi") && !isFirstShow) {

			Intent intent = new Intent(getApplicationContext(),
					XiaoMiGuidActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.hold);
		} else {
			startActivity(new Intent(getApplicationContext(),
					MainActivity.class));
			// After the first install the notification-access guide opens once over the hub.
			if (!isGuideShown) {
				startActivity(new Intent(getApplicationContext(),
						NotificationGuidActivity.class));
			}
			overridePendingTransition(R.anim.fade_in, R.anim.hold);
		}
		PrefsHelper.putBoolean(PrefKeys.KEY_SPLASH_SHOWN,
				true);
		PrefsHelper.putBoolean(
				PrefKeys.KEY_XIAOMI_GUIDE_SHOWN, true);
		finish();
	}

}
