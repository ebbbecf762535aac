/*
 * Shows a screen where the user picks a number-pad style and previews chosen photos arranged as a
 * lock-screen theme. The image URI strings and style id come from saved state or the launching
 * intent. That id, mapped by getThemeId, is handed to a freshly committed CustomPasswordFragement,
 * which crops the images and stores the bitmaps back here through setImageBitmaps. Save asks the
 * fragment to write the composed image. The screen closes only on an ACTION_FINISH broadcast,
 * which first copies the password settings for styles 3-6.
 */
package com.brinedor.locker.custom;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.obrora.model.TPhotoComposeInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomPasswordActivity extends FullscreenActivity {

	private String tag = "CustomPasswordActivity";
    
    /**
     * Style the screen was opened with; styles 3-6 are the photo-password styles that getThemeId
     * shifts and savePhotoPassword persists.
     */
    private int styleId;
    
	private ProgressDialog progressDialog;
    private HorizontalListView styleListView;
    private FrameLayout cancelButton;
    private FrameLayout saveButton;
    

    /**
     * Image URIs the fragment turns into bitmaps in processImages; also written to saved state so
     * a recreated screen crops the same images.
     */
    private ArrayList<String> imageUriStrings = null;

    /**
     * Bitmaps produced by the fragment's crop task; this activity holds them and recycles each one
     * in onDestroy.
     */
    private ArrayList<Bitmap> imageBitmaps = null;

    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private Receiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.activity_custom_password);

	    styleListView = (HorizontalListView)this.findViewById(R.id.hor_number_style);
	    
        // Must run after styleListView is looked up, because setStyleList installs the adapter and
        // click listener on it.
        this.loadStyles();

	    Log.v(tag, tag + "onCreate");
		
		// A restored screen defaults to style 1 and a fresh launch to style 8; getThemeId maps 8
		// to 8.
		if (savedInstanceState != null) {
			imageUriStrings = savedInstanceState.getStringArrayList("SelectedImageUriStrings");
		
			styleId = savedInstanceState.getInt("SelectedStyleId", 1);
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				imageUriStrings = intent.getStringArrayListExtra("SelectedImageUriStrings");
				styleId = intent.getIntExtra("SelectedStyleId", 8);
			}
		}
		
		// The theme id must reach the fragment before it is committed, since the fragment reads
		// wallpaperIndex in onCreateView; the save hands it to the password step.
		Fragment fragment = new CustomPasswordFragement();
		if(fragment != null && fragment instanceof CustomPasswordFragement)
		{
			CustomPasswordFragement fragement = (CustomPasswordFragement)fragment;
			if(fragement != null ){
				fragement.setWallpaperIndex(getThemeId());
			}
		}
		
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.materials_contrainer, fragment);
		// A new fragment replaces the container on every onCreate, recreation included;
		// commitAllowingStateLoss avoids the exception a plain commit throws after state has been
		// saved.
		ft.commitAllowingStateLoss();
		
        cancelButton = (FrameLayout)findViewById(R.id.btn_cancel);
        saveButton = (FrameLayout)findViewById(R.id.btn_save);
        
		cancelButton.setOnClickListener(new ActivityClickListener(this));
		saveButton.setOnClickListener(new ActivityButtonClickListener(this));
		
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(PrefKeys.ACTION_FINISH);
		registerReceiver(receiver, filter);
		
		
	}

	/**
	 * Created once; later calls to setStyleList do nothing while it is non-null, so the list shown
	 * stays the first one passed.
	 */
	NumberStyleAdapter styleAdapter;
	private void loadStyles(){
	    	
	    	setStyleList(PasswordStyleManager.getInstance().styles);
	 }
	    
	    
    private void setStyleList(List<PasswordStyle> styleList) {
    	try {
	        if (styleList != null && styleAdapter==null) {
	        	styleAdapter = new NumberStyleAdapter(this, styleList);
	        	 
        	        styleListView.setOnItemClickListener(new CustomPasswordGridClickListener(this));
        	        styleListView.setAdapter(styleAdapter);
	        }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		
	}
    /**
     * Only the list's current child views are touched; resource 0 removes the selection background
     * from each.
     */
    final void clearSelectedBackgrounds() {
		if(styleListView==null)return;
	        int childCount =styleListView.getChildCount();
	
	        for (int i = 0; i < childCount; i++) {
	            View childView =styleListView.getChildAt(i);
	            View backgroundView = childView.findViewById(R.id.bg_selected);
	
	            if (backgroundView != null) {
	                backgroundView.setBackgroundResource(0);
	            }
	        }
	        	 
	    }
   
	    /**
	     * Indexes the same manager list the adapter was built from; a position at or past its size
	     * is ignored, as is a missing fragment.
	     */
	    void selectStyle(int position) {
	    	ArrayList<PasswordStyle> styleList = PasswordStyleManager.getInstance().styles;
	    	

	    	if(styleList != null && styleList.size() > position){
	    		PasswordStyle styleInfo = styleList.get(position);
	    		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
	    		if(fragment instanceof CustomPasswordFragement){
	    			((CustomPasswordFragement)fragment).updateStyle(styleInfo);
	    		}
	    	}
	    }


	@Override
	protected void onResume() {
		Log.v(tag, tag + " onResume");
	    super.onResume();
	    // The save button is re-enabled whenever the screen comes back to the foreground.
	    if (saveButton != null) {
	        saveButton.setEnabled(true);
	    }
	    
	}
	
	@Override
	protected void onDestroy(){
		dismissProgress();
		
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		
		// Each bitmap is recycled and removed, leaving the list empty once the screen is gone.
		if(imageBitmaps != null){
			Iterator<Bitmap> it=imageBitmaps.iterator();
			while (it.hasNext()) {
				Bitmap b = it.next();
				if (b != null && !b.isRecycled()) {
					Log.v(tag, tag+" onDestroy recycle bitmap");
					b.recycle();
				}
				it.remove();
			}
		}
		super.onDestroy();
		Log.v(tag, tag + "onDestroy");
	}
	
	@Override
	 public void onStart(){
	  super.onStart();
	  Log.v(tag, tag +" onStart");
	 }
	
	 @Override
	 public void onStop(){
	  super.onStop();
	  Log.v(tag, tag +" onStop");
	 }
	


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys match those read back in onCreate.
		outState.putStringArrayList("SelectedImageUriStrings", imageUriStrings);
		outState.putInt("SelectedStyleId", styleId);
	}

	/**
	 * No-op while a dialog is already showing or the screen is finishing; the dialog can be
	 * cancelled with back but not by touching outside, and any failure is logged to Crashlytics.
	 */
	protected void showProgress(String message) {
		
		if (progressDialog != null && progressDialog.isShowing()) {
		    return;
		}
		
		if(!this.isFinishing()){
			try {
				progressDialog = ProgressDialog.show(this, "", message);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new CustomPasswordCancelListener(this));
				progressDialog.setCancelable(true);
			} catch(Exception e) {
			    Crashlytics.logException(e);
			}
		}
	}

	/**
	 * The field is cleared only after a successful dismiss, so showProgress keeps seeing a dialog
	 * that failed to dismiss.
	 */
	protected void dismissProgress() {
	    if (progressDialog != null && progressDialog.isShowing() && !this.isFinishing()) {
    		try {
    		        progressDialog.dismiss();
    		        progressDialog = null;
    		}
    		catch (Exception e) {
    		Crashlytics.logException(e);
    		}
	    }
	}
	
	public TPhotoComposeInfo getComposeInfo() {
		return AppLockThemeManager.getInstance().getComposeInfo(getThemeId());
	}

	/**
	 * The password screen's styles 3-6 are the app lock's custom themes 8-11.
	 */
	int getThemeId() {
		// For example style 4 gives theme 9, while style 8 or 2 passes through unchanged.
		return styleId >= 3 && styleId <= 6 ? styleId + 5 : styleId;
	}

	/**
	 * The password step (opened by the save) has set its code: a style of the password screen
	 * (3-6) becomes the lock screen's photo password, and the code the step stored as the app
	 * lock's password becomes the locker's too. Done on the step's ACTION_FINISH, which closes this
	 * screen before Android could hand it the step's result.
	 */
	void savePhotoPassword() {
		if (styleId >= 3 && styleId <= 6) {
			// An empty string is stored when no app lock password has been saved.
			PrefsHelper.putString(PrefKeys.KEY_PASSWORD, PrefsHelper.getString(PrefKeys.PASSWORD, ""));
			PrefsHelper.putInt(PrefKeys.PASSWORD_TYPE, styleId);
			PrefsHelper.putInt(PrefKeys.SELECTED_PASSWORD_STYLE, styleId);
			sendBroadcast(new Intent(PrefKeys.ACTION_PASSWORD_STYLE_CHANGED));
		}
	}

	public int getStyleId() {
		return styleId;
	}
	
	
	public List<String> getImageUriStrings() {
		return imageUriStrings;
	}

	/**
	 * The old list is emptied but its bitmaps are not recycled here; the new list replaces it and
	 * is what onDestroy recycles.
	 */
	public void setImageBitmaps(ArrayList<Bitmap> bitmaps) {
		if(imageBitmaps != null){
			imageBitmaps.clear();
		}
		imageBitmaps = bitmaps;
	}


	public ArrayList<Bitmap> getImageBitmaps() {
		return imageBitmaps;
	}

    void onCancelClicked(View v) {
        closeActivity();
    }


	/**
	 * Disables the clicked view only when it is a Button; without the fragment in the container
	 * nothing is saved.
	 */
	final void onSaveClicked(View v) {
		if(v instanceof Button){
			((Button)v).setEnabled(false);
		}
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
		if(fragment instanceof CustomPasswordFragement){
			((CustomPasswordFragement)fragment).saveImage();
		}

	}
	

	public void closeActivity() {
		finish();
	}
	

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean ret = false;
	    
	    // Only the first back press closes the screen; auto-repeated presses go to the default
	    // handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	        closeActivity();
	        
	        ret = true;
	    } else {
	        ret = super.onKeyDown(keyCode, event);
	    }
	    
	    return ret;
	 }

	
	 public class Receiver extends BroadcastReceiver {
		 @Override
		 public void onReceive(Context context, Intent intent) {
			 if (intent.getAction().equals(PrefKeys.ACTION_FINISH)) {
				 // Settings are written before finish so they exist by the time the lock screen
				 // reacts to the style-changed broadcast.
				 savePhotoPassword();
				 CustomPasswordActivity.this.finish();
			 }
		 }
	 }
}
