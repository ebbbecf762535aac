/*
 * Shows a row of four PIN indicators and drives their fill, clear and shake effects. init builds a
 * custom GridLayout whose IndicatorAdapter creates each AppLockCustomIndicator and records it in
 * the indicators list. fillIndicator, clearIndicator, clearAll and startAnimations then address
 * those indicators by PIN position. setInfos takes the theme's indicator styles by clearing the
 * grid and installing a fresh adapter whose getView applies them.
 */
package com.brinedor.applock.views;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.applock.model.AppLockCustomIndicatorInfo;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.views.GridLayout;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class AppLockCustomIndicatorView extends FrameLayout {

	/**
	 * Filled by IndicatorAdapter.getView at the index it is asked for; callers index into it by
	 * PIN position 0 to 3.
	 */
	private ArrayList<AppLockCustomIndicator> indicators = null;
	private List<AppLockCustomIndicatorInfo> infos;
	private GridLayout gridLayout;
	
	public AppLockCustomIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AppLockCustomIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppLockCustomIndicatorView(Context context) {
		super(context);
		init();
	}

	private void init(){
		indicators = new ArrayList<AppLockCustomIndicator>();
		gridLayout = new GridLayout(getContext());
		gridLayout.setGridAdapter(new IndicatorAdapter());
		// Four columns, matching the adapter's fixed count of four indicators.
		gridLayout.columnCount = 4;
		gridLayout.spacing = 2;
		int height = TCommUtil.dip2px(getContext(), 30);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		lp.gravity = Gravity.NO_GRAVITY;
		addView(gridLayout,lp);
	}

	public void setInfos(List<AppLockCustomIndicatorInfo> infos){
		if(gridLayout!=null){
			this.infos = infos;
			gridLayout.removeAllViews();
			gridLayout.setGridAdapter(new IndicatorAdapter());
		}
	}
	
	
	/**
	 * Shakes the first four indicators together, one 250 ms run each. The adapter must already
	 * have created them, because indices 0 to 3 are read without a size check.
	 */
	@SuppressLint("NewApi")
	public void startAnimations() {
		ObjectAnimator anim = createShakeAnimator(indicators.get(0));
		anim.setRepeatCount(0);
		anim.start();

		ObjectAnimator anim2 = createShakeAnimator(indicators.get(1));
		anim2.setRepeatCount(0);
		anim2.start();

		ObjectAnimator anim3 = createShakeAnimator(indicators.get(2));
		anim3.setRepeatCount(0);
		anim3.start();

		ObjectAnimator anim4 = createShakeAnimator(indicators.get(3));
		anim4.setRepeatCount(0);
		anim4.start();
	}

	/**
	 * 选中数字 输入
	 * @param position
	 */
	public void fillIndicator(int position,String text,int color) {
		// A position past the created indicators is ignored, so an early or extra call does
		// nothing.
		if (indicators != null && indicators.size() > position) {
			indicators.get(position).animateSelect(text,color);
		}
	}

	public void clearIndicator(int position) {
		if (indicators != null && indicators.size() > position) {
			indicators.get(position).reset();
		}
	}

	public void clearAll() {
		if (indicators != null) {
			for (int i = 0; i < indicators.size(); i++) {
				indicators.get(i).reset();
			}
		}
	}
	
	@SuppressLint("NewApi")
	public static ObjectAnimator createShakeAnimator(View view) {
    	final Resources resources = view.getResources();
    	final int shakeDelta = resources.getDimensionPixelOffset(R.dimen.spacing_medium);

    	PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.10f, -shakeDelta),
                Keyframe.ofFloat(.26f, shakeDelta),
                Keyframe.ofFloat(.42f, -shakeDelta),
                Keyframe.ofFloat(.58f, shakeDelta),
                Keyframe.ofFloat(.74f, -shakeDelta),
                Keyframe.ofFloat(.90f, shakeDelta),
                Keyframe.ofFloat(1f, 0f));

    	return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(250);
	}
	
	class IndicatorAdapter implements GridLayout.GridAdapter{

		@Override
		public View getView(int index) {
			AppLockCustomIndicator v = new AppLockCustomIndicator(getContext());
			// Theme styles are applied only when at least four infos exist, which keeps
			// infos.get(index) in range for indices 0 to 3; otherwise the indicator keeps its
			// defaults.
			if(infos!=null&&infos.size()>=4)
				v.setIndicatorInfo(infos.get(index));
			if(!indicators.contains(v))
				indicators.add(index, v);
			return v;
		}

		@Override
		public int getCount() {
			return 4;
		}
		
	}
}
