/*
 * Builds a themed numeric keypad inside an inner FrameLayout container. setNumbers stores the
 * theme entries and colours. layoutButtons then creates a LockNumberButton for each entry that has
 * a frame, scales the frame from a 360-unit design width to the container width, and gives
 * positions 0–8 the digits 1–9 and position 9 the digit 0. An ExplosionField attached to the
 * container lets explodeButton blow up the button with a given value. releaseButtons recycles
 * button bitmaps and detaches the container; after that, explodeButton does nothing.
 */
package com.brinedor.locker.views.lockpatterns;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ColorUtils;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.views.model.ThemeNumberInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberViewInfo;

import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class LockNumberButtonView extends FrameLayout {
	/**
	 * Fill colours indexed by entry position; setNumbers replaces them only with arrays of 9 or
	 * more.
	 */
	private int[] colors = ColorUtils.getDefaultColors();
	private List<ThemeNumberInfo> numberInfos;
	FrameLayout container;
	private boolean tactileFeedbackEnabled = true;
	ExplosionField explosionField;
	boolean explosionEnabled = false;
	ItemClickListener itemClickListener;
	

	public LockNumberButtonView(Context context) {
		super(context);
		init();
	}

	public LockNumberButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LockNumberButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint("NewApi")
	public void init() {
		container = new FrameLayout(getContext());
		// Read when the view is built, defaulting to false.
		explosionEnabled = PrefsHelper.getBoolean("CLickPasswordExplosion", false);
		explosionField = ExplosionField.attach(container, getContext());
		addView(container);
	}
	
	private void layoutButtons(List<ThemeNumberInfo> numberInfos) {
		if(numberInfos == null) {
			return;
		}
		ThemeNumberViewInfo.initNumberBtnsFrames(numberInfos);
		// Base width is 300 dp, or 320 dp on screens wider than 720 px.
		int normalScreenWidth = TCommUtil.dip2px(getContext(),300);
		int screenWidth = TCommUtil.screenWidth(getContext());
		if (screenWidth > 720) {
			normalScreenWidth = TCommUtil.dip2px(getContext(), 320);
		}
		//width of the button container; wide screens use three fifths of the screen
		int displayWidth = normalScreenWidth;
		// For example, a 1080-px screen at density 3 has a 960-px base, which is not more than
		// half of 1080, so it stays 960. A 2560-px screen at density 2 has a 640-px base and gets
		// 1536.
		if (screenWidth > normalScreenWidth * 2) {
			displayWidth = screenWidth * 3/5 ;
		}
		
		// Height is four thirds of the width, e.g. 960 gives 1280.
		LayoutParams containerParams = new FrameLayout.LayoutParams(displayWidth, (int) (displayWidth / 3f * 4f));
		containerParams.gravity = Gravity.CENTER_HORIZONTAL;
		container.setLayoutParams(containerParams);
		
		// Theme frames use a 360-unit design space: at width 960 the ratio is about 2.667, so a
		// left of 120 becomes 320.
		float ratio = displayWidth / 360f;
		for(int i = 0; i < numberInfos.size(); i++) {
			ThemeNumberInfo numberInfo = numberInfos.get(i);
			LockNumberButton button = new LockNumberButton(getContext());
			// Entries without a frame get no button, but i still advances, so digits stay tied to
			// list position.
			if (numberInfo.frame != null) {
				int newLeft = (int) (numberInfo.frame.left * ratio);
				int newTop = (int) (numberInfo.frame.top * ratio);
				int newWidth = (int) (numberInfo.frame.width() * ratio);
				int newHeight = (int) (numberInfo.frame.height() * ratio);

				LayoutParams params = new LayoutParams(newWidth, newHeight);
				params.leftMargin = newLeft;
				params.topMargin = newTop;
				container.addView(button, params);
				button.setNumberInfo(numberInfo);
				// Stores the scaled frame so the button's scale changes grow around it.
				button.setButtonFrame(newLeft, newTop, newWidth, newHeight);

				// Positions after 9 get no colour and no value, so their value stays empty.
				if (i >= 0 && i <= 8) {
					button.getPaint().setColor(colors[i]);
					button.setValue(String.valueOf(i + 1));
				} else if (i == 9) {
					// setNumbers accepts arrays with only 9 colors; then the default paint color is kept.
					if (colors.length > 9) {
						button.getPaint().setColor(colors[9]);
					}
					button.setValue("0");
				}

				final LockNumberButton b = button;
				b.setOnClickListener(new ButtonClickListener(this, b));
			}
		}
	}
	
	/**
	 * Bitmaps are recycled before the container is dropped; a second call does nothing because
	 * container is then null.
	 */
	public void releaseButtons() {
		if (container != null) {
			int childCount = container.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = container.getChildAt(i);
				if (child instanceof LockNumberButton) {
					((LockNumberButton) child).recycleBitmaps();
				}
			}
			removeView(container);
			container = null;
		}
	}
	
	void explodeButton(String value) {
		// Acts on the first button whose value matches; an empty value, a released container or a
		// missing explosionField leaves every button untouched.
		if(container != null && !TextUtils.isEmpty(value)) {
			int count = container.getChildCount();
			for(int i = 0; i < count; i++) {
				View child = container.getChildAt(i);
				if(child instanceof LockNumberButton) {
					LockNumberButton button = (LockNumberButton) child;
					if(button.getValue().equals(value)) {
						if(explosionField != null) {
							explosionField.explode(button);
							break;
						}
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

	public void setNumbers(List<ThemeNumberInfo> numberInfos, int[] colors) {
		this.numberInfos = numberInfos;
		// A null or shorter colour array keeps the current colours, and a null list lays out
		// nothing.
		if(colors != null && colors.length >= 9) {
			this.colors = colors;
		}
		
		if(this.numberInfos != null) {
			layoutButtons(this.numberInfos);
		}
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface ItemClickListener {
		void onItemClick(String value, int position);
	}
}
