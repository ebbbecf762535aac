/*
 * Shows a full-size preview of one app-lock theme with a button to download it or use it. The
 * theme kind and id come from the "type" and "themeId" intent extras. Type 0 is looked up through
 * AppLockThemeManager as a number theme, 1 as a pattern theme and 2 as a custom theme, and
 * setContentView adds a centred ImageView for it. Whether the manager already holds the theme
 * decides between two cases: a preview from iconUrl with a download label, or a preview from the
 * local theme folder with a use or make label. A receiver registered in onCreate and removed in
 * onDestroy reacts to ACTION_THEME_APPLIED while the screen is alive.
 */
package com.brinedor.applock.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.theme.OnlineThemeDownloader;
import com.brinedor.applock.theme.PatternThemeDownloadManager;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.SetPasswordActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.switchbutton.SwitchButton;
import com.brinedor.locker.views.CustomStyleDialog;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppLockThemeDetailsActivity extends FullscreenNeedPasswordActivity {

	private ImageView btnCancel;
	/**
	 * Its visibility stands for a running download: while it is VISIBLE, downloadNumTheme and
	 * downloadPatternTheme open the cancel confirmation instead of starting another download.
	 */
	RoundCornerProgressBar progressBar;
	/**
	 * Only the one of these three chosen by the type extra is looked up in onCreate; the other two
	 * stay null.
	 */
	AppLockNumThemeInfo numTheme;
	AppLockPatternThemeInfo patternTheme;
	AppLockCustomThemeInfo customTheme;
	/**
	 * Its label depends on the theme state: download, use it (through showUseState) or make.
	 */
	Button down_or_use;
	private RelativeLayout linearLayout;
	private FrameLayout ly_root;
	private FrameLayout fl_button_bg;
	/**
	 * Last preview view created; onDetachedFromWindow recycles its bitmap.
	 */
	private ImageView iv;
	private BroadcastReceiver receiver;
	private RelativeLayout rel_menu;
	private ImageView img_menu;
	private SwitchButton blur_background_button;
	private boolean isDownloading = false;

	/**
	 * An inner class so it can start SetPasswordActivity from this activity; it acts only on
	 * ACTION_THEME_APPLIED.
	 */
	public class Receiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent paramIntent) {
			if ( paramIntent.getAction().equals(PrefKeys.ACTION_THEME_APPLIED)) {
				try {
					// With LOCK_THEME_TYPE at its default 0, applying a theme leads straight to
					// SetPasswordActivity.
					if (PrefsHelper.getInt(PrefKeys.LOCK_THEME_TYPE, 0) == 0) {
						Intent intent = new Intent(AppLockThemeDetailsActivity.this, SetPasswordActivity.class);
						startActivity(intent);
					}

					// Fires once. When IS_SHOWN_RIGHT is stored as false, a broadcast whose action
					// string is that key is sent and the flag is set to true, so later applies
					// skip it. A missing key defaults to true, so nothing is sent.
					if (!PrefsHelper.getBoolean(PrefKeys.IS_SHOWN_RIGHT, true)) {
						Intent i = new Intent(PrefKeys.IS_SHOWN_RIGHT);
						context.sendBroadcast(i);
						PrefsHelper.setBoolean(PrefKeys.IS_SHOWN_RIGHT, true);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_lock_theme_details);
		progressBar = (RoundCornerProgressBar) findViewById(R.id.round_corner_progressbar);
		down_or_use = (Button) findViewById(R.id.btn_down_or_use);
		rel_menu = (RelativeLayout) findViewById(R.id.rel_menu);
		img_menu = (ImageView) findViewById(R.id.img_menu);
		ly_root = ((FrameLayout) findViewById(R.id.ly_root));
		fl_button_bg = ((FrameLayout) findViewById(R.id.fl_button_bg));
		blur_background_button = (SwitchButton) findViewById(R.id.switch_blur_view);

		Intent intent = getIntent();
		// Read before setContentView() below, which branches on type. A missing extra leaves -1,
		// so no theme is looked up and no preview is added.
		type = intent.getIntExtra("type", -1);
		
		themeId = intent.getIntExtra("themeId", -1);
		if (type == 0) {
			numTheme = AppLockThemeManager.getInstance().getCachedNumTheme(themeId);
		} else if (type == 1) {
			patternTheme = AppLockThemeManager.getInstance()
					.getPatternSnapshotTheme(themeId);
		} else if (type == 2) {
			customTheme = AppLockThemeManager.getInstance().getCustomTheme(themeId);
		}

		setDownloadButton();

		setContentView();

		setCancelButton();

		
		// Registered last; onDestroy unregisters it.
		this.receiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(PrefKeys.ACTION_THEME_APPLIED);
		registerReceiver(this.receiver, filter);
	}

	/**
	 * Field initialisers run before onCreate, so both hold -1 until the intent extras are read.
	 */
	int type = -1;
	int themeId = -1;

	private void setDownloadButton() {
		down_or_use.setOnClickListener(new ThemeUseClickListener(this));
	}

	private void setContentView() {

		linearLayout = (RelativeLayout) findViewById(R.id.linearLayout);
		if (type == 0) {
			setNumTheme();
		} else if (type == 1) {
			setPatternTheme();
		} else if (type == 2) {
			setCustomTheme();
		}

	}

	private void setCustomTheme() {
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenHeight=dm.heightPixels;
		int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		
		// The preview height is the screen height minus 150 dp and the status bar, and the width
		// keeps a 9:16 ratio. For example, a 1920 px screen at density 3 with a 75 px status bar
		// gives 1920 - 450 - 75 = 1395, and a width of (int)(1395 / 16f * 9) = 784.
		int mainH = screenHeight - ScreenUtils.dip2px(this, 150f)
				-statusBarHeight
				;
		int mainW = (int) (mainH / 16f * 9);
		// A theme the manager does not hold yet is previewed from its remote iconUrl and offered
		// for download.
		if(!AppLockThemeManager.getInstance().hasCustomTheme(customTheme.themeId)){
			iv = new ImageView(AppLockThemeDetailsActivity.this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainW, mainH);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			iv.setLayoutParams(params);
			iv.setScaleType(ScaleType.FIT_XY);
			loadIcon(iv, customTheme.iconUrl);
			linearLayout.addView(iv);
			down_or_use.setText(getResources().getString(R.string.download));
		}else{
				iv = new ImageView(AppLockThemeDetailsActivity.this);
				try {

					String iconPath = "";
					if(!TextUtils.isEmpty(customTheme.iconUrl)){
						iconPath =  "file:///"+ThemeFileUtils.resolveThemePath(AppLockCustomThemeInfo.getFolderName(customTheme.themeId))+ "/" + customTheme.iconUrl;
						if(customTheme.fromType==1){
							iconPath=customTheme.iconUrl;
						}
					}

					// An empty iconUrl leaves iconPath empty, so no preview view is added, but the
					// button label is still set.
					if (!TextUtils.isEmpty(iconPath)) {
						loadIcon(iv, iconPath);
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainW, mainH);
						params.addRule(RelativeLayout.CENTER_HORIZONTAL);
						params.addRule(RelativeLayout.CENTER_VERTICAL);
						
						iv.setLayoutParams(params);
						iv.setScaleType(ScaleType.FIT_XY);

						linearLayout.addView(iv);
					}
					// Custom themes show the make label instead of calling showUseState. Any
					// exception in this block is dropped, and the label then keeps its earlier
					// text.
					down_or_use.setText(getResources().getString(R.string.make));
				} catch (Exception e) {
				}
				
			}
	}

	private void setNumTheme() {
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenHeight=dm.heightPixels;
		int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		
		int mainH = screenHeight - ScreenUtils.dip2px(this, 150f)
				-statusBarHeight
				;
		int mainW = (int) (mainH / 16f * 9);
		// Only a non-null theme missing from the manager takes the download path; every other case
		// goes to the else branch and builds the local preview.
		if(numTheme!=null&&!AppLockThemeManager.getInstance().hasNumTheme(numTheme.themeId)){
			iv = new ImageView(AppLockThemeDetailsActivity.this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainW, mainH);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			
			iv.setLayoutParams(params);
			iv.setScaleType(ScaleType.FIT_XY);
			loadIcon(iv, numTheme.iconUrl);
			linearLayout.addView(iv);
			down_or_use.setText(getResources().getString(R.string.download));
		}else{
			iv = new ImageView(AppLockThemeDetailsActivity.this);
			try {

				String iconPath = "";
				if(!TextUtils.isEmpty(numTheme.iconUrl)){
					iconPath =  "file:///"+ThemeFileUtils.resolveThemePath(AppLockNumThemeInfo.getFolderName(numTheme.themeId))+ "/" + numTheme.iconUrl;
					if(numTheme.fromType==1){
						iconPath=numTheme.iconUrl;
					}
				}

				if (!TextUtils.isEmpty(iconPath)) {
					loadIcon(iv, iconPath);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainW, mainH);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.addRule(RelativeLayout.CENTER_VERTICAL);
					iv.setLayoutParams(params);
					iv.setScaleType(ScaleType.FIT_XY);

					linearLayout.addView(iv);
				}
				// Marks a held number theme as usable; the pattern branch does the same.
				showUseState();
			} catch (Exception e) {
			}
		}
	}

	private void setPatternTheme() {
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenHeight=dm.heightPixels;
		int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		
		int mainH = screenHeight - ScreenUtils.dip2px(this, 150f)
				-statusBarHeight
				;
		int mainW = (int) (mainH / 16f * 9);
		if(patternTheme!=null&&!AppLockThemeManager.getInstance().hasPatternTheme(patternTheme.themeId)){
			iv = new ImageView(AppLockThemeDetailsActivity.this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainW, mainH);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			iv.setLayoutParams(params);
			iv.setScaleType(ScaleType.FIT_XY);
			loadIcon(iv, patternTheme.iconUrl);
			linearLayout.addView(iv);
			down_or_use.setText(getResources().getString(R.string.download));
		}else{
			iv = new ImageView(AppLockThemeDetailsActivity.this);
			try {

				String iconPath = "";
				if(!TextUtils.isEmpty(patternTheme.iconUrl)){
					iconPath =  "file:///"+ThemeFileUtils.resolveThemePath(AppLockPatternThemeInfo.getFolderName(patternTheme.themeId))+ "/" + patternTheme.iconUrl;
					if(patternTheme.fromType==1){
						iconPath=patternTheme.iconUrl;
					}
				}

				if (!TextUtils.isEmpty(iconPath)) {
					loadIcon(iv, iconPath);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainW, mainH);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.addRule(RelativeLayout.CENTER_VERTICAL);
					iv.setLayoutParams(params);
					iv.setScaleType(ScaleType.FIT_XY);

					linearLayout.addView(iv);
				}
				showUseState();
			} catch (Exception e) {
			}
			
		}
	}

	private void setCancelButton() {
		this.btnCancel = ((ImageView) findViewById(R.id.btn_cancel));
		this.btnCancel.setOnClickListener(new ThemeDetailsBackListener(this));
	}

	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; the catch keeps onDestroy from failing in that case.
			unregisterReceiver(this.receiver);
		} catch (Exception e) {
			
		}
	}

	private CustomStyleDialog confirmDialog = null;

	final void downloadNumTheme() {
		// Without a network connection, a toast is shown and nothing else happens.
		if (!TCommUtil.checkNetWorkConnection(this)) {
			Toast.makeText(this,
					this.getResources().getString(R.string.network_connect_error),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// When a download is already showing progress, the cancel confirmation opens and no new
		// download starts.
		if ((this.progressBar != null) && (this.progressBar.getVisibility() == View.VISIBLE))
		{
			showConfirmDialog();
			return;
		}

		OnlineThemeDownloader.getInstance().download(numTheme, new NumberThemeDownloadListener(this));
	}

	final void downloadPatternTheme() {
		if (!TCommUtil.checkNetWorkConnection(this)) {
			Toast.makeText(this,
					this.getResources().getString(R.string.network_connect_error),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if ((progressBar != null) && (progressBar.getVisibility() == View.VISIBLE))
		{
			showConfirmDialog();
			return;
		}
		// Pattern themes use a separate download manager but keep the same network check and
		// in-progress guard.
		PatternThemeDownloadManager.getInstance().download(patternTheme, new PatternThemeDownloadListener(this));
	}

	private void showConfirmDialog() {
		CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.tip));
		builder.setMessage(getResources().getString(R.string.confirm_cancel));
		// The positive button, labelled with R.string.cance, gets ConfirmExitDialogListener; the
		// negative one, labelled confirm, gets DismissDialogListener.
		builder.setPositiveButton(getResources().getString(R.string.cance),
				new ConfirmExitDialogListener(this));
		builder.setNegativeButton(getResources().getString(R.string.confirm),
				new DismissDialogListener(this));
		this.confirmDialog = builder.create();
		// Not cancelable, so back or an outside tap cannot close it; one of the two buttons must
		// be pressed.
		this.confirmDialog.setCancelable(false);
		this.confirmDialog.show();
	}
private static void loadIcon(ImageView imageView, String iconUrl)
  {
    // A non-empty URL is handed to ImageLoader with the shared display options; otherwise the
    // image is cleared.
    if ((imageView != null) && (iconUrl != null) && (iconUrl.length() > 0))
    {
      ImageLoader.getInstance().displayImage(iconUrl, imageView, ImageOptions.getDisplayOptions(), null, null);
      return;
    }
    imageView.setImageBitmap(null);
  }
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Only the most recently created preview is recycled, and only as the window detaches.
    recycleIcon(this.iv);
  }  
  public static void recycleIcon(ImageView imageView)
  {
    if (imageView != null)
    {
      Drawable drawable = imageView.getDrawable();
      // Only bitmap-backed drawables are recycled, and an already recycled bitmap is skipped so
      // recycle is not called twice.
      if ((drawable != null) && ((drawable instanceof BitmapDrawable)))
      {
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        if ((bitmap != null) && (!bitmap.isRecycled()))
          bitmap.recycle();
      }
    }
  }
  final void showUseState()
	  {
		  	// Switches the button from the download styling to the use label with the
		  	// shape_button_use background.
		  	down_or_use.setText(getResources().getString(R.string.use_it));
			fl_button_bg.setBackgroundResource(R.drawable.shape_button_use);
	  }
}
