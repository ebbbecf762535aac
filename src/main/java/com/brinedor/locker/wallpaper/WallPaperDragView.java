/*
 * Full-screen wallpaper preview: on construction it inflates its layout, wires its buttons and, if
 * online, asks WallpaperManager for the first page while a spinner turns; addPreviewPages then
 * fills a JellyViewPager with up to ten randomly picked wallpapers. downloadWallpaper loads an
 * image into previewImage with progress, and saveWallpaper copies a file into the current theme's
 * cache as wallpaper.jpg and notifies the WallpaperListener. Helper listener classes each receive
 * this view and reach its package-private fields. A "PressBackKey" receiver is registered in init
 * and unregistered on detach.
 */
package com.brinedor.locker.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.AnimationUtils2;
import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.ThemeBaseView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.brinedor.locker.views.TBottomActionView;
import com.brinedor.locker.views.TSlideTextView;
import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.brinedor.locker.wallpaper.views.JellyViewPager;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WallPaperDragView extends FrameLayout {

	JellyViewPager viewPager;
    Button useButton;
    
    private Context context;

    
    private ImageView closeButton;
    private ImageView bgImage;
    
    ImageView previewImage;
	
	ArrayList<WallpaperItem> wallpaperItems;
	long timestamp;


	private Bitmap backgroundBitmap;
	
	private ImageView  rotateImage;
	
	private FrameLayout rotateLayout;
	
	NumberProgressBar progressBar;
	
	private ImageView gestureImage;
	
	private TextView tipText;
	
	private PreviewPagerAdapter adapter;
	
	
	/**
	 * Extra zoom factors from computeScale, added to the fixed 1.25 and 1.20 in the back and
	 * restore animations; they are computed once, at construction.
	 */
	private float scaleX;
	private float scaleY;
	
	long animDuration = 600l;
    boolean animating = false;
	
	private BroadcastReceiver receiver  = new BackKeyReceiver(this);

	WallpaperListener wallpaperListener;
	
	FrameLayout currentThemeLayout;
	
	ThemeBaseView themeView;
	
	WallpaperItem currentModel;
	
	TextView networkErrorText;
	
	TextView pageNumberText;
	
	public void setWallpaperListener(WallpaperListener l){
		wallpaperListener = l;
	}
	public interface WallpaperListener{
		
		public void onClose();
		public void onWallpaperApplied();
		
	}
	

    public WallPaperDragView(Context context) {
        super(context);
        init(context);
        
    }

    private void init(Context context) {
    	this.context = context;
    
    	
    	LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.view_wallpaper_drag, this,true);
    	
    	viewPager = (JellyViewPager) findViewById(R.id.myViewPager1);
    	closeButton = (ImageView) findViewById(R.id.img_close);
    	bgImage = (ImageView)findViewById(R.id.img_bg);
    	previewImage = (ImageView)findViewById(R.id.img_preview);
    	rotateImage = (ImageView)findViewById(R.id.img_rotate);
    	gestureImage = (ImageView)findViewById(R.id.img_gusture);
    	rotateLayout = (FrameLayout)findViewById(R.id.fra_rotate);
    	currentThemeLayout = (FrameLayout)findViewById(R.id.fra_current_theme);
    	useButton = (Button)findViewById(R.id.but_use);
    	progressBar = (NumberProgressBar)findViewById(R.id.wallpaper_progress);
    	
    	tipText = (TextView)findViewById(R.id.txt_tip);
    	
    	networkErrorText = (TextView)findViewById(R.id.txt_network_error);
    	
    	pageNumberText = (TextView)findViewById(R.id.txt_page_number);
    	
    	
    	computeScale();
    	
   
    	
    	// At this point wallpaperItems is still null, so setupPager returns at once; the pager is
    	// really set up when addPreviewPages later supplies items.
    	setupPager();
    	setupCloseClick();
        setupPreviewClick();
        setupUseButton();
        
        checkNetworkAndLoad();
        
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PressBackKey");
        getContext().registerReceiver(receiver, intentFilter);
        
        
    }

	// Extra scale needed to zoom the 270x480 dp preview up to the full screen
	private void computeScale() {
	     int width = ScreenUtils.getScreenWidth(context); 
	     int height = ScreenUtils.getScreenHeight(context); 

	     
	     int imageWidth = ScreenUtils.dip2px(context,270f);
	     int imageHeight = ScreenUtils.dip2px(context,480f);

	     // With a 1080 px wide screen at density 3, the preview is 810 px wide and scaleX = (1080
	     // - 810) / 810 = 0.333; a screen narrower than the preview gives a negative value.
	     scaleX = ((float)(width - imageWidth))/imageWidth;
	     scaleY = ((float)(height - imageHeight))/imageHeight;
	}
	
	
	
	final void startGestureAnimation(){
		TranslateAnimation animation = AnimationUtils2.createTranslateAnimation(0, -60, 0, 300,2000, true);
		gestureImage.startAnimation(animation);
		gestureImage.setVisibility(View.VISIBLE);
	}
	
	final void stopGestureAnimation(){
		gestureImage.clearAnimation();
		gestureImage.setVisibility(View.GONE);
	}
	
	private void startRotateAnimation(){
		Animation animation = AnimationUtils2.createRotateAnimation(700, true);
		rotateImage.startAnimation(animation);
		rotateLayout.setVisibility(View.VISIBLE);
		
	}
	
	final void stopRotateAnimation(){
		rotateImage.clearAnimation();
		rotateLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Offline it only shows the error text and starts no request; online it shows the rotating
	 * spinner and hands the result to a DownloadResultListener bound to this view.
	 */
	private void checkNetworkAndLoad(){
		boolean isNetworkAvailable = TCommUtil.checkNetWorkConnection(context);
		if(!isNetworkAvailable){
			networkErrorText.setVisibility(View.VISIBLE);
		}else{
			startRotateAnimation();
			WallpaperManager.getInstance().loadFirstPage(new DownloadResultListener(this));
		}
	}

	
	/**
	 * New picks are appended to wallpaperItems, which is never cleared here. An empty list makes
	 * pickRandomIndices(0, -1, 0) return null, so nothing is added and setupPager still returns
	 * early. With 25 wallpapers, ten distinct indices from 0 to 24 are chosen. Once the adapter
	 * exists, it is handed the incoming list.
	 */
	void addPreviewPages(List<WallpaperItem> wallpapers) {
		if(wallpapers != null){
			
			if(wallpaperItems == null){
				wallpaperItems = new ArrayList<WallpaperItem>();
			}
			// take at most 10 wallpapers in random order
			int[] indxList = this.pickRandomIndices(0, wallpapers.size() - 1, wallpapers.size() > 10 ? 10 : wallpapers.size());
			
			for(int i = 0 ;indxList != null && i < indxList.length;i ++){
				wallpaperItems.add(wallpapers.get(indxList[i]));
			}
			
			if(adapter == null){
				setupPager();
			}else{
				adapter.setWallpapers(wallpapers);
			}
			
		}
		
		
	}

    
	private void setupUseButton(){
		useButton.setOnClickListener(new UseButtonClickListener(this));
	
	}

    
    /**
     * Offline it only shows a toast. Online, the image goes into previewImage, with the progress
     * listener receiving download progress and the apply listener the load result.
     */
    void downloadWallpaper(String path){
    	
    	
    	boolean isNetworkAvailable = TCommUtil.checkNetWorkConnection(context);
		if(!isNetworkAvailable){
			Toast.makeText(context, context.getResources().getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
		}else{

	    	ImageLoader.getInstance().displayImage(path,previewImage,ImageOptions.getWallpaperOptions(),new ApplyImageLoadListener(this),new ImageLoadProgressListener(this));
		}
    
    }
    
 
    
	private void setupPreviewClick() {
		previewImage.setOnClickListener(new HideClickListener(this));
	}

  

	private void setupCloseClick() {
		closeButton.setOnClickListener(new CloseClickListener(this));
	}


	/**
	 * Returns without touching the pager while there are no items; otherwise shows "1/N", builds
	 * the adapter over wallpaperItems, and sets the selection and page-change listeners bound to
	 * this view.
	 */
	private void setupPager() {
		
		
		if(wallpaperItems == null || wallpaperItems.size() == 0){
			return;
		}

		pageNumberText.setText("1/" + wallpaperItems.size());
		
		adapter = new PreviewPagerAdapter(context, wallpaperItems);

		adapter.setOnItemSelectListener(new ThemeSelectListener(this));
		
		viewPager.setAdapter(adapter);
		
		viewPager.setOnPageChangeListener(new DragPageChangeListener(this));

	}
    

	void loadPreview(String url, ImageView imageView,DisplayImageOptions options) {
		
		ImageLoader.getInstance().displayImage(url, imageView,options,new CenterCropImageListener(this,imageView),null);
		
	}
	

	/**
	 * Zooms from normal size to (1.25 + scaleX) wide and (1.20 + scaleY) tall around the centre;
	 * with scaleX = 0.333 that is about 1.58 times. fillAfter keeps the zoomed state after it
	 * ends.
	 */
	Animation createBackAnimation(long duration){
		
		ScaleAnimation animation = new ScaleAnimation(1,1 + 0.25f + scaleX,1,1.20f + scaleY,
				Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		animation.setFillAfter(true);
		

		animation.setDuration(duration);
		
		animation.setAnimationListener(new ZoomAnimationListener(this));
		
		
		return animation;
	}
	
	
    
	/**
	 * Does nothing when no theme is current. The created view is added at screen width, then its
	 * slide-text and bottom-action children are hidden.
	 */
	final void loadTheme(){
		

		
		ThemeManager manager = ThemeManager.getInstance();
		com.brinedor.locker.theme.views.model.ThemeInfo themeModel = manager.getCurrentTheme();
		if(themeModel != null){
			
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			
			themeView = com.brinedor.locker.theme.views.ThemeViewFactory.createThemeView(context, themeModel,screenWidth);
			
			if(themeView != null){
				currentThemeLayout.addView(themeView);
			}
			
			
			setThemeViewVisibility(View.GONE);
		}
	}
    
	private void setThemeViewVisibility(int visibility){
		if(themeView != null){
			int count = themeView.getChildCount();
			for(int i = 0 ;i < count;i ++){
				View v = themeView.getChildAt(i);
				if(v instanceof TSlideTextView || v instanceof TBottomActionView){
					v.setVisibility(visibility);
				}
			}
		}
	}
	
	public void setBackgroundImage(Bitmap image){
		if(image != null && bgImage != null){
			bgImage.setImageBitmap(image);
			backgroundBitmap = image;
		}
	}
	
	/**
	 * Runs only when a theme is current; otherwise nothing is copied and the listener is not told.
	 * Any old wallpaper.jpg is deleted first, and mkdir creates just the last missing directory
	 * level.
	 */
	void saveWallpaper(File src){
	
		if(ThemeManager.getInstance().getCurrentTheme() != null){
			
			String themeCacheDir = ThemeFiles.getThemeCache().getDirectory();
			
			String wallPaperPath =  themeCacheDir + "/" + "wallpaper.jpg";
			
			File dir = new File(themeCacheDir);
			if(!dir.exists()){
				dir.mkdir();
			}
			File exists = new File(wallPaperPath);
			if(exists.exists()){
				exists.delete();
			}
			
			
			BitmapLoader.copyFile(src, wallPaperPath);
			
			// After the copy, the background is cleared, a delayed task gets the new path, the
			// listener and an analytics event are notified, and the button shows the success text
			// until CancelTextTask runs a second later.
			bgImage.setImageBitmap(null);
			
			WallpaperManager.postDelayedTask(wallPaperPath,28);
			
			if(wallpaperListener != null){
				wallpaperListener.onWallpaperApplied();
			}
			
			FlurryAgent.logEvent("usewallpaperByLockScreen_锁屏界面使用壁纸");

			useButton.setText(getResources().getString(R.string.successful_use_theme));
			
			new Handler().postDelayed(new CancelTextTask(this), 1000);
		}
	}
	



	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// unregisterReceiver throws if the receiver is not registered, for example on a second
		// detach, so the error is caught and printed.
		try {
			getContext().unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Picks count distinct values from [start, end] in random order
	private int[] pickRandomIndices(int start, int end, int count) {

		int types = end - start + 1;
		// Returns null when the range is empty or count exceeds its size.
		if (end < start || count > types) {


			return null;
		}

		int[] totals = new int[types];
		for (int i = start; i < start + totals.length; i++) {
			totals[i-start] = i;
		}

		int[] retArray = new int[count];
		Random random = new Random();
		int randomIndex;
		int lastIndex = types - 1;

		// A partial shuffle: each step picks a slot among the first lastIndex + 1, takes its
		// value, moves the last live value into it and shrinks the range, so no value repeats. For
		// 0..4 and count 2, picking slot 1 returns 1 and leaves 0, 4, 2, 3 to draw from.
		for (int i = 0; i < retArray.length; i++) {
			// abs keeps the index non-negative, since nextInt can be negative and so can its
			// remainder.
			randomIndex = Math.abs(random.nextInt() % (lastIndex + 1));
			retArray[i] = totals[randomIndex];
			totals[randomIndex] = totals[lastIndex];
			lastIndex--;
		}

		return retArray;

	}
	
	 
    /**
     * Reverses createBackAnimation, from the zoomed scale back to 1, without fillAfter, and
     * reports to RestoreAnimationListener.
     */
    final Animation createRestoreAnimation(long duration){
       	ScaleAnimation animation = new ScaleAnimation(1 + 0.25f + scaleX,1,1.20f + scaleY,1,
       	Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);

       	animation.setDuration(duration);
       	animation.setAnimationListener(new RestoreAnimationListener(this));
    	
    	return animation;
    }
    



	
}
