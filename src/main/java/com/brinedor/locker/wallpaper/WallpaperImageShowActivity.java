/*
 * Full-screen wallpaper viewer. It pages through the wallpapers passed in the starting intent,
 * overlays a preview of the current lock-screen theme, and lets the user apply, save or compose
 * the shown image. onCreate binds views, reads extras, builds the pager and buttons, then posts a
 * task that hides the bars after 600 ms. The bar state sits in barsVisible, which the tap, hide
 * and animation listeners share; they drive animateView and setButtonsClickable. Downloads go
 * through the shared ImageLoader to an ImageLoadingCallback that carries the requested action and
 * url.
 */
package com.brinedor.locker.wallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.obrora.activity.AlbumsComposeActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.ThemeBaseView;
import com.brinedor.locker.theme.views.ThemeViewFactory;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.views.TBottomActionView;
import com.brinedor.locker.views.TSlideTextView;
import com.brinedor.locker.wallpaper.model.GalleryViewPager;
import com.brinedor.locker.wallpaper.model.UrlPagerAdapter;
import com.brinedor.locker.wallpaper.model.WallpaperImageItem;
import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class WallpaperImageShowActivity extends FullscreenActivity
{
	GalleryViewPager							viewPager;
	TextView									pageNumber;

	/**
	 * List taken from the intent. It stays null if the extra is missing, and the pager then gets
	 * no adapter.
	 */
	ArrayList<WallpaperItem >					wallpaperItems;

	/**
	 * Pager index to open on. It stays 0 when no list item matches the chosen wallpaper or the
	 * extras are missing.
	 */
	private int									currentIndex;

	private UrlPagerAdapter						pagerAdapter;

	/**
	 * One pager entry per wallpaperItems element, in the same order. It is null until setupPager
	 * runs with a non-empty list, and updateArrowVisibility does nothing while it is null.
	 */
	ArrayList<WallpaperImageItem >				imageUrls;

	private WallpaperItem							wallpaper;

	private Button								applyButton;
	private ThemeBaseView						themeView;
	private Button								obroraButton;
	private ImageView							cancelButton;
	private ImageView							downloadButton;
	private ImageView							leftArrow;
	private ImageView							rightArrow;

	FrameLayout									titleBar;
	private FrameLayout							themeLayout;
	RelativeLayout								leftLayout;
	RelativeLayout								rightLayout;
	RelativeLayout								bottomLayout;

	/**
	 * True while the title, side and bottom bars are on screen. HideBarsRunnable and
	 * ImageClickListener flip it after starting the slide animations.
	 */
	boolean										barsVisible	= true;

	Context										context;

	protected ImageLoader						imageLoader	= ImageLoader.getInstance();

	/**
	 * The open progress dialog. It is null before the first showProgress and after hideProgress
	 * dismisses it.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.details_imageshow);
		titleBar = (FrameLayout) findViewById(R.id.title_bar);
		bottomLayout = (RelativeLayout) findViewById(R.id.bootom_layout);
		leftLayout = (RelativeLayout)findViewById(R.id.left_layout);
		rightLayout = (RelativeLayout)findViewById(R.id.right_layout);
		themeLayout = (FrameLayout) findViewById(R.id.wallpaper_theme_layout);
		context = WallpaperImageShowActivity.this;
		// The order matters. bindViews must come before readIntentExtras, which writes to
		// pageNumber. setupPager must come before setupArrows, whose visibility check needs
		// imageUrls, and before setCurrentItem, which needs the adapter.
		bindViews();
		readIntentExtras();
		setupPager();
		setupApplyButton();
		setupCancelButton();
		setupArrows();
		setupObroraButton();
		viewPager.setCurrentItem(currentIndex);
		// On devices with a navigation bar, that bar is hidden for this window.
		if(ScreenUtils.hasNavigationBar(this))
		{
			this.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		setupThemeView();

		// After 600 ms the bars slide away unless a tap has already hidden them. new Handler()
		// binds to the main looper because onCreate runs on the main thread.
		new Handler().postDelayed(new HideBarsRunnable(this), 600);
    }

	/**
	 * Called with false as the bars start sliding out and with true as they come back. A translate
	 * animation moves only what is drawn, not the touch area, so without this the hidden buttons
	 * could still be tapped at their old places.
	 */
	void setButtonsClickable(boolean clickable)
	{
		leftArrow.setClickable(clickable);
		rightArrow.setClickable(clickable);
		applyButton.setClickable(clickable);
		obroraButton.setClickable(clickable);
		cancelButton.setClickable(clickable);
		downloadButton.setClickable(clickable);
	}

	/**
	 * Builds a preview of the current lock-screen theme at full screen width and puts it in
	 * themeLayout in place of anything already there. If there is no current theme, or the factory
	 * returns null, themeView stays null and every helper that reads it skips its work.
	 */
	private void setupThemeView() {
		ThemeInfo themeInfo = ThemeManager.getInstance().getCurrentTheme();
		if(themeInfo == null){
			return;
		}
		themeView = ThemeViewFactory.createThemeView(this, themeInfo, getResources().getDisplayMetrics().widthPixels);
		if(themeView != null){
			// Slide and action children start hidden because the bars are on screen at this point.
			setThemeViewVisibility(View.INVISIBLE);
			themeLayout.removeAllViews();
			themeLayout.addView(themeView);
		}
	}

	/**
	 * On every focus change, gained or lost, shimmering is turned off on the first TSlideTextView
	 * child of the theme preview.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(themeView != null) {
			for (int i = 0; i < themeView.getChildCount(); i++) {
				View child = themeView.getChildAt(i);
				if (child instanceof TSlideTextView) {
					((TSlideTextView) child).setShimmering(false);
					break;
				}
			}
		}
	}

	/**
	 * Only direct TSlideTextView and TBottomActionView children of themeView are changed; other
	 * children and nested views keep their visibility.
	 */
	void setThemeViewVisibility(int visibility)
    {
	    if(themeView != null)
	    {
		    for(int i = 0, business = themeView.getChildCount(); i < business; i++)
		    {
			    View child = themeView.getChildAt(i);
			    if(child instanceof TSlideTextView || child instanceof TBottomActionView)
			    {
				    child.setVisibility(visibility);
			    }
		    }
	    }
    }

	/**
	 * The listener is attached before the theme check. The button becomes visible only when the
	 * current theme has themeType 0 and compose info with an imageCount of exactly 1.
	 */
	private void setupObroraButton() {
		obroraButton = (Button)findViewById(R.id.application_obrora_buttion);
		obroraButton.setOnClickListener(new MakeImageClickListener(this));
		
		ThemeInfo currTheme = ThemeManager.getInstance().getCurrentTheme();
		// With no current theme, a toast asks the user to choose one and the button keeps its
		// current visibility.
		if(currTheme == null){
			Toast.makeText(context, getResources().getString(R.string.choose_a_theme), Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(currTheme.themeType == 0 && currTheme.getComposeInfo() != null && currTheme.getComposeInfo().imageCount == 1)
			obroraButton.setVisibility(View.VISIBLE);
	}

	private void setupArrows()
	{
		leftArrow = (ImageView)findViewById(R.id.left_imageview);
		rightArrow = (ImageView)findViewById(R.id.right_imageview);
		updateArrowVisibility(currentIndex);
		leftArrow.setOnClickListener(new PreviousPageClickListener(this));
		rightArrow.setOnClickListener(new NextPageClickListener(this));
	}

	/**
	 * The left arrow is hidden on the first page and the right arrow on the last. For example,
	 * with 3 images, index 0 shows only the right arrow, 1 shows both and 2 shows only the left;
	 * with 1 image neither shows. Nothing changes until the arrows and imageUrls exist.
	 */
	void updateArrowVisibility(int index)
	{
		if(leftArrow != null && rightArrow != null && imageUrls != null)
		{
			if(index == 0)
			{
				leftArrow.setVisibility(View.GONE);
			}
			else
			{
				leftArrow.setVisibility(View.VISIBLE);
			}
			if(index < imageUrls.size() - 1)
			{
				rightArrow.setVisibility(View.VISIBLE);
			}
			else
			{
				rightArrow.setVisibility(View.GONE);
			}
		}
	}

	private void setupCancelButton() {
		cancelButton = (ImageView)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Plays the hold/fade_out pair on leaving, the reverse of the fade_in/hold pair
	 * WallpaperItemClickListener uses to open this screen.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	private void setupApplyButton() 
	{
		applyButton = (Button)findViewById(R.id.applcation_buttion);
		applyButton.setOnClickListener(new UseImageClickListener(this));
	}
	
	/**
	 * Copies the given image into the theme cache directory as wallpaper.jpg, deleting any earlier
	 * file with that name first. It shows a toast reporting whether the copy succeeded, then hands
	 * the path to WallpaperManager.postDelayedTask. With no current theme it returns before any
	 * file work or toast.
	 */
	void applyWallpaper(File bitmapfile)
	{
		ThemeInfo currTheme = ThemeManager.getInstance().getCurrentTheme();
		if(currTheme == null){
			return;
		}
		
		//check filepath
		boolean success = false;
		
		String parentPath = ThemeFiles.getThemeCache().getDirectory();
		String filePath = parentPath + "/" + "wallpaper.jpg";
		File parentDir = new File(parentPath);
		if(!parentDir.exists()){
			parentDir.mkdir();
		}
		File themefile = new File(filePath);
		if(themefile.exists()){
			themefile.delete();
		}
		success = BitmapLoader.copyFile(bitmapfile, filePath);
		
		Toast.makeText(getApplicationContext(), success? getResources().getString(R.string.successful_application_theme)  : getResources().getString(R.string.fail_application_theme) , Toast.LENGTH_LONG).show();
		// The path is posted whether the copy succeeded or not.
		WallpaperManager.postDelayedTask(filePath, 28);
	}

	/**
	 * Without a network connection only a toast is shown. Otherwise the image is loaded with the
	 * wallpaper display options, and ImageLoadingCallback receives it along with action and url.
	 */
	public void downloadWallpaper(String url, String action) 
	{
		if (!TCommUtil.checkNetWorkConnection(context)) 
		{
			Toast.makeText(context, context.getResources().getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
		} 
		else 
		{
			imageLoader.loadImage(url , ImageOptions.getWallpaperOptions(), new ImageLoadingCallback(this, action, url));
		}
	}

	/**
	 * Looks up the downloaded file for imageUrl in ImageLoader's disk cache. It continues only
	 * when that file exists and the stored selected-theme id is not 0. The file is then passed to
	 * the media scanner, and AlbumsComposeActivity is opened with the file's URI as the single
	 * selected image plus the theme id. Any exception along the way is printed and swallowed.
	 */
	void openAlbumCompose(final String imageUrl)
	{
		File imagefile =  ImageLoader.getInstance().getDiskCache().get(imageUrl);
		int themeInfoId = PrefsHelper.getInt(PrefKeys.SELECTED_THEME_INFO_ID, -1);

		if(imagefile != null && themeInfoId != 0 )
		{
			try
			{
				BitmapLoader.scanMediaFile(imagefile.getAbsolutePath(),this);
				Intent it = new Intent(this, AlbumsComposeActivity.class);
				ArrayList<String> uris = new ArrayList<String>(1);
				uris.add(imagefile.toURI().toString());
				it.putStringArrayListExtra("SelectedImageUriStrings", uris);
				it.putExtra("SelectedThemeInfoId",themeInfoId);//theme id
				startActivity(it);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Reads the list and the chosen item from the intent. A failed read or cast is printed. If
	 * either value is null the method returns before setting pageNumber, and currentIndex stays 0.
	 */
	private void readIntentExtras()
	{
		try
		{
			wallpaperItems = (ArrayList<WallpaperItem >) getIntent().getSerializableExtra("wallpaperItems");
			wallpaper = (WallpaperItem) getIntent().getSerializableExtra("wallpaper");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		if (wallpaperItems == null || wallpaper == null)
		{
			return;
		}

		// Items are matched on fileName. The first match wins.
		for (int i = 0; i < wallpaperItems.size(); i++)
		{
			if (wallpaperItems.get(i).fileName.equals(wallpaper.fileName))
			{
				currentIndex = i;
				break;
			}
		}

		// Shows a 1-based position; for example, index 2 in a list of 5 reads 3/5.
		pageNumber.setText(String.format("%d", currentIndex + 1) + "/" + wallpaperItems.size());
	}

	private void bindViews()
	{
		viewPager = (GalleryViewPager) findViewById(R.id.image_pager);
		pageNumber = (TextView) findViewById(R.id.page_number);
		downloadButton = (ImageView)findViewById(R.id.btn_download);
		viewPager.setOnPageChangeListener(new PagePositionListener(this));
		downloadButton.setOnClickListener(new SaveImageClickListener(this));
	}

	/**
	 * Each wallpaper's fileName becomes the full-size url and its imageUrl the thumbnail. List
	 * order is kept, so pager positions equal wallpaperItems indexes. With a null or empty list no
	 * adapter is set and imageUrls stays null.
	 */
	private void setupPager()
	{
		if (wallpaperItems == null || wallpaperItems.size() == 0)
		{
			return;
		}
		imageUrls = new ArrayList<WallpaperImageItem >();
		for (int i = 0; i < wallpaperItems.size(); i++)
		{
			WallpaperImageItem item = new WallpaperImageItem();
			item.setUrl(wallpaperItems.get(i).fileName);
			item.setThumbUrl(wallpaperItems.get(i).imageUrl);
			imageUrls.add(item);
		}

		pagerAdapter = new UrlPagerAdapter(this, imageUrls , ImageOptions.getWallpaperOptions());
		pagerAdapter.setOnImageClickListener(new ImageClickListener(this));
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * Runs a 200 ms slide between two pixel offsets, measured from the view's layout position;
	 * callers pass dip2px values. fillAfter keeps the view at the end offset, which is what keeps
	 * hidden bars off screen. Each run reports to a new BarSlideAnimationListener.
	 */
	final void animateView(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta)
	{
		TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		anim.setDuration(200);
		anim.setFillAfter(true);
		anim.setAnimationListener(new BarSlideAnimationListener(this));
		view.startAnimation(anim);
	}

	/**
	 * Opens a cancelable progress dialog showing str, unless one is already showing or the
	 * activity is finishing. Exceptions thrown while showing it are swallowed.
	 */
	protected void showProgress(String str)
	{
		if(progressDialog == null || !progressDialog.isShowing())
		{
			if(this.isFinishing())
				return;
			try
			{
				progressDialog = ProgressDialog.show(this, "", str);
				progressDialog.setOnCancelListener(new ProgressCancelListener(this));
				progressDialog.setCancelable(true);
			}
			catch(Exception ex) {}
		}
	}

	/**
	 * Dismisses the dialog and clears the field if it is showing. While the activity is finishing
	 * it returns without dismissing, so the field stays set.
	 */
	protected void hideProgress()
	{
		if(progressDialog != null && progressDialog.isShowing())
		{
			if(this.isFinishing())
				return;
			try
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
			catch(Exception ex) {}
		}
	}
}
