/*
 * Shows two theme pages in a ViewPager with a tab indicator. A progress bar is driven by theme
 * loading, loaded and failed broadcasts. Page order depends on connectivity. When online, page 0
 * is the magazine themes and page 1 the simple wallpaper themes. Offline, the order is swapped.
 * Launching with the "isFromBox" extra makes a back press reopen MainActivity.
 */
package com.brinedor.locker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.brinedor.locker.wallpaper.views.WallpaperTabScrollView;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

public class ThemesActivity extends FullscreenActivity {
	private ImageView cancelButton;

	private ProgressBar progressBar;
	private boolean isFromBox = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_themes);
		WallPaperBlurView wallPaperBlurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
		wallPaperBlurView.applyBlur();
		// The receiver is registered before the pager is built, so it is already listening when
		// the pages are first created.
		initLoading();
		cancelButton = (ImageView) this.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new ThemesBackClickListener(this));
		initPager();

		try {
			Intent ints = getIntent();
			if (ints != null) {
				isFromBox = ints.getBooleanExtra("isFromBox", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
		// The flag is cleared before MainActivity is started through the application context,
		// which needs NEW_TASK. This limits the launch to one per screen.
		if (isFromBox) {
			try {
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

	private BroadcastReceiver themeReceiver;

	private void initLoading() {
		progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
		themeReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(PrefKeys.ACTION_THEME_LOADING);
		filter.addAction(PrefKeys.ACTION_THEME_LOADED);
		filter.addAction(PrefKeys.ACTION_THEME_LOAD_FAILED);
		this.registerReceiver(themeReceiver, filter);
	}

	public class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// "Loading" shows the spinner, and both "loaded" and "failed" hide it, so a failed
			// load never leaves it spinning.
			if (intent.getAction().equals(PrefKeys.ACTION_THEME_LOADING)) {
				progressBar.setVisibility(View.VISIBLE);
			} else if (intent.getAction().equals(PrefKeys.ACTION_THEME_LOADED)) {
				progressBar.setVisibility(View.GONE);
			} else if (intent.getAction().equals(PrefKeys.ACTION_THEME_LOAD_FAILED)) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	private void initPager() {
		ThemePagerAdapter adapter = new ThemePagerAdapter(
				getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		WallpaperTabScrollView indicator = (WallpaperTabScrollView) findViewById(R.id.indicator);
		indicator.setTabAlignType(2);
		// The page change listener is set on the indicator, not directly on the pager, after
		// setViewPager has linked the two.
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new ThemePageChangeListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	class ThemePagerAdapter extends FragmentStatePagerAdapter {

		public ThemePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Log.v("CoverMainActivity", "CoverMainActivityTabPageIndicatorAdapter getItem position:" + position);

			Fragment fragment = null;
			// Connectivity is checked on each call, and getPageTitle uses the same mapping, so
			// titles match pages as long as the network state does not change between calls.
			// Positions other than 0 and 1 return null, and getCount keeps the pager within those
			// two.
			boolean connection = TCommUtil.checkNetWorkConnection(ThemesActivity.this);
			if (position == 0) {
				fragment = connection ? MagThemeFramgent
						.newInstance(ThemesActivity.this) : WallpaperThemeFramgent
						.newInstance(ThemesActivity.this);
			} else if (position == 1) {
				fragment = connection ? WallpaperThemeFramgent
						.newInstance(ThemesActivity.this) : MagThemeFramgent
						.newInstance(ThemesActivity.this);
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int index) {
			String title = "";
			boolean connection = TCommUtil.checkNetWorkConnection(ThemesActivity.this);
			String mag_theme = ThemesActivity.this.getResources().getString(
					R.string.mag_theme);
			String wallpaper_theme = ThemesActivity.this.getResources()
					.getString(R.string.simple_theme);
			if (index == 0) {
				title = connection ? mag_theme : wallpaper_theme;
			} else if (index == 1) {
				title = connection ? wallpaper_theme : mag_theme;
			}
			return title;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as removed whenever the data set
			// changes, so both fragments are rebuilt and can pick up a new network-based order.
			return PagerAdapter.POSITION_NONE;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v("CoverMainActivity", "CoverMainActivity    onStop");

	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered inside a try, so a failure to unregister is only logged and
		// does not crash the teardown.
		Log.v("CoverMainActivity", "CoverMainActivity    onDestroy");
		super.onDestroy();
		try {
			this.unregisterReceiver(themeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
