/*
 * Vertical layout that, on startScroll, slides its content up by a quarter of its height over one
 * second. While sliding, it flattens the curved edge drawn by its second child and tells a
 * listener when the slide starts and ends. reset puts both back.
 */
package com.brinedor.privacyguard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollerView extends LinearLayout {
	private Scroller scroller;

	private int scrollDistance;
	private int childHeight;
	private int childWidth;

	private OnScrollerChangeListener scrollListener;
	private TestView curvedView;
	private boolean scrolling;

	/**
	 * Field initializers run after the LinearLayout constructor, so resources are already
	 * available here.
	 */
	private int curvature=dpToPx(25);

	public ScrollerView(Context context) {
		this(context,null);
	}

	public ScrollerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollerView(Context context, AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		initScroller();
	}

	private void initScroller(){
		scroller=new Scroller(getContext());
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The second child must be a TestView; any other type, or a missing child, fails here on
		// every layout.
		curvedView=(TestView) getChildAt(1);
		this.childWidth= curvedView.getWidth();
		this.childHeight= curvedView.getHeight();
		this.scrollDistance=getHeight();
	}

	/**
	 * 注册滑动事件监听
	 */
	public void setOnScrollerChangeListener(OnScrollerChangeListener scrollListener){
		this.scrollListener=scrollListener;
	}

	/**
	 * 重置scroller位置
	 */
	public void reset(){
		scrolling = false;
		scrollTo(0, 0);
		curvature = dpToPx(25);
		curvedView.setCurvature(curvature);
		postInvalidate();
		curvedView.postInvalidate();
	}

	/**
	 * 开始滑动
	 */
	public void startScroll(){
		if(scrollListener!=null){
			scrollListener.onScrollStart();
		}
		scrolling=true;
		// Scrolls by a quarter of the view height, so a view 1600 px tall moves 400 px in 1000 ms.
		scroller.startScroll(0, 0, 0, scrollDistance/4, 1000);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			if(scrolling){
				// Curvature is 25dp minus the scroll offset in px. It may go negative on the frame
				// that crosses zero; after that it stays 0. It is not restored here; reset()
				// restores it together with the view's curvature.
				if(curvature>0){
					// For example, at density 2, 25dp is 50 px, so at a scroll offset of 30 the
					// curvature is 20.
					curvature=dpToPx(25)-scroller.getCurrY();
				}
				else{
					curvature=0;
				}
				curvedView.setCurvature(curvature);
				scrollTo(scroller.getCurrX(),scroller.getCurrY());
				postInvalidate();
				curvedView.postInvalidate();
				// Scroller returns true from computeScrollOffset on the frame it finishes, so
				// onScrollEnd fires once per scroll.
				if(scroller.isFinished()){
					if(scrollListener!=null) {
						Log.w("MyLog1", "mOnScrollerChangeListener");
						scrollListener.onScrollEnd();
					}

				}
			}
		}
	}

	/**
	 * 滑动状态监听者
	 */
	public interface OnScrollerChangeListener{
		void onScrollStart();
		void onScrollEnd();
	}

	public int dpToPx(int dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 25dp at density 2.75 gives 68.75 + 0.5, which truncates to
		// 69.
		return (int) (dpValue * scale + 0.5f);
	}
}
