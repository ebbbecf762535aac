/*
 * Builds the editable preview of a photo lock screen: the theme's wallpaper, one MaskView per
 * cropped bitmap placed at its scaled frame, and a four-slot indicator with a prompt. onCreateView
 * sizes the compose area and, when the activity holds no bitmaps yet, starts an ImageCropTask over
 * the activity's URIs; onImagesProcessed stores the result on the activity and builds the mask
 * views. Long-pressing a mask shows the moving overlay; dragging and releasing over another mask
 * swaps their bitmaps and index tags. Saving writes into the theme folder on a separate thread
 * through ThumbnailSaveTask, with the activity's progress dialog shown meanwhile.
 */
package com.brinedor.locker.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.applock.views.AppLockCommWallpaperView;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.obrora.ImageCropTask;
import com.brinedor.locker.theme.views.model.ThemeIndicatorInfo;
import com.brinedor.locker.views.lockpatterns.LockNumberIndicatorView;
import com.obrora.model.TPhotoComposeInfo;
import com.obrora.model.TPhotoMaskInfo;
import com.obrora.view.ImagesMovingView;
import com.obrora.view.MaskScrollImageViewTouch;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class CustomPasswordFragement extends Fragment implements
		SurfaceHolder.Callback,View.OnLongClickListener,
		MaskView.MaskSelectListener,
		ImageCropTask.CropListener,
		ImagesMovingView.MovingViewListener{
	
	/**
	 * Overlay used while dragging one mask onto another; shown in onLongClick, hidden again in
	 * swapMasks.
	 */
	ImagesMovingView movingView;
	
	private String tag = "CustomPasswordFragement";
	
	/**
	 * Set in onAttach by a cast, so attaching to any other activity throws ClassCastException.
	 */
	protected CustomPasswordActivity activity;
	
	/**
	 * Holds the wallpaper view and every MaskView; mask positions are margins inside this layout.
	 */
	private FrameLayout scrollLayout;
	
	/**
	 * Sized by layoutComposeView and holds the indicator and prompt text.
	 */
	private FrameLayout composeLayout;
	
	private ImageView backgroundImageView;
	
	/**
	 * Recycled in onDestroy after being detached from its image view, so the view never draws a
	 * recycled bitmap.
	 */
	private Bitmap backgroundBitmap;
	
	/**
	 * Set by the activity before the fragment is committed and read when onCreateView loads the
	 * wallpaper.
	 */
	int wallpaperIndex; 
	
	/**
	 * Replaced with 240 in processImages before being passed to the crop task.
	 */
	private int maxPixel = 612;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		this.activity = (CustomPasswordActivity)activity;
		Log.d(tag, tag + ": " + "onAttach");
		
	}

	@Override
	public void onResume() {
		super.onResume();

		Log.d(tag, tag + ": " + "onResume");
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	@Override
	public void onDestroy(){
		Log.v(tag, tag+" onDestroy");
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundImageView.setImageBitmap(null);
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		
		super.onDestroy();
	}
	
	public void setWallpaperIndex(int index){
		wallpaperIndex = index;
	}
	
    /**
     * With no activity the task still runs on an empty list; a null URI list returns before any
     * task starts. Request code 1000 is the one onImagesProcessed stores on the activity.
     */
    public void processImages() {
        ArrayList<Uri> cropItems = new ArrayList<Uri>();
        if(activity != null){
        	List<String> imageUriStrings =	activity.getImageUriStrings();
        	
        	if(imageUriStrings == null){
        		return ;
        	}
            for (int i = 0; i < imageUriStrings.size(); i++) {
            	String uriString = imageUriStrings.get(i);
            	Uri uri = Uri.parse(uriString);
            	cropItems.add(uri);
            }
                
        }
	    Log.v(tag, tag + "crop item size:"+cropItems.size());
	    ImageCropTask task = new ImageCropTask();
	    task.setImageUris(cropItems);
	    
	    
	    maxPixel = 240;
	    
	    Log.v(tag, tag+" KMaxPix :"+  maxPixel);
	    task.setMaxPixel(maxPixel);

	    task.setListener(this);
	    task.setRequestCode(1000);
	    // Inputs are passed through the setters above, so execute gets an empty array.
	    task.execute(new ArrayList[0]);
    }
    
    /**
     * Width starts at 300 dp, 320 dp above 720 px, and three fifths of the screen when the screen
     * is over twice that. Example: compose 432x768 with maxW 864 gives scale 2 and maxH 1536; on a
     * 2560 px tall screen where 140 dp is 280 px, dh2 is 2280, more than 1536, so the area is
     * 864x1536.
     */
    public void layoutComposeView()
    {
    	DisplayMetrics dm = getResources().getDisplayMetrics();

    	int maxW = TCommUtil.dip2px(activity, 300);
    	if(dm.widthPixels > 720)
    	{
    		maxW = TCommUtil.dip2px(activity, 320);
    	}
    	if(dm.widthPixels > maxW*2)
		{
			maxW = (int) (dm.widthPixels * 3.0f /5)  ;
		}
    	
    	float scaleW = maxW / activity.getComposeInfo().width;
    	int maxH = (int) (activity.getComposeInfo().height*scaleW);
    	int dh2 = dm.heightPixels -TCommUtil.dip2px(activity, 140);
    	
    	// too tall for the available height: scale by height instead
    	if(dh2 <= maxH)
    	{
    		scaleW = dh2 / activity.getComposeInfo().height;
    		maxW = (int) (activity.getComposeInfo().width*scaleW);
    		
    	}else{
    		dh2 = maxH;
    	}
    	
    	// Static field, so the value is shared by every reader of TPhotoComposeInfo.scale, not
    	// just this fragment.
    	TPhotoComposeInfo.scale = scaleW;
    	
    	FrameLayout.LayoutParams composeLayoutParams = (FrameLayout.LayoutParams)composeLayout.getLayoutParams();

		composeLayoutParams.width = maxW;
		composeLayoutParams.height = dh2;
		
		Log.v(tag, tag+" width:"+composeLayoutParams.width+" height:"+ composeLayoutParams.height+" top:"+ composeLayoutParams.topMargin+" left:"+composeLayoutParams.leftMargin);
		
		composeLayoutParams.gravity = Gravity.CENTER;
		
		composeLayout.setLayoutParams(composeLayoutParams);
    }
    

    /**
     * Filled in generateComposeView in mask-info order; each view's tag holds the index of the
     * bitmap it currently shows.
     */
    List<MaskView> maskViews = new ArrayList<MaskView>();
   
    /**
     * Bitmaps beyond the number of mask infos get no view. Frames are converted with
     * getScaledValue, after layoutComposeView has set the scale in onCreateView.
     */
    public void generateComposeView() {
    	
    	Log.v(tag, tag + " generateComposeView");
    	
        if (activity == null||activity.getComposeInfo() == null) {
            return;
        }
       
        TPhotoComposeInfo cpi = activity.getComposeInfo();
        ArrayList<Bitmap> bitmaps = activity.getImageBitmaps();
        
        if (bitmaps != null) {
        	Log.v(tag, tag + "imageBitmaps size :"+bitmaps.size());
        	
        	for (int i = 0; i < bitmaps.size(); i++) {
        		Bitmap bitmap = bitmaps.get(i);
        		if(cpi.photoMaskInfoArray != null && i < cpi.photoMaskInfoArray.size()){
        			TPhotoMaskInfo maskInfo = cpi.photoMaskInfoArray.get(i);
        			int width = Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.width()));
        			int height = Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.height()));
        			
        			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,height);
        			int left = Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.left));
        			int top = Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.top));
        			layoutParams.setMargins(left, top, 0, 0);
        			layoutParams.gravity = Gravity.LEFT|Gravity.TOP;
        			MaskView maskView = new MaskView(activity,maskInfo, bitmap);
        			scrollLayout.addView(maskView,layoutParams);
        			maskViews.add(maskView);
        			maskView.setLongClickDelegate(this);
        			maskView.setImageMovingDelegate(this);
        			maskView.setMaskDelegate(this);
        			// swapMasks exchanges these index tags along with the bitmaps.
        			maskView.setTag(i);
        		}
        		
        	}
        	// Four entries, all using the same default and selected images.
        	List<ThemeIndicatorInfo> indicatorInfos = new ArrayList<ThemeIndicatorInfo>(4);
        	
        	ThemeIndicatorInfo info = new ThemeIndicatorInfo();
        	info.defaultbgfilePath = "assets://password/password_bg.png";
        	info.selectedbgfilePath = "assets://password/password_selected.png";
        	indicatorInfos.add(info);
        	info = new ThemeIndicatorInfo();
        	info.defaultbgfilePath = "assets://password/password_bg.png";
        	info.selectedbgfilePath = "assets://password/password_selected.png";
        	indicatorInfos.add(info);
        	info = new ThemeIndicatorInfo();
        	info.defaultbgfilePath = "assets://password/password_bg.png";
        	info.selectedbgfilePath = "assets://password/password_selected.png";
        	indicatorInfos.add(info);
        	info = new ThemeIndicatorInfo();
        	info.defaultbgfilePath = "assets://password/password_bg.png";
        	info.selectedbgfilePath = "assets://password/password_selected.png";
        	indicatorInfos.add(info);
        	
            LockNumberIndicatorView indicatorView = new LockNumberIndicatorView(activity) ;
            indicatorView.setInfos(indicatorInfos);
            
            int width = TCommUtil.dip2px(activity, 120);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, (int)TPhotoComposeInfo.getScaledValue(120),
            		0, 0);
            layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
            
            composeLayout.addView(indicatorView,layoutParams);

            TextView textview = new TextView(activity);
             textview.setTextColor(Color.WHITE);
             textview.setTextSize(16);
             
             textview.setGravity(Gravity.CENTER);
             

             textview.setText(activity.getResources().getString(R.string.enter_password));
            	
             layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
             layoutParams.setMargins(0, (int)TPhotoComposeInfo.getScaledValue(90),
            		 0, 0);
             layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
             
             composeLayout.addView(textview,layoutParams);
        	
        }
       

    }
    
    private boolean styleHelpShown = false;
    
    /**
     * The counter is raised before showing, so across launches the dialog appears for counts 0 and
     * 1 only, and at most once per fragment through styleHelpShown.
     */
    private void showHelpDialog() {
        if (getActivity() != null && !styleHelpShown) {
            SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
            int count = sp.getInt("custom_change_positonhelp_number", 0);
            if(count < 2){
                SharedPreferences.Editor edit = sp.edit();
                count ++;
                edit.putInt("custom_change_positonhelp_number", count);
                edit.commit();
            	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            	builder.setTitle(getResources().getString(R.string.tip));
            	builder.setMessage(getResources().getString(R.string.change_position_help));
            	builder.setPositiveButton(getResources().getString(R.string.OK), new FragementDialogListener(this));
            	builder.show();
            	styleHelpShown = true;
            }
        }
    }
    private float scale  =1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.v(tag, tag + " onCreateView ");
		
		View v = inflater.inflate(R.layout.fragment_custom_password, container,
				false);
		
		movingView =  (ImagesMovingView) v.findViewById(R.id.movingView);
		backgroundImageView = (ImageView) v.findViewById(R.id.backgroundImageView);

		scrollLayout = (FrameLayout) v.findViewById(R.id.scrollViewlayout);
		
		composeLayout = (FrameLayout) v.findViewById(R.id.composeFrameLayout);
		
		// A failure loading the wallpaper is only printed, so the rest of the view still builds.
		try {
			AppLockCommWallpaperView wallpaperView = new AppLockCommWallpaperView(getActivity());
			wallpaperView.loadNumberTheme(wallpaperIndex, 1);
			scrollLayout.addView(wallpaperView);
		} catch (Exception due) {
			due.printStackTrace();
		}
		
		layoutComposeView();

		// When the activity already holds bitmaps no crop task is started.
		if(activity.getImageBitmaps() == null){
			processImages();
		}

		return v;
	}
	
	String imagePath = "";
	
	@Override
	public void onProcessingStarted(int requestCode) {
	    if (activity != null) {
	        activity.showProgress(getResources().getString(R.string.processing_tip));
	    }
	}
	
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onImagesProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {	
		Log.v(tag, tag + " DidProcessed");
		
	    // The progress dialog is dismissed only while this fragment is still added.
	    if(activity != null && isAdded()){
	    	activity.dismissProgress();
	    }
		
		// An empty result builds nothing. Only request code 1000 replaces the activity's bitmaps;
		// generateComposeView always reads the activity's list.
		if (bitmaps.size() > 0) {
			if(1000 == requestCode){
				activity.setImageBitmaps(bitmaps);
			}
			
			generateComposeView();
			
			// Help is offered only with two or more bitmaps, matching onLongClick, which needs at
			// least two masks to start a swap.
			if(bitmaps.size() > 1){
				showHelpDialog();
			}
			
    		SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
    		boolean isShowStyleHelp = sp.getBoolean("isShowStyleHelp", false);
            if(!isShowStyleHelp){
            	SharedPreferences.Editor edit = sp.edit();
            	edit.putBoolean("isShowStyleHelp", true);
            	edit.commit();
            	

            }
			
		}
	}


	/**
	 * The folder is created if missing; the save itself runs on a new thread, and the progress
	 * dialog is shown before it starts.
	 */
	public void saveComposedImage() {
		
		
		String dirPath = ThemeFileUtils.getThemeDir() + "/" + AppLockCustomThemeInfo.getFolderName(-1);
		
        File f = new File(dirPath);
        if(!f.exists()){
        	f.mkdirs();
        }

        activity.showProgress(activity.getResources().getString(R.string.processing_tip));

        Thread t = new Thread(new ThumbnailSaveTask(this,dirPath));
        t.start();
	}

	public void saveImage() {
		saveComposedImage();
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.v(tag, tag + "surfaceChanged");

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		Log.v(tag, tag + "surfaceCreated");

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.v(tag, tag + "surfaceDestroyed");
		
	}
	
	@Override
	public void onMaskSelected(MaskView maskView) {
		
	}

	/**
	 * Each rect is rebuilt from the mask's margins and size in maskViews order, then handed to the
	 * overlay as drop targets with this fragment as its delegate.
	 */
	public void updateMaskRects(){
		
		if(maskViews == null || maskViews.size() <= 0){
			return ;
		}
		
		int size  = maskViews.size();
		List<Rect> maskRects = new ArrayList<Rect>(size);
		for(int i = 0;i < size;i++){
			Rect rect = new Rect();
			MaskView maskView = maskViews.get(i);
			
			FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) maskView.getLayoutParams();
			
			int left = layoutParams.leftMargin;
			int top = layoutParams.topMargin;
			int width = layoutParams.width;
			int height = layoutParams.height;
			
			rect.left = left;
			rect.right = left + width;
			rect.top = top;
			rect.bottom = top + height;
			
			maskRects.add(rect);
			
		}
		movingView.setTargetRects(maskRects);
		movingView.setDelegate(this);
		
	}
	
	/**
	 * Here end holds the overlay's start rect (the long-pressed mask) and start its target rect
	 * (the drop place). Different rects that both match masks swap center bitmaps and tags, but
	 * only when the activity's list is long enough for both indices. The overlay is always hidden
	 * and scrolling re-enabled afterwards.
	 */
	private void swapMasks(){
		
		if(movingView != null && movingView.getVisibility() == View.VISIBLE){
			Rect end = movingView.getStartRect();
			Rect start = movingView.getTargetRect();
			if(!rectsEqual(start, end)){
				if(start != null && end != null){
					MaskView leftMaskView = findMaskByRect(start);
					MaskView rightMaskView = findMaskByRect(end);
					
					if(leftMaskView != null && rightMaskView != null){
						int leftIndex = (Integer) leftMaskView.getTag();
						int rightIndex = (Integer) rightMaskView.getTag();
						
						if(activity != null && activity.getImageBitmaps().size() > Math.max(leftIndex, rightIndex)){
							Bitmap btmap = leftMaskView.getCenterBitmap();
							leftMaskView.setCenterBitmap(rightMaskView.getCenterBitmap());
							rightMaskView.setCenterBitmap(btmap);
							
							leftMaskView.setTag(rightIndex);
							rightMaskView.setTag(leftIndex);
						}
					}
				}
			}
			movingView.setVisibility(View.INVISIBLE);
			movingView.setMovingRects(null, null);
			this.setMaskScrollEnabled(true);
		}
		
	}
	
	/**
	 * The move position is relative to the down point, while right and bottom add the long-pressed
	 * mask's offset. Example: offset (40,100), down at (10,10), move to (60,30) gives delta
	 * (50,20), right 100, bottom 130.
	 */
	@Override
	public void onMaskTouch(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
        	downX = event.getX();
        	downY = event.getY();
            break;

        case MotionEvent.ACTION_MOVE:

        	if(movingView.getVisibility() != View.INVISIBLE && movingView != null){
				float currentX = event.getX();
				float currentY = event.getY();
				
    			int right = (int) (event.getX() + offsetX);
    			int bottom = (int)(event.getY() + offsetY);
    			movingView.updateMovingPosition((int)(currentX -downX), 
    					(int)(currentY -downY), 
    					right, 
    					bottom);
        	}
            break;
        case MotionEvent.ACTION_UP:
        	swapMasks();
        	break;
		}
	}
	
	private float downX;
	private float downY;
	
	/**
	 * Left and top margins of the long-pressed mask, set in onLongClick.
	 */
	private float offsetX;
	private float offsetY;
	
	/**
	 * Needs at least two masks; the moving rect is set only when the pressed view is a
	 * MaskScrollImageViewTouch inside a MaskView, and true consumes the press.
	 */
	@Override
	public boolean onLongClick(View view) {
		boolean ret = false;
		if(maskViews.size() >=2){
			
			if(movingView != null){
				this.updateMaskRects();
				this.setMaskScrollEnabled(false);
				movingView.setVisibility(View.VISIBLE);
			}
			
			if(view instanceof MaskScrollImageViewTouch){
				MaskView maskView = (MaskView) ((MaskScrollImageViewTouch) view).getParent();
							
				FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) maskView.getLayoutParams();
				
				int left = layoutParams.leftMargin;
				int top = layoutParams.topMargin;
				int width = layoutParams.width;
				int height = layoutParams.height;
				
				Rect rect = new Rect();
				rect.left = left;
				rect.right = left + width;
				rect.top = top;
				rect.bottom = top + height;
				
				offsetX = left;
				offsetY = top;
				
				if(movingView != null){
					movingView.setMovingRects(rect, null);
				}
			}
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Null on either side counts as unequal, so swapMasks then relies on its own null check.
	 */
	private boolean rectsEqual(Rect rect1,Rect rect2){
		if(rect1 == null || rect2 == null){
			return false;
		}
		
		return (rect1.left == rect2.left && 
				rect1.top == rect2.top && 
				rect1.bottom == rect2.bottom &&
				rect1.right == rect2.right);
		
	}
	
	private void setMaskScrollEnabled(boolean enabled){
		
		for(int i = 0;i < maskViews.size();i++){
			MaskView maskView = maskViews.get(i);
			if(maskView != null){
				maskView.setImageTouchViewScrollEnabled(enabled);
			}
		}
	}
	
	/**
	 * Matches left, top, width and height against each mask's layout params and returns the first
	 * hit, or null.
	 */
	private MaskView findMaskByRect(Rect rect){
		for(int i = 0;i < maskViews.size();i++){
			MaskView maskView = maskViews.get(i);
			if(maskView != null){
				FrameLayout.LayoutParams layoutParams = 
						(android.widget.FrameLayout.LayoutParams) maskView.getLayoutParams();
				
				int left = layoutParams.leftMargin;
				int top = layoutParams.topMargin;
				int width = layoutParams.width;
				int height = layoutParams.height;
				
				if(rect.left == left && 
				   rect.top == top &&
				   rect.width() == width &&
				   rect.height() == height){
					return maskView;
				}
			}
		}
		return null;
	}


	/**
	 * A null style is ignored; otherwise every mask gets the same frame and mask URLs.
	 */
	public void updateStyle(PasswordStyle style) {
		if(style != null){
			
    		for (int i = 0; i < maskViews.size(); i++) {
    			MaskView maskView = maskViews.get(i);
    			Log.v(tag, tag + " updateNewNumberStyle: "+i + " maskurl:" +style.maskUrl);
    			maskView.setFrameUrl(style.frameUrl);
    			maskView.setMaskUrl(style.maskUrl);
    		}
		}
	}


}
