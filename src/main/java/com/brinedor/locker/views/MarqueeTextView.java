/*
 * Custom TextView that draws its src string with its own scroll instead of the TextView text. A
 * ticker thread keeps requesting redraws, and each onDraw calls drawScrolling, which draws the
 * string and moves offset one pixel left, wrapping from 20 back to 500.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

public class MarqueeTextView extends TextView implements Runnable {

	public MarqueeTextView(Context context) {
		super(context);
		init();
	}

	private String src ="MarqueeTextView";

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	private Thread ticker;

	private void init() {
		offset = 500;
		paint = new Paint();
		// The thread runs while the view is attached. It loops until interrupted, redrawing about
		// every 10 ms, and is interrupted when the view is detached.
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (ticker == null) {
			ticker = new Thread(this);
			ticker.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (ticker != null) {
			ticker.interrupt();
			// Cleared so that a later attach starts a fresh thread.
			ticker = null;
		}
		super.onDetachedFromWindow();
	}

	Rect getTextRect(String text) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}

	private int offset;
	private Paint paint;

	void drawScrolling(Canvas canvas , String mText) {
		String text = mText.substring(0, mText.length() );
		Rect r = getTextRect(text);
		int sz = text.length() ;

		// shorten the part drawn at the offset until it fits within 500px
		while (offset + r.width() > 500 && sz > 0) {
			r = getTextRect(text.substring(0, sz));
			sz--;
		}

		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(40);

		// Characters from sz onward are drawn at x 20 and the prefix before sz at offset. With
		// offset 500 any prefix of nonzero width overflows, so sz falls to 0 and the whole string
		// is drawn at x 20.
		String s1 = text.substring(sz, text.length() );
		if (!s1.equals("")) {
			canvas.drawText(s1, 20, 40, paint);
		}
		String s2 = text.substring(0, sz);
		if (!s2.equals("")) {
			canvas.drawText(s2, offset, 40, paint);
		}

		if (offset > 20) {
			offset--;
		} else {
			offset = 500;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawScrolling(canvas ,getSrc() );
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				// sleep clears the interrupt flag when it throws, so the flag is set again here to
				// end the loop.
				Thread.currentThread().interrupt();
			}
			postInvalidate();
		}
	}

}
