/*
 * Shows wallpaper categories as swipeable tabs over a background view that loads a custom
 * wallpaper. onCreate wires the cancel and gallery buttons, then either shows a non-cancelable
 * network error dialog or asks WallpaperManager for categories with a listener bound to this
 * activity; onCategoriesLoaded copies the manager's list and builds a pager with one
 * WallpaperFragment per category plus a tab strip. The "isFromBox" extra makes a back press also
 * start MainActivity.
 */
package com.brinedor.locker.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinedor.applock.views.AppLockCommWallpaperView;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.activity.MainActivity;
import com.brinedor.locker.views.CustomStyleDialog;
import com.brinedor.locker.wallpaper.model.CateModel;
import com.brinedor.locker.wallpaper.views.WallpaperTabScrollView;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class WallpaperActivity extends FullscreenActivity {
	
	private ArrayList<CateModel> categories = new ArrayList<CateModel>();
	
	ProgressBar progressBar;
	
	private TextView galleryButton;
	
	private boolean fromBox = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper);
		
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		galleryButton = (TextView)findViewById(R.id.btn_gallery);
		
	    AppLockCommWallpaperView imageBluredWallpaperView = (AppLockCommWallpaperView)findViewById(R.id.blur_bg);
	    imageBluredWallpaperView.loadCustomWallpaper();
		
		((ImageView)findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClickListener(this));
		
		galleryButton.setOnClickListener(new GalleryClickListener(this));
		
		if(!TCommUtil.checkNetWorkConnection(this)){
			
			

			CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.tip)); 
			builder.setMessage(getResources().getString(R.string.network_connect_error));
			builder.setPositiveButton(getResources().getString(R.string.confirm), new NetworkDialogConfirmListener(this));
			CustomStyleDialog dialog = 	builder.create();
			dialog.setCancelable(false);
			dialog.show();
		}else{
			loadCategories();
		}		
		
		// A missing intent or extra leaves fromBox false, and any failure while reading it is only
		// printed.
		try {
			Intent intent = getIntent();
			if(intent != null){
				fromBox = intent.getBooleanExtra("isFromBox", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity, and overridePendingTransition right after it replaces the
		// exit animation with hold and fade_out.
		super.onBackPressed();
		overridePendingTransition(R.anim.hold,R.anim.fade_out);
		
		if(fromBox){
			try {
				// Cleared first so the relaunch happens once. NEW_TASK is needed because the start
				// goes through the application context, not an activity.
				fromBox = false;
				Intent i = new Intent(this,MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PrivacyguardApplication.getAppContext().startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}


	class CategoryPagerAdapter extends FragmentStatePagerAdapter {

		public CategoryPagerAdapter(FragmentManager fm) {
			super(fm);

		}
		
		/**
		 * Returning null saves no fragment state, so pages are rebuilt from categories rather than
		 * restored.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public Fragment getItem(int position) {
			Log.v("WallpaperActivity","WallpaperActivityTabPageIndicatorAdapter getItem position:" + position);
			WallpaperFragment fragment = null;
			// Positions outside categories give a null fragment.
			if(position >= 0 && position < categories.size()){
				CateModel c = categories.get(position);
				
				fragment = WallpaperFragment.newInstance(WallpaperActivity.this,c);
				
				
			}
			
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			
			// Positions outside categories get an empty title.
			if(position >= 0 && position < categories.size()){
				return categories.get(position).getTitle();
			}
			
			return "";
		}

		@Override
		public int getCount() {
			
			return categories.size();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			
			// POSITION_NONE makes the pager drop and recreate every page whenever the adapter is
			// notified of a change.
			return POSITION_NONE;
		}
	}

	
	/**
	 * The spinner is shown here; the result arrives through CateLoadListener.
	 */
	private void loadCategories(){
		progressBar.setVisibility(View.VISIBLE);
		repository().loadCates(new CateLoadListener(this));
	}
	
	private WallpaperManager repository(){
		return WallpaperManager.getInstance();
	}
	
	/**
	 * A null or empty result keeps the old categories and builds no tabs; otherwise the list is
	 * replaced and a new adapter and indicator are set up.
	 */
	final void onCategoriesLoaded(){
		ArrayList<CateModel> cates = repository().getCates();
		if(cates !=null && cates.size() > 0){
			categories.clear();
			categories.addAll(cates);
	
			setupTabs();
		}
	}
	
	private void setupTabs(){
		
		Log.v("WallpaperActivity","WallpaperActivitycates count size:" + categories.size());
		
		if(categories != null && categories.size() > 0){
			CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
			ViewPager pager = (ViewPager)findViewById(R.id.pager);
			pager.setAdapter(pagerAdapter);
			
			WallpaperTabScrollView indicator = (WallpaperTabScrollView)findViewById(R.id.indicator);
			indicator.setTabAlignType(1);
			indicator.setViewPager(pager);
			indicator.setOnPageChangeListener(new TabPageChangeListener(this));	
		}
		
	}
}
