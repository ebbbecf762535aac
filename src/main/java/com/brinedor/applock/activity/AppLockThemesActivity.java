/*
 * Hosts the three theme lists, pattern, number and custom, as pages of a pager with a tab
 * indicator, opening on the page given by the THEME_TYPE extra. setupPager builds a fresh adapter
 * and binds it to the pager and indicator, both in onCreate and again in every onResume. The back
 * button and onBackPressed both close the screen with the same fade animation. When the
 * isFromAppLocker extra was set, onBackPressed also launches GuardMainActivity.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinedor.applock.views.AppLockCustomBtnThemeFramgent;
import com.brinedor.applock.views.AppLockNumBtnThemeFramgent;
import com.brinedor.applock.views.AppLockPatternThemeFramgent;
import com.brinedor.applock.views.MyViewPager;
import com.brinedor.locker.wallpaper.views.WallpaperTabScrollView;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.mobilesafe8.xiaoyaorou.R;

public class AppLockThemesActivity extends FullscreenNeedPasswordActivity {

	private ImageView imageViewBack;
	private Intent intent;
	/**
	 * Page index to open: 0 is pattern, 1 is number, 2 is custom, following the order in getItem.
	 */
	private int type = 0;
	/**
	 * Read from the launch intent and cleared in onBackPressed before GuardMainActivity is
	 * started, so a repeated back press does not start it again.
	 */
	private boolean isFromAppLocker = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_lock_themes);

		intent = getIntent();
		type = intent.getIntExtra("THEME_TYPE", 0);
		imageViewBack = (ImageView) findViewById(R.id.btn_cancel);
		imageViewBack.setOnClickListener(new OnClickListener () {

			@Override
			public void onClick(View v) {
				finish();				
				overridePendingTransition(R.anim.hold,R.anim.fade_out);	
			}
		});

		// Runs again from onResume, so on first launch the pager is set up twice.
		setupPager();

		
		try {
			// This local intent shadows the field; both come from getIntent, and the flag is read
			// only after the pager is built.
			Intent intent = getIntent();
			if(intent != null)
				isFromAppLocker = intent.getBooleanExtra(
						"isFromAppLocker", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupPager() {

		// A new adapter on each call, so returning to this screen rebuilds the pages and sets the
		// current page back to the THEME_TYPE one.
		final ThemesPagerAdapter pagerAdapter = new ThemesPagerAdapter(
				getSupportFragmentManager());

		final MyViewPager pager = (MyViewPager) findViewById(R.id.pager);
		// Called with true before the adapter and the current item are set.
		pager.setNoScroll(true);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(type);
		WallpaperTabScrollView indicator = (WallpaperTabScrollView) findViewById(R.id.indicator);
		indicator.setTabAlignType(2);
		indicator.setViewPager(pager);
		// All three callbacks are empty, so page changes trigger nothing here.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int index) {

			}

		});
		pagerAdapter.notifyDataSetChanged();
		// Run after notifyDataSetChanged so the indicator rebuilds its tabs from the current
		// adapter titles.
		indicator.updateTabs();

	}

	class ThemesPagerAdapter extends FragmentStatePagerAdapter {
		public ThemesPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment;

			// Page order is pattern, number, custom. getCount returns 3, so the pager never asks
			// for the null branch.
			if(i == 0) {
				fragment = AppLockPatternThemeFramgent.newInstance(AppLockThemesActivity.this);
			} else if(i == 1) {
				fragment = AppLockNumBtnThemeFramgent.newInstance(AppLockThemesActivity.this);
			} else if(i == 2) {
				fragment = AppLockCustomBtnThemeFramgent.newInstance(AppLockThemesActivity.this);
			} else {
				fragment = null;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Generate title based on item position
			String diyTitle = getResources().getString(
					R.string.diy_password_button);
			String numberTitle = getResources().getString(
					R.string.number_password_button);
			String patternTitle = getResources().getString(
					R.string.pattern_password_button);

			SpannableStringBuilder sp;
			// Every title gets the same app_lock_txt_color span over its whole text; positions
			// beyond 2 return an empty string.
			ForegroundColorSpan fc = new ForegroundColorSpan(getResources()
					.getColor(R.color.app_lock_txt_color));

			if (position == 0) {
				sp = new SpannableStringBuilder(patternTitle);
				sp.setSpan(fc, 0, patternTitle.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (position == 1) {
				sp = new SpannableStringBuilder(numberTitle);
				sp.setSpan(fc, 0, numberTitle.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (position == 2) {
				sp = new SpannableStringBuilder(diyTitle);
				sp.setSpan(fc, 0, diyTitle.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				return "";
			}

			return sp;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Both overrides only delegate to FragmentStatePagerAdapter.
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		// forces the pager to recreate its pages on notifyDataSetChanged
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

	}

	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);

		if (isFromAppLocker) {
			try {
				isFromAppLocker = false;
				Intent intent = new Intent(this,
						GuardMainActivity.class);
				// The start goes through the application context, which is not an activity, so
				// FLAG_ACTIVITY_NEW_TASK is needed for the launch to be allowed.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PrivacyguardApplication.getAppContext().startActivity(intent);
				
			} catch (Exception e) {
			e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		setupPager();

	}

}
