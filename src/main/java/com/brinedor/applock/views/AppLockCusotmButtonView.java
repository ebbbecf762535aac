/*
 * Builds a keypad of custom buttons inside an inner container. Each button is placed from a frame
 * defined on a 360-unit-wide grid and scaled to the container. setButtons stores the list, accepts
 * a replacement color array of at least 9 entries and lays the buttons out, and list position
 * decides each key's value and color. An ExplosionField attached to the container lets
 * explodeButton blow up the first button whose value matches.
 */
package com.brinedor.applock.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinedor.applock.model.AppLockCusotmViewInfo;
import com.brinedor.applock.model.AppLockCustomButtonInfo;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ColorUtils;
import com.brinedor.locker.prefs.PrefsHelper;

import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class AppLockCusotmButtonView extends FrameLayout {
	FrameLayout buttonContainer;
	/**
	 * Fill colors indexed by list position; index 9 is optional.
	 */
	private int[] colors=ColorUtils.getDefaultColors();
	ExplosionField explosionField;
	private List<AppLockCustomButtonInfo> buttons;
	ItemClickListener itemClickListener;
	private boolean tactileFeedbackEnabled=true;
	boolean clickExplosion=false;
	
	
	public AppLockCusotmButtonView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public AppLockCusotmButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppLockCusotmButtonView(Context context) {
		super(context);
		init();
	}

	@SuppressLint("NewApi")
	public void init(){
		buttonContainer=new FrameLayout(getContext());
		clickExplosion=PrefsHelper.getBoolean("CLickPasswordExplosion", false);
		// The explosion field is tied to the inner container, so only the buttons inside it are
		// exploded.
		explosionField=ExplosionField.attach(buttonContainer, getContext());
		addView(buttonContainer);
	}

	
	private void layoutButtons(List<AppLockCustomButtonInfo> nbs){
		if(nbs!=null){
			// Container width starts at 260dp, or 300dp on screens wider than 720px, and is then
			// converted to pixels. If that is under half the screen, it becomes three fifths of
			// the screen. Example: a 720px screen where 260dp gives 260px; 720 > 520, so width is
			// 432, height is 576 and scaleRatio is 1.2.
			int width=260;
			int screenWidth=TCommUtil.screenWidth(getContext());
			if(screenWidth>720){
				width=300;
			}
			width=TCommUtil.dip2px(getContext(), width);
			if(screenWidth>width*2){
				width=screenWidth*3/5;
			}
			// Fills in the frames on the infos before they are scaled below.
			AppLockCusotmViewInfo.initNumberBtnsFrames(nbs);
			
			ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(width, (int)(width/3f*4));
			FrameLayout.LayoutParams par2=new LayoutParams(layoutParams);
			par2.gravity=Gravity.CENTER_HORIZONTAL;
			buttonContainer.setLayoutParams(par2);
			
			float scaleRatio=width/360f;
			
			for (int i = 0; i <nbs.size(); i++) {
		    	AppLockCustomButtonInfo nbInfo=nbs.get(i);
	    		AppLockCustomButton nb=new AppLockCustomButton(getContext());
		    	// An info without a frame gets no view, but i still advances, so the digit and
		    	// color follow list position, not the number of buttons added.
		    	if(nbInfo.frame!=null){
		    		int left=(int) (nbInfo.frame.left*scaleRatio);
		    		int top=(int) (nbInfo.frame.top*scaleRatio);
		    		int w=(int) (nbInfo.frame.width()*scaleRatio);
		    		int h=(int) (nbInfo.frame.height()*scaleRatio);
		    		
		    		FrameLayout.LayoutParams par=new LayoutParams(w, h);
		    		par.leftMargin=left;
		    		par.topMargin=top;
		    	    buttonContainer.addView(nb,par);
		    	    nb.setNumberInfo(nbInfo);
		    		nb.setButtonFrame(left, top, w, h);
			    	// Positions 0 to 8 show 1 to 9 and position 9 shows 0. Later positions keep an
			    	// empty value and the default paint color.
			    	if(i >= 0 && i <= 8){
			    		nb.getPaint().setColor(colors[i]);
			    		nb.setValue(String.valueOf(i + 1));
			    	} else if(i == 9) {
			    		// colors[9] is used only when a tenth color is present; setButtons accepts
			    		// arrays of only 9, in which case the default paint color is kept.
			    		if(colors.length>9){
			    			nb.getPaint().setColor(colors[9]);
			    		}
			    		nb.setValue("0");
			    	}
			    	nb.setOnClickListener(new NumberButtonClickListener(this, nb));
		    	}
			}
		}
  
	}
	
	void explodeButton(String value){
		// Does nothing for an empty value or before the container exists.
		if(buttonContainer!=null&&!TextUtils.isEmpty(value)){
			int count=buttonContainer.getChildCount();
			View v=null;
			for (int i = 0; i < count; i++) {
				v=buttonContainer.getChildAt(i);
				// Stops at the first button whose value matches.
				if(v instanceof AppLockCustomButton){
					AppLockCustomButton nb=(AppLockCustomButton)v;
			    	if(nb.getValue().equals(value)&&explosionField!=null){
			    		explosionField.explode(nb);
			    		break;
			    	}
				}
			}
		}
	}
	
	public boolean isTactileFeedbackEnabled() {
		return tactileFeedbackEnabled;
	}

	public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
		this.tactileFeedbackEnabled = tactileFeedbackEnabled;
	}

	public void setButtons(List<AppLockCustomButtonInfo> nbs,int[] buttonColors){
		buttons=nbs;
		// Null or shorter arrays keep the current colors. A null list is stored but leaves the
		// existing layout untouched.
		if(buttonColors!=null&&buttonColors.length>=9){
			colors=buttonColors;
		}
		if(buttons!=null){
			layoutButtons(buttons);
		}
	}
	
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface ItemClickListener{
		public void  onItemClick(String name,int position);
	}

}
