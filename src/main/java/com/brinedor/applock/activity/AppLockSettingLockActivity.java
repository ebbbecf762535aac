/*
 * Lets the user pick when the app lock asks again for a password: every time, after the screen
 * goes off, or after one of five fixed delays. onCreate binds the views, attaches click handlers,
 * then calls refreshLockState, which reads APP_LOCK_MODE and APP_LOCK_INTERVAL through PrefsHelper
 * and marks the matching row. The three mode rows get separate listener objects built with this
 * activity. The five delay rows all route to onClick here, which stores the chosen interval in
 * milliseconds and moves the check marker.
 */
package com.brinedor.applock.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

public class AppLockSettingLockActivity extends FullscreenNeedPasswordActivity implements
		OnClickListener {

	/**
	 * Clickable rows for the three lock modes; each gets its own listener object rather than this
	 * activity's onClick.
	 */
	private RelativeLayout relLockEvery;
	private RelativeLayout relLockScreenOff;
	private RelativeLayout relLockDelay;
	/**
	 * Container of the five delay rows; refreshLockState shows it only in the delay mode.
	 */
	private LinearLayout llLockItems;
	/**
	 * Mode state icons, switched between the on and off drawables by refreshLockState.
	 */
	private ImageView imgLockEvery;
	private ImageView imgLockScreenOff;
	private ImageView imgLockDelay;
	/**
	 * Check markers for the five delays; after hideAllDelayIcons runs, at most one of them is made
	 * visible again.
	 */
	private ImageView img30s;
	private ImageView img1m;
	private ImageView img3m;
	private ImageView img5m;
	private ImageView img10m;
	/**
	 * Delay rows whose clicks reach onClick through the OnClickListener this class implements.
	 */
	private RelativeLayout rel30s;
	private RelativeLayout rel1m;
	private RelativeLayout rel3m;
	private RelativeLayout rel5m;
	private RelativeLayout rel10m;
	private ImageView btnCancel;
	
	protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_lockapp_setting_lock);
	    // Views are looked up first because every init method and refreshLockState dereferences
	    // these fields.
	    initViews();
	    initCancelButton();
	    initLockEveryListener();
	    initScreenOffListener();
	    initDelayListener();
	    // Runs last so the icons reflect the stored mode once every view exists.
	    refreshLockState();
	  }

	  private void initViews()
	  {
	    this.relLockEvery = ((RelativeLayout)findViewById(R.id.rel_lock_every));
	    this.relLockScreenOff = ((RelativeLayout)findViewById(R.id.rel_lock_screen_off));
	    this.relLockDelay = ((RelativeLayout)findViewById(R.id.rel_lock_delay));
	    this.llLockItems = ((LinearLayout)findViewById(R.id.ll_lock_items));
	    this.imgLockEvery = ((ImageView)findViewById(R.id.img_lock_every));
	    this.imgLockScreenOff = ((ImageView)findViewById(R.id.img_lock_screen_off));
	    this.imgLockDelay = ((ImageView)findViewById(R.id.img_lock_delay));
	    this.img30s = ((ImageView)findViewById(R.id.img_lock_30s));
	    this.img1m = ((ImageView)findViewById(R.id.img_lock_1m));
	    this.img3m = ((ImageView)findViewById(R.id.img_lock_3m));
	    this.img5m = ((ImageView)findViewById(R.id.img_lock_5m));
	    this.img10m = ((ImageView)findViewById(R.id.img_lock_10m));
	    this.rel30s = ((RelativeLayout)findViewById(R.id.rel_lock_30s));
	    this.rel1m = ((RelativeLayout)findViewById(R.id.rel_lock_1m));
	    this.rel3m = ((RelativeLayout)findViewById(R.id.rel_lock_3m));
	    this.rel5m = ((RelativeLayout)findViewById(R.id.rel_lock_5m));
	    this.rel10m = ((RelativeLayout)findViewById(R.id.rel_lock_10m));
	  }

	  private void initDelayListener()
	  {
	    // The delay mode row gets its own listener object; only the five interval rows use this
	    // activity's onClick.
	    this.relLockDelay.setOnClickListener(new LockModeCustomListener(this));
	    this.rel30s.setOnClickListener(this);
	    this.rel1m.setOnClickListener(this);
	    this.rel3m.setOnClickListener(this);
	    this.rel5m.setOnClickListener(this);
	    this.rel10m.setOnClickListener(this);
	  }

	  private void initScreenOffListener()
	  {
	    this.relLockScreenOff.setOnClickListener(new LockModeSecondListener(this));
	  }

	  private void initLockEveryListener()
	  {
	    this.relLockEvery.setOnClickListener(new LockModeFirstListener(this));
	  }

	  private void initCancelButton()
	  {
	    // The cancel button is looked up here rather than in initViews, so its field is set only
	    // when this method runs.
	    this.btnCancel = ((ImageView)findViewById(R.id.btn_cancel));
	    this.btnCancel.setOnClickListener(new SettingLockBackListener(this));
	  }

	  // mode 0: lock every time, 1: lock after screen off, 2: lock after a delay
	  final void refreshLockState()
	  {
	    // The default 0 means a missing preference shows "lock every time". A stored mode other
	    // than 0, 1 or 2 matches no branch, so the icons and the list keep whatever the layout or
	    // an earlier call set.
	    int mode = PrefsHelper.getInt(PrefKeys.APP_LOCK_MODE, 0);
	    if (mode == 0)
	    {
	      this.imgLockEvery.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
	      this.imgLockScreenOff.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
	      this.imgLockDelay.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
	      // The interval list is hidden unless the delay mode is active.
	      this.llLockItems.setVisibility(View.GONE);
	    }
	    else  if (mode == 1)
	    {
	      this.imgLockScreenOff.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
	      this.imgLockEvery.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
	      this.imgLockDelay.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
	      this.llLockItems.setVisibility(View.GONE);
	    }
	    else  if (mode == 2)
	    {
	      this.imgLockScreenOff.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
	      this.imgLockEvery.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
	      this.imgLockDelay.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
	      // The interval choices appear only in mode 2.
	      this.llLockItems.setVisibility(View.VISIBLE);
	      // Defaults to 30000 ms (30 s) when unset. Only the exact values 30000, 60000, 180000,
	      // 300000 and 600000 match. Any other stored value skips hideAllDelayIcons, so the
	      // markers keep their earlier visibility.
	      long interval = PrefsHelper.getLong(PrefKeys.APP_LOCK_INTERVAL, 30000L);
	      if (interval == 30000L)
	      {
	        hideAllDelayIcons();
	        this.img30s.setVisibility(View.VISIBLE);
	      }
	      else if(interval == 60000L)
	      {
	        hideAllDelayIcons();
	        this.img1m.setVisibility(View.VISIBLE);
	      }
	      else if(interval == 180000L)
	      {
	        hideAllDelayIcons();
	        this.img3m.setVisibility(View.VISIBLE);
	      }
	      else if(interval == 300000L)
	      {
	        hideAllDelayIcons();
	        this.img5m.setVisibility(View.VISIBLE);
	      }
	      else if(interval == 600000L)
	      {
	        hideAllDelayIcons();
	        this.img10m.setVisibility(View.VISIBLE);
	      }
	    }
	  }

	  public void onBackPressed()
	  {
	    super.onBackPressed();
	    // Applied after super.onBackPressed so the closing activity uses the hold and fade_out
	    // animations instead of the default transition.
	    overridePendingTransition(R.anim.hold, R.anim.fade_out);
	  }

	  public void onClick(View v)
	  {
	    // Only the five delay rows are handled; a click from any other view id returns through the
	    // default case.
	    switch (v.getId())
	    {
	    default:
	      return;
	    case R.id.rel_lock_30s:
	    case R.id.rel_lock_1m:
	    case R.id.rel_lock_3m:
	    case R.id.rel_lock_5m:
	    case R.id.rel_lock_10m:
	        // Clearing all markers first leaves exactly one visible after the branch below. For
	        // example, tapping the 3-minute row hides the rest, shows img3m and saves 180000 (3 ×
	        // 60 × 1000 ms).
	        hideAllDelayIcons();
	        if(v.getId() == R.id.rel_lock_30s)
	        {
	          this.img30s.setVisibility(View.VISIBLE);
	          // The preference is written on every tap, even when the same row is tapped again.
	          PrefsHelper.setLong(PrefKeys.APP_LOCK_INTERVAL, 30000L);
	        }
	        else if(v.getId() == R.id.rel_lock_1m)
	        {
	          this.img1m.setVisibility(View.VISIBLE);
	          PrefsHelper.setLong(PrefKeys.APP_LOCK_INTERVAL, 60000L);
	        }
	        else if(v.getId() == R.id.rel_lock_3m)
	        {
	          this.img3m.setVisibility(View.VISIBLE);
	          PrefsHelper.setLong(PrefKeys.APP_LOCK_INTERVAL, 180000L);
	        }
	        else if(v.getId() == R.id.rel_lock_5m)
	        {
	          this.img5m.setVisibility(View.VISIBLE);
	          PrefsHelper.setLong(PrefKeys.APP_LOCK_INTERVAL, 300000L);
	        }
	        else if(v.getId() == R.id.rel_lock_10m)
	        {
	          this.img10m.setVisibility(View.VISIBLE);
	          PrefsHelper.setLong(PrefKeys.APP_LOCK_INTERVAL, 600000L);
	        }
	    }
	  }

	  /**
	   * Hidden markers take no space.
	   */
	  private void hideAllDelayIcons()
	  {
	    // Called before a single marker is shown, both from refreshLockState and from onClick.
	    this.img30s.setVisibility(View.GONE);
	    this.img1m.setVisibility(View.GONE);
	    this.img3m.setVisibility(View.GONE);
	    this.img5m.setVisibility(View.GONE);
	    this.img10m.setVisibility(View.GONE);
	  }
	  
}
