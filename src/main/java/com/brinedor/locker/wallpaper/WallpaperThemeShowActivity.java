/*
 * Full-screen preview of the preset themes. Each page shows a preset's wallpaper from assets, and
 * a live theme view parsed from that preset's conf.json is laid over it. onCreate binds views,
 * reads the preset list and the requested theme, builds the pager and buttons, jumps to the
 * requested page, then posts PanelToggleTask after 600 ms. Page-change, tap, button and animation
 * listeners read this activity's package-visible fields and call loadThemeView, updatePageState,
 * animateView and saveWallpaper.
 */
package com.brinedor.locker.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.ThemeParser;
import com.brinedor.locker.theme.views.ThemeBaseView;
import com.brinedor.locker.theme.views.ThemeViewFactory;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.views.TBottomActionView;
import com.brinedor.locker.views.TSlideTextView;
import com.brinedor.locker.wallpaper.model.GalleryViewPager;
import com.brinedor.locker.wallpaper.model.UrlPagerAdapter;
import com.brinedor.locker.wallpaper.model.WallpaperImageItem;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class WallpaperThemeShowActivity extends FullscreenActivity
{
	GalleryViewPager						viewPager;
	TextView								pageNumber;
	/**
	 * Preset themes from ThemeManager; pager page i shows themes.get(i).
	 */
	ArrayList<ThemeInfo>					themes;

	private int								currentIndex;

	private UrlPagerAdapter					pagerAdapter;

	/**
	 * Asset wallpaper urls, one per preset and in the same order. It is null when there are no
	 * presets.
	 */
	ArrayList<WallpaperImageItem>			imageUrls;

	private ThemeInfo							theme;

	private Button							applyThemeWallpaperButton;
	private Button							applyThemeOnlyButton;
	private ThemeBaseView					themeView;
	private ImageView						cancelButton;
	private ImageView						leftArrow;
	private ImageView						rightArrow;

	FrameLayout								titleBar;
	FrameLayout								themeLayout;
	RelativeLayout							leftLayout;
	RelativeLayout							rightLayout;
	RelativeLayout							bottomLayout;
	/**
	 * Decides how a newly loaded theme view starts: with its slide and action children hidden
	 * while this is true, shown while it is false.
	 */
	boolean									barsVisible			= true;
	boolean									barsHidden			= false;
	int										lastPage			= 0;
	/**
	 * Screen width in pixels, set each time loadThemeView parses a theme.
	 */
	int										themeViewWidth		= 0;

	Context									context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_wallpaper_theme_preview);
		titleBar = (FrameLayout) findViewById(R.id.title_bar);
		bottomLayout = (RelativeLayout) findViewById(R.id.bootom_layout);
		leftLayout = (RelativeLayout)findViewById(R.id.left_layout);
		rightLayout = (RelativeLayout)findViewById(R.id.right_layout);
		themeLayout = (FrameLayout) findViewById(R.id.wallpaper_theme_layout);
		context = WallpaperThemeShowActivity.this;

		bindViews();
		readIntentExtras();
		setupPager();
		setupCancelButton();
		setupApplyButton();
		setupArrows();
		setupApplyThemeOnlyButton();// 套用主題，不改變桌布
		viewPager.setCurrentItem(currentIndex);
		// Page 0 is loaded directly because selecting the page that is already current fires no
		// page-selected callback for the listener to react to.
		if (currentIndex == 0 && imageUrls != null)
		{
			loadThemeView(currentIndex);
		}

		if (ScreenUtils.hasNavigationBar(this)) {
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		new Handler().postDelayed(new PanelToggleTask(this), 600);
	}

	/**
	 * Changes only whether the five panel buttons accept clicks; their visibility is left as it
	 * is.
	 */
	void setPanelButtonsVisibility(boolean clickable)
	{
		cancelButton.setClickable(clickable);
		leftArrow.setClickable(clickable);
		rightArrow.setClickable(clickable);
		applyThemeWallpaperButton.setClickable(clickable);
		applyThemeOnlyButton.setClickable(clickable);
	}
	
	private void setupApplyThemeOnlyButton() {
		applyThemeOnlyButton = (Button)findViewById(R.id.btn_apply_only_theme);
		applyThemeOnlyButton.setOnClickListener(new ApplyThemeClickListener(this));
	}

	private void setupArrows()
	{
		leftArrow = (ImageView)findViewById(R.id.left_imageview);
		rightArrow = (ImageView)findViewById(R.id.right_imageview);
		updatePageState(currentIndex);
		leftArrow.setOnClickListener(new ThemePreviousPageClickListener(this));
		rightArrow.setOnClickListener(new ThemeNextPageClickListener(this));
	}

	/**
	 * With 4 presets, index 0 shows only the right arrow and index 3 only the left; with a single
	 * preset neither shows.
	 */
	void updatePageState(int index)
	{
		// imageUrls is null when themes were missing; the right arrow is then hidden.
		if(index == 0)
		{
			leftArrow.setVisibility(View.GONE);
		}
		else
		{
			leftArrow.setVisibility(View.VISIBLE);
		}
		if(imageUrls != null && index < imageUrls.size() - 1)
		{
			rightArrow.setVisibility(View.VISIBLE);
		}
		else
		{
			rightArrow.setVisibility(View.GONE);
		}
	}

	private void setupCancelButton()
	{
		cancelButton = (ImageView)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new BackPressClickListener(this));
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	private void setupApplyButton()
	{
		applyThemeWallpaperButton = (Button)findViewById(R.id.btn_apply_theme_wallpaper);
		applyThemeWallpaperButton.setOnClickListener(new ApplyWallpaperClickListener(this));
	}

	/**
	 * Makes the same copy into the theme cache as wallpaper.jpg as the image viewer's
	 * applyWallpaper, then posts the path, but shows no toast. With no current theme it returns
	 * without copying.
	 */
	void saveWallpaper(File bitmapfile)
	{
		ThemeInfo currTheme = ThemeManager.getInstance().getCurrentTheme();
		if(currTheme == null){
			return;
		}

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
		BitmapLoader.copyFile(bitmapfile, filePath);
		WallpaperManager.postDelayedTask(filePath, 28);
	}

	/**
	 * The presets come from ThemeManager; only the requested theme comes from the intent.
	 * currentIndex becomes the first preset with the same themeId. If either value is null the
	 * method returns before setting pageNumber, and currentIndex stays 0.
	 */
	private void readIntentExtras()
	{
		try
		{
			themes = ThemeManager.getInstance().getPresetThemes();
			theme = (ThemeInfo) getIntent().getSerializableExtra("themeinfo");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		if (themes == null || theme == null)
		{
			return;
		}

		for (int i = 0; i < themes.size(); i++)
		{
			if (themes.get(i).themeId == theme.themeId)
			{
				currentIndex = i;
				break;
			}
		}

		pageNumber.setText(String.format("%d", currentIndex + 1) + "/" + themes.size());
	}

	/**
	 * Parses assets theme_<id>/conf.json for the preset at index. If that yields a theme, it
	 * replaces any existing theme view with a new one at screen width; if parsing returns null,
	 * the old view stays. The new view's slide and action children follow the bars (hidden while
	 * the bars show, shown while they are hidden), and its first TSlideTextView starts shimmering.
	 */
	final void loadThemeView(int index)
	{
		ThemeInfo themeinfo = ThemeParser.parseFromAssets(String.format("theme_%s/conf.json", themes.get(index).themeId));
		if (themeinfo != null)
		{
			themeViewWidth = getResources().getDisplayMetrics().widthPixels;
			if(themeView != null)
			{
				// The old view is removed before the new one is added. setThemeChildrenVisibility
				// acts on the first ThemeBaseView in themeLayout, so that one is then the new
				// view.
				themeLayout.removeView(themeView);
				themeView = null;
			}
			themeView = ThemeViewFactory.createThemeView(this, themeinfo, themeViewWidth);
			if(themeView != null)
			{
				themeLayout.addView(themeView);
				if(barsVisible)
				{
					setThemeChildrenVisibility(View.INVISIBLE);
				}
				else
				{
					setThemeChildrenVisibility(View.VISIBLE);
				}
				for(int i = 0, business = themeView.getChildCount(); i < business; i++)
				{
					View child = themeView.getChildAt(i);
					if(child instanceof TSlideTextView)
					{
						((TSlideTextView) child).setShimmering(true);
						break;
					}
				}
			}
		}
	}

	/**
	 * Finds the theme view by scanning themeLayout, not through the field, and changes only the
	 * first ThemeBaseView child it meets. Within that view, only its direct TSlideTextView and
	 * TBottomActionView children are changed.
	 */
	final void setThemeChildrenVisibility(int visibility)
	{
		if(themeLayout != null)
		{
			ThemeBaseView themeView = null;
			for(int i = 0, count = themeLayout.getChildCount();i < count; i++)
			{
				if(themeLayout.getChildAt(i) instanceof ThemeBaseView)
				{
					themeView = (ThemeBaseView) themeLayout.getChildAt(i);
					break;
				}
			}
			if(themeView != null)
			{
				for (int i = 0, business = themeView.getChildCount(); i < business; i++)
				{
					View child = themeView.getChildAt(i);
					if (child instanceof TSlideTextView || child instanceof TBottomActionView)
					{
						child.setVisibility(visibility);
					}
				}
			}
		}
	}
	
	private void bindViews()
	{
		viewPager = (GalleryViewPager) findViewById(R.id.image_pager);
		pageNumber = (TextView) findViewById(R.id.page_number);
		viewPager.setOnPageChangeListener(new ThemePageChangeListener(this));
	}

	private void setupPager()
	{
		if (themes == null || themes.size() == 0)
		{
			return;
		}
		imageUrls = new ArrayList<WallpaperImageItem>();
		for (int i = 0; i < themes.size(); i++)
		{
			String imageurl = String.format("assets://theme_%s/wallpaper.jpg", themes.get(i).themeId);
			WallpaperImageItem item = new WallpaperImageItem();
			item.setUrl(imageurl);
			item.setThumbUrl(imageurl);
			imageUrls.add(item);
		}

		pagerAdapter = new UrlPagerAdapter(this, imageUrls , ImageOptions.getWallpaperOptions());
		pagerAdapter.setOnImageClickListener(new ThemeImageClickListener(this));
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Same 200 ms fill-after slide as the image viewer's animateView, but each run reports to a
	 * new ThemeAnimationListener.
	 */
	final void animateView(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta)
	{
		TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		anim.setDuration(200);
		anim.setFillAfter(true);
		anim.setAnimationListener(new ThemeAnimationListener(this));
		view.startAnimation(anim);
	}

	/**
	 * Detaches the theme view and clears the ImageLoader singleton's memory cache, which drops
	 * cached bitmaps for every screen using it, not just this one. Errors are printed and ignored.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		try
		{
			if(themeLayout != null && themeView != null)
			{
				themeLayout.removeView(themeView);
				themeView = null;
			}
			ImageLoader.getInstance().clearMemoryCache();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
