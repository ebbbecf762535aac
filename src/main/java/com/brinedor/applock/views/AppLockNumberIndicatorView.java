/*
 * Lays out four indicator dots in a grid and forwards per-index show and clear calls to them. A
 * four-column GridLayout gets an adapter whose getView builds an indicator, applies the matching
 * theme info and records it in the indicators list, which every index-based method reads. setInfos
 * removes the grid's views and installs a new adapter for the new theme. playShakeAnimations moves
 * all four dots back and forth horizontally, which the entry view uses to signal a rejected code.
 */
package com.brinedor.applock.views;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.views.GridLayout;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class AppLockNumberIndicatorView extends FrameLayout {
	
	private GridLayout gridLayout;
	//用于取得默认位图
	private List<AppLockNumberIndicatorInfo> infos;
	
	/**
	 * Indicators indexed by grid position; only IndicatorAdapter.getView adds to this list.
	 */
	private ArrayList<AppLockNumberIndicator> indicators = null;
	
	
	public AppLockNumberIndicatorView(Context context) {
		super(context);
		initViews();
	}
	public AppLockNumberIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public AppLockNumberIndicatorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	private void initViews() {
		this.indicators = new ArrayList<AppLockNumberIndicator>();
		
		this.gridLayout = new GridLayout(getContext());
		
		this.gridLayout.setGridAdapter(new IndicatorAdapter());
		this.gridLayout.columnCount = 4;
		this.gridLayout.spacing = 2;
		
		int height = TCommUtil.dip2px(getContext(), 30);
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		param.gravity = Gravity.NO_GRAVITY;
		
		addView(gridLayout, param);
	}
	/**
	 * Frees the bitmaps of each AppLockNumberIndicator child of the grid and skips children of any
	 * other type.
	 */
	public void recycleIndicators(){
		if (this.gridLayout != null) {
			int count = this.gridLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				View indicator = this.gridLayout.getChildAt(i);
				if (indicator instanceof AppLockNumberIndicator) {
					((AppLockNumberIndicator)indicator).recycleBitmaps();
				}
			}
		}
	}
	public void setInfos(List<AppLockNumberIndicatorInfo> infos){
		
		if (this.gridLayout != null) {
			this.infos = infos;
			this.gridLayout.removeAllViews();
			this.gridLayout.setGridAdapter(new IndicatorAdapter());
		}
	}
	@SuppressLint("NewApi")
	public void playShakeAnimations() {
		ObjectAnimator a1 = createShakeAnimator(this.indicators.get(0));
		a1.setRepeatCount(0);
		a1.start();
		ObjectAnimator a2 = createShakeAnimator(this.indicators.get(1));
		a2.setRepeatCount(0);
		a2.start();
		ObjectAnimator a3 = createShakeAnimator(this.indicators.get(2));
		a3.setRepeatCount(0);
		a3.start();
		ObjectAnimator a4 = createShakeAnimator(this.indicators.get(3));
		a4.setRepeatCount(0);
		a4.start();
	}
	public void showNumberAt(int index, String number, int color) {
		// An index at or beyond the list size is ignored, so calls made before any indicators are
		// recorded do nothing.
		if (this.indicators != null && this.indicators.size() > index) {
			this.indicators.get(index).showNumber(number, color);
		}
	}
	public void clearNumberAt(int index) {
		if (this.indicators != null && this.indicators.size() > index) {
			this.indicators.get(index).clearNumber();
		}
	}
	public void clearAllIndicators() {
		if (this.indicators != null) {
			for (int i = 0; i < this.indicators.size(); i++) {
				this.indicators.get(i).clearNumber();
			}
		}
	}
	
	@SuppressLint("NewApi")
	public static ObjectAnimator createShakeAnimator(View target) {
		int recommendedSpacing = target.getResources()
				.getDimensionPixelOffset(R.dimen.spacing_medium);
		// Over 250 ms the view moves left by spacing_medium at 10% (25 ms). It then alternates
		// right and left every 16% (40 ms) and returns to zero offset at the end.
		ObjectAnimator anim = ObjectAnimator
				.ofPropertyValuesHolder(
						target,
						PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
								Keyframe.ofFloat(0f, 0f),
								Keyframe.ofFloat(.1f, -recommendedSpacing),
								Keyframe.ofFloat(.26f, recommendedSpacing),
								Keyframe.ofFloat(.42f, -recommendedSpacing),
								Keyframe.ofFloat(.58f, recommendedSpacing),
								Keyframe.ofFloat(.74f, -recommendedSpacing),
								Keyframe.ofFloat(.90f, recommendedSpacing),
								Keyframe.ofFloat(1f, 0)));
		anim.setDuration(250);
		return anim;
	}
	
	class IndicatorAdapter implements GridLayout.GridAdapter {

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public View getView(int position) {
			AppLockNumberIndicator iv = new AppLockNumberIndicator(
					getContext());
			
			// Theme info is applied only when the list has at least four entries; with fewer, or
			// none, each indicator keeps its default translucent dot.
			if (infos != null && infos.size() >= 4) {
				AppLockNumberIndicatorInfo info = infos.get(position);
				iv.setIndicatorInfo(info);
			}
			
			// A newly built view is never already in the list, so each call inserts it at position
			// and shifts any entries already at or after that index.
			if (!indicators.contains(iv)) {
				indicators.add(position, iv);				
			}
			return iv;
		}

	}
	
}
