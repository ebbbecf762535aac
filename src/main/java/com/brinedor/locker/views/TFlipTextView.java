/*
 * Adds a flip effect to TFTextView. init builds two 300 ms accelerating animators, one running
 * from 0 to 90 and one from 270 to 360, each given listeners that receive this view. flipTo stores
 * the target text in pendingText and either starts the first animator or sets the text directly.
 */
package com.brinedor.locker.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

@SuppressLint("NewApi")
public class TFlipTextView extends TFTextView {

	private final int animationDuration = 300;

	private ValueAnimator flipAnimator;
	ValueAnimator flipBackAnimator;

	public TFlipTextView(Context context) {
		super(context);
		init();

	}

	public TFlipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	/**
	 * Package-visible so the listeners built in init can read the text to show.
	 */
	String pendingText = "";

	private void init() {
		flipAnimator = ValueAnimator.ofFloat(0.0f, 90.0f);
		flipBackAnimator = ValueAnimator.ofFloat(270.0f, 360.0f);

		flipAnimator.setDuration(animationDuration);
		flipBackAnimator.setDuration(animationDuration);

		flipAnimator.setInterpolator(new AccelerateInterpolator());
		flipBackAnimator.setInterpolator(new AccelerateInterpolator());

		flipAnimator.addListener(new FlipAnimationListener(this));
		flipAnimator.addUpdateListener(new FlipTextHideAnimListener(this));
		flipBackAnimator.addUpdateListener(new FlipTextShowAnimListener(this));
	}

	public void flipTo(String finalText, boolean isAnimation) {
		// Null or empty input is stored as an empty string, so pendingText is never null.
		pendingText = TextUtils.isEmpty(finalText) ? "" : finalText;

		if (isAnimation) {
			flipAnimator.start();
		} else {
			setText(pendingText);
		}
	}

}
