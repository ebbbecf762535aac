/*
 * Linear layout that paints a white shape from its second child's top down to the bottom of the
 * screen. The shape's top edge is curved by the current curvature, which ScrollerView updates
 * while scrolling.
 */
package com.brinedor.privacyguard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class TestView extends LinearLayout {


	private Paint paint;
	private Path path;
	private int screenWidth;
	private int screenHeight;
	private View child;
	private float childX;
	private float childY;

	private int curvature;

	public TestView(Context context) {
		this(context, null);
	}

	public TestView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TestView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		// LinearLayout skips onDraw by default; without this call the shape would never be
		// painted.
		setWillNotDraw(false);

		path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		curvature = dpToPx(25);

		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		this.child = getChildAt(1);
		this.childX = child.getX();
		// The second child's position is cached on each layout, so the view needs at least two
		// children.
		this.childY = child.getY();
	}

	public void setCurvature(int curvature) {
		// Only stores the value; the caller must invalidate the view for the change to show.
		this.curvature = curvature;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		getPath();
		canvas.drawPath(path, paint);
	}

	private void getPath() {
		path.reset();
		path.moveTo(0, childY - curvature);
		// 左下方
		path.lineTo(0, screenHeight);
		// 右下方
		path.lineTo(screenWidth, screenHeight);
		// 右上方
		path.lineTo(screenWidth, childY - curvature);
		// The curve's midpoint is a quarter of each end plus half the control point, which puts it
		// at childY. With curvature 50, the edges sit 50 px above childY and the middle touches
		// it; curvature 0 gives a straight edge.
		path.quadTo(screenWidth / 2, childY + curvature, 0, childY - curvature);
		// 左上方
		path.close();
	}

	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		// An id of 0 means the system dimension was not found, so the result stays 0.
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public int dpToPx(int dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
