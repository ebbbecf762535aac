/*
 * Shows the current hour and minute as four TFlipTextView digits, with two stacked TimeSplitView
 * dots between the hour pair and the minute pair. init builds the children, reads the 12/24-hour
 * system setting, picks a Chinese or English locale, and calls resizeSplits to scale the dots to
 * the digit text size. updateTime formats the current instant as "HH:mm" or "hh:mm" and passes
 * characters 0, 1, 3 and 4 to setDigit, which flips a digit only when it changes. Attaching
 * registers a time broadcast receiver and runs a FlipClockTickRunnable once, and detaching undoes
 * both. The color, size, typeface and spacing setters forward to all four digits and, where they
 * apply, to the dots.
 */
package com.brinedor.locker.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brinedor.comlib.TCommUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("NewApi")
public class TFlipClockView extends LinearLayout {

	private TFlipTextView hourTensView;
	private TFlipTextView hourOnesView;
	private TFlipTextView minuteTensView;
	private TFlipTextView minuteOnesView;
	private TimeSplitView splitLeft;
	private TimeSplitView splitRight;

	/**
	 * The colon sits at index 2, which updateTime skips: "09:45" gives the digits 0, 9, 4 and 5.
	 */
	private String timeFormat = "HH:mm";

	private String timeZone;

	private Locale locale = Locale.ENGLISH;

	private Calendar calendar;

	private SimpleDateFormat dateFormat;

	/**
	 * Opaque white by default; stored so resizeSplits and setTextColor can recolor the dots.
	 */
	private int textColor = 0xffffffff;

	public TFlipClockView(Context context) {
		super(context);
		init(null);
	}

	public TFlipClockView(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
		init(attrs);
	}

	/**
	 * Side length in pixels of each dot and of its margins; resizeSplits overwrites it from the
	 * text size before the dots are added.
	 */
	private float splitSize = 40.f;

	public TFlipClockView(Context mContext, AttributeSet attrs, int defStyle) {
		super(mContext, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Both dots become w by w with side margins of w. The upper dot's bottom margin and the lower
	 * dot's top margin stack, so w = 10 leaves 20 pixels between them. The casts hold because init
	 * adds the dots to a vertical LinearLayout.
	 */
	public void setSplitSize(int w) {
		LinearLayout.LayoutParams splitLeftParams = (LinearLayout.LayoutParams) splitLeft.getLayoutParams();

		splitLeftParams.bottomMargin = w;
		splitLeftParams.leftMargin = w;
		splitLeftParams.rightMargin = w;
		splitLeftParams.width = w;
		splitLeftParams.height = w;

		splitLeft.setLayoutParams(splitLeftParams);

		LinearLayout.LayoutParams splitRightParams = (LinearLayout.LayoutParams) splitRight.getLayoutParams();

		splitRightParams.topMargin = w;
		splitRightParams.leftMargin = w;
		splitRightParams.rightMargin = w;

		splitRightParams.width = w;
		splitRightParams.height = w;

		splitRight.setLayoutParams(splitRightParams);
	}

	private void init(AttributeSet attrs) {

		this.setOrientation(LinearLayout.HORIZONTAL);

		if (attrs == null) {
			hourTensView = new TFlipTextView(getContext());
			hourOnesView = new TFlipTextView(getContext());
			minuteTensView = new TFlipTextView(getContext());
			minuteOnesView = new TFlipTextView(getContext());

			splitLeft = new TimeSplitView(getContext());
			splitRight = new TimeSplitView(getContext());
		} else {

			// Only the digits receive the XML attributes; the dots are built from the context
			// alone.
			hourTensView = new TFlipTextView(getContext(), attrs);
			hourOnesView = new TFlipTextView(getContext(), attrs);
			minuteTensView = new TFlipTextView(getContext(), attrs);
			minuteOnesView = new TFlipTextView(getContext(), attrs);

			splitLeft = new TimeSplitView(getContext());
			splitRight = new TimeSplitView(getContext());
		}

		ContentResolver cv = getContext().getContentResolver();

		// Any failure reading the setting is swallowed, keeping the 24-hour default.
		try {
			String format = Settings.System.getString(cv, Settings.System.TIME_12_24);

			if (format != null) {
				if (format.equals("24")) {
					timeFormat = "HH:mm";
				} else {
					// Any value other than "24" selects 12-hour digits, so 21:45 shows as "09:45".
					timeFormat = "hh:mm";
				}
			}
		} catch (Exception e) {

		}

		// Runs after the digit views exist, since it reads hourTensView's text size.
		resizeSplits();

		LinearLayout splitLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams splitLayparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		splitLayout.setOrientation(LinearLayout.VERTICAL);
		splitLayparam.gravity = Gravity.CENTER;

		// These params, built from the splitSize just computed, are the ones the dots keep when
		// they are added to the column below.
		LinearLayout.LayoutParams splitLeftParams = new LinearLayout.LayoutParams((int) splitSize, (int) splitSize);

		splitLeftParams.bottomMargin = (int) splitSize;
		splitLeftParams.leftMargin = (int) splitSize;
		splitLeftParams.rightMargin = (int) splitSize;

		LinearLayout.LayoutParams splitRightParams = new LinearLayout.LayoutParams((int) splitSize, (int) splitSize);

		splitRightParams.topMargin = (int) splitSize;
		splitRightParams.leftMargin = (int) splitSize;
		splitRightParams.rightMargin = (int) splitSize;

		splitLeft.setViewColor(textColor);
		splitRight.setViewColor(textColor);

		// splitLeft goes on top and splitRight below it, so the two margins set above together
		// form the gap between the dots.
		splitLayout.addView(splitLeft, splitLeftParams);
		splitLayout.addView(splitRight, splitRightParams);

		// Child order fixes the display: two hour digits, the dot column, then two minute digits.
		addView(hourTensView);
		addView(hourOnesView);
		addView(splitLayout, splitLayparam);
		addView(minuteTensView);
		addView(minuteOnesView);

		if (TextUtils.isEmpty(timeFormat)) {
			timeFormat = "HH:mm";
		}

		if (TCommUtil.WTIsChinese()) {
			locale = Locale.CHINESE;
		} else {
			locale = Locale.ENGLISH;
		}

		receiver = new TimeChangeReceiver();

		dateFormat = new SimpleDateFormat(timeFormat, locale);

		setCalendar(timeZone);
	}

	private void resizeSplits() {
		Log.v("TFlipClockView", "TFlipClockView  textSize:" + hourTensView.getTextSize());
		// Dots scale with the text size in three bands: at or below 80 they use the dip2px value
		// for 1, above 300 the value for 6, and in between they scale linearly. For a size of 150
		// the factor is 150 / 300 × 1.1 = 0.55 times the dip2px value for 4, so a value of 8 gives
		// 4.4, truncated to 4 by the casts below.
		float dist = hourTensView.getTextSize();

		if (dist <= 80.f) {
			splitSize = TCommUtil.dip2px(getContext(), 1.f);
		} else if (dist <= 300.f) {
			splitSize = (float) (dist / 300.f * 1.1 * TCommUtil.dip2px(getContext(), 4.f));
		} else {
			splitSize = TCommUtil.dip2px(getContext(), 6.f);
		}

		LinearLayout splitLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams splitLayparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		splitLayout.setOrientation(LinearLayout.VERTICAL);
		splitLayparam.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams splitLeftParams = new LinearLayout.LayoutParams((int) splitSize, (int) splitSize);

		splitLeftParams.bottomMargin = (int) splitSize;
		splitLeftParams.leftMargin = (int) splitSize;
		splitLeftParams.rightMargin = (int) splitSize;

		LinearLayout.LayoutParams splitRightParams = new LinearLayout.LayoutParams((int) splitSize, (int) splitSize);

		splitRightParams.topMargin = (int) splitSize;
		splitRightParams.leftMargin = (int) splitSize;
		splitRightParams.rightMargin = (int) splitSize;

		splitLeft.setViewColor(textColor);
		splitRight.setViewColor(textColor);

		splitLeft.setLayoutParams(splitLeftParams);
		splitRight.setLayoutParams(splitRightParams);

	}

	private class TimeChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			if (intent.getAction().equals(android.content.Intent.ACTION_DATE_CHANGED)) {
				intent.getStringExtra("time-zone");
			} else if (intent.getAction().equals(android.content.Intent.ACTION_TIME_TICK)) {

			}

		}

	}

	private BroadcastReceiver receiver = null;
	Runnable updateRunnable = null;

	private void registerTimeReceiver() {

		// Register the broadcast receivers
		IntentFilter filter = new IntentFilter();
		filter.addAction(android.content.Intent.ACTION_TIME_TICK);
		filter.addAction(android.content.Intent.ACTION_TIME_CHANGED);
		filter.addAction(android.content.Intent.ACTION_TIMEZONE_CHANGED);
		// Passing the view's handler runs onReceive on that handler's thread; getHandler is
		// non-null here because this is only called from onAttachedToWindow.
		getContext().registerReceiver(receiver, filter, null, getHandler());
	}

	/**
	 * A null zone uses the device default; TimeZone.getTimeZone falls back to GMT for an ID it
	 * does not know.
	 */
	private void setCalendar(String timeZone) {
		if (timeZone != null) {
			calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		} else {
			calendar = Calendar.getInstance();
		}
	}

	/**
	 * Shows the digits of the current time.
	 */
	final void updateTime() {
		long c_time = System.currentTimeMillis();
		this.calendar.setTimeInMillis(c_time);
		// format
		try {
			// Rebuilt on every call so a locale set through setLocal applies on the next update;
			// on failure the locale returns to the language-based default and the format is built
			// again.
			dateFormat = new SimpleDateFormat(timeFormat, locale);
		} catch (Exception e) {

			if (TCommUtil.WTIsChinese()) {
				locale = Locale.CHINESE;
			} else {
				locale = Locale.ENGLISH;
			}

			dateFormat = new SimpleDateFormat(timeFormat, locale);
		}

		// Formatting in the calendar's zone makes a zone chosen by setTimeZone show that zone's
		// local time.
		dateFormat.setTimeZone(this.calendar.getTimeZone());
		String timestr = dateFormat.format(this.calendar.getTime());

		// At least five characters are needed for charAt(4); both the 12- and the 24-hour pattern
		// yield exactly five.
		if (!TextUtils.isEmpty(timestr) && timestr.length() >= 5) {

			setDigit(hourTensView, String.valueOf(timestr.charAt(0)));

			setDigit(hourOnesView, String.valueOf(timestr.charAt(1)));

			setDigit(minuteTensView, String.valueOf(timestr.charAt(3)));

			setDigit(minuteOnesView, String.valueOf(timestr.charAt(4)));
		}

	}

	/**
	 * An empty view gets its first digit without animation; a changed digit starts a flip, and an
	 * equal one is set again.
	 */
	private void setDigit(TFlipTextView tv, String mLastText) {
		if (tv == null)
			return;
		if (TextUtils.isEmpty(mLastText))
			return;
		if (TextUtils.isEmpty(tv.getText())) {

			tv.setText(mLastText);

		} else if (!tv.getText().equals(mLastText)) {

			tv.flipTo(mLastText, true);

		} else {

			tv.setText(mLastText);

		}

	}

	boolean detached;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerTimeReceiver();
		detached = false;

		// A new runnable is made on each attach and run once right away, so the digits appear
		// before any tick.
		updateRunnable = new FlipClockTickRunnable(this);

		updateRunnable.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// unregisterReceiver throws if the receiver is not registered; the catch then also skips
		// removing the runnable and setting detached.
		try {
			getContext().unregisterReceiver(receiver);

			if (updateRunnable != null) {
				getHandler().removeCallbacks(updateRunnable);
				detached = true;
			}
		} catch (Exception e) {

		}
	}

	public String getTimeZone() {
		return timeZone;
	}

	/**
	 * A null locale is ignored; a new one is used from the next updateTime.
	 */
	public void setLocal(Locale mlocal) {
		if (mlocal != null) {
			locale = mlocal;
		}
	}

	/**
	 * Stores the zone, replaces the calendar with one in that zone, and redraws the digits at
	 * once; null returns to the device zone.
	 */
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		setCalendar(timeZone);
		updateTime();
	}

	/**
	 * Changes only the left and right margins of both dots, leaving their size and the vertical
	 * gap set by setSplitSize or resizeSplits.
	 */
	public void setTimeSplitMargin(int h) {
		LinearLayout.LayoutParams splitLeftParams = (LinearLayout.LayoutParams) splitLeft.getLayoutParams();

		splitLeftParams.leftMargin = h;
		splitLeftParams.rightMargin = h;

		splitLeft.setLayoutParams(splitLeftParams);

		LinearLayout.LayoutParams splitRightParams = (LinearLayout.LayoutParams) splitRight.getLayoutParams();

		splitRightParams.leftMargin = h;
		splitRightParams.rightMargin = h;

		splitRight.setLayoutParams(splitRightParams);

	}

	public void setTypeface(Typeface tf) {
		hourTensView.setTypeface(tf);
		hourOnesView.setTypeface(tf);
		minuteTensView.setTypeface(tf);
		minuteOnesView.setTypeface(tf);
	}

	/**
	 * The color is stored so that a later resizeSplits keeps the dots matching the digits.
	 */
	public void setTextColor(int color) {
		textColor = color;

		splitLeft.setViewColor(textColor);
		splitRight.setViewColor(textColor);

		hourTensView.setTextColor(color);
		hourOnesView.setTextColor(color);
		minuteTensView.setTextColor(color);
		minuteOnesView.setTextColor(color);
	}

	/**
	 * The dots are resized after the digits so that resizeSplits reads the new size from
	 * hourTensView.
	 */
	public void setTextSize(float size) {
		hourTensView.setTextSize(size);
		hourOnesView.setTextSize(size);
		minuteTensView.setTextSize(size);
		minuteOnesView.setTextSize(size);

		resizeSplits();
	}

}
