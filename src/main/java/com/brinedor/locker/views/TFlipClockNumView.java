/*
 * Shows a single digit of the current time in one TFlipTextView, picked by timeIndex from a
 * four-character hour-minute string. init chooses a 24- or 12-hour pattern from the system
 * setting, a Chinese or English locale, and a calendar. updateTime formats the current instant and
 * hands the chosen character to setDigit, which flips the view only when the digit changes.
 * Attaching registers a time broadcast receiver and runs a FlipNumTickRunnable once, and detaching
 * unregisters the receiver and removes that runnable from the handler. setTimeZone swaps the
 * calendar and redraws at once.
 */
package com.brinedor.locker.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brinedor.comlib.TCommUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("NewApi")
public class TFlipClockNumView extends LinearLayout {

	private TFlipTextView digitView;


	/**
	 * The pattern has no separator, so each of the four characters is a digit: 14:07 gives "1407".
	 */
	private String timeFormat = "HHmm";

	private String timeZone;

	private Locale locale = Locale.ENGLISH;

	private Calendar calendar;

	private SimpleDateFormat dateFormat;

	

	public TFlipClockNumView(Context context) {
		super(context);
		init(null);
	}

	
	/**
	 * Index into the formatted string, from 0 to 3; with "HHmm" at 14:07, index 2 shows "0". Any
	 * other value makes charAt in updateTime throw.
	 */
	private int timeIndex;
	public void setTimeIndex(int index)
	{
		timeIndex = index;
	}


	private void init(AttributeSet attrs) {

		this.setOrientation(LinearLayout.HORIZONTAL);

		if (attrs == null) {
			digitView = new TFlipTextView(getContext());
		} else {
			digitView = new TFlipTextView(getContext(), attrs);
		}

		// A null setting keeps the default 24-hour pattern, and any value but "24" picks "hhmm",
		// so 14:07 becomes "0207".
		String format = Settings.System.getString(getContext().getContentResolver(), Settings.System.TIME_12_24);

		if (format != null) {
			if (format.equals("24")) {
				timeFormat = "HHmm";
			} else {
				timeFormat = "hhmm";
			}
		}

		LinearLayout.LayoutParams hourOnesParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		hourOnesParams.gravity = Gravity.CENTER;


		// add margin with dp value
		int margin = TCommUtil.dip2px(getContext(), 2.f);

		hourOnesParams.leftMargin = margin;
		hourOnesParams.rightMargin = margin;
		hourOnesParams.topMargin = margin;
		hourOnesParams.bottomMargin = margin;

		addView(digitView);

		
		if (TextUtils.isEmpty(timeFormat)) {
			timeFormat = "HHmm";
		}
		
		if (TCommUtil.WTIsChinese()) {
			locale = Locale.CHINESE;
		}
		else{
			locale = Locale.ENGLISH;
		}

		receiver = new TimeChangeReceiver();

		dateFormat = new SimpleDateFormat(timeFormat, locale);

		setCalendar(timeZone);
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
	 * Shows the digit at the configured index of the current time.
	 */
	final void updateTime() {
		long c_time = System.currentTimeMillis();
		this.calendar.setTimeInMillis(c_time);
		// format
		try {
			// The format is rebuilt on every call so a locale set through setLocal takes effect on
			// the next update; if building fails, the locale returns to the language-based default
			// and the format is built again.
			dateFormat = new SimpleDateFormat(timeFormat, locale);
		} catch (Exception e) {

			if (TCommUtil.WTIsChinese()) {
				locale = Locale.CHINESE;
			}
			else{
				locale = Locale.ENGLISH;
			}
			
			dateFormat = new SimpleDateFormat(timeFormat, locale);
		}

		// Formats in the calendar's zone, so a zone chosen by setTimeZone shows that zone's local
		// time rather than the device's.
		dateFormat.setTimeZone(this.calendar.getTimeZone());
		String timestr = dateFormat.format(this.calendar.getTime());

		if (!TextUtils.isEmpty(timestr) && timestr.length() >= 4) {

			setDigit(digitView, String.valueOf(timestr.charAt(timeIndex)));
		}

	}

	/**
	 * An empty view gets the text set directly, so the first digit appears without animation; a
	 * different digit starts a flip, and an equal one is simply set again.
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

		// A new runnable is made on each attach and run once right away, which draws the digit
		// before any tick arrives.
		updateRunnable = new FlipNumTickRunnable(this);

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

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
		setCalendar(timeZone);
		updateTime();
	}



	public void setTypeface(Typeface tf) {
		digitView.setTypeface(tf);

	}

	public void setTextColor(int color) {
		digitView.setTextColor(color);
	}

	public void setTextSize(float size) {
		digitView.setTextSize(size);
	}

}
