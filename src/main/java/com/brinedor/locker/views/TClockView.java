/*
 * Shows the current time as text, formatted with a SimpleDateFormat pattern (HH:mm by default) in
 * a Chinese or English locale. When attached to a window, it registers a receiver for time tick,
 * time and time-zone changes and runs a ClockTickRunnable; when detached, it unregisters the
 * receiver and removes the runnable from the handler. updateTime rebuilds the formatter on each
 * call, so setFormat, setFormartUs and setTimeZone take effect at once. Hollow mode draws the text
 * with a CLEAR transfer mode.
 */
package com.brinedor.locker.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TClockView extends TextView {
	private String format = "HH:mm";
	private Calendar calendar;
	private boolean useUsLocale = false;
	private SimpleDateFormat dateFormat;
	private Locale locale = Locale.ENGLISH;
	private String timeZone;
	private boolean hollowMode;
	private BroadcastReceiver timeReceiver = null;

	public TClockView(Context context) {
		super(context);
		init(null);
	}

	public TClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Runs before any setter, so the formatter starts as HH:mm, with the locale picked from the
	 * system language.
	 */
	private void init(AttributeSet attrs) {
		if (TextUtils.isEmpty(format)) {
			format = "HH:mm";
		}

		if (TCommUtil.WTIsChinese()) {
			locale = Locale.CHINESE;
		} else {
			locale = Locale.ENGLISH;
		}

		if (useUsLocale) {
			locale = Locale.ENGLISH;
		}

		timeReceiver = new TimeChangeReceiver();
		dateFormat = new SimpleDateFormat(format, locale);
		setCalendar(timeZone);

	}

	private void registerTimeReceiver() {
		IntentFilter filter = new IntentFilter();

		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

		// Called from onAttachedToWindow, where getHandler() is available, so broadcasts are
		// delivered on this view's handler.
		getContext().registerReceiver(timeReceiver, filter, null, getHandler());
	}

	private void setCalendar(String zone) {
		if (zone != null)
			calendar = Calendar.getInstance(TimeZone.getTimeZone(zone));
		else
			calendar = Calendar.getInstance();
	}

	private class TimeChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {
				if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
					String s = intent.getStringExtra("time-zone");
				} else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
				}
			}

		}

	}

	/**
	 * The locale is picked again on every call, so a language change shows at the next update, and
	 * useUsLocale overrides the system language. In Chinese output, a date that has 月 but does not
	 * end in 日 gets 日 appended (3月5 becomes 3月5日), and a leading 星期 becomes 周.
	 */
	final void updateTime() {
		long now = System.currentTimeMillis();
		calendar.setTimeInMillis(now);

		try {
			if (TCommUtil.WTIsChinese()) {
				locale = Locale.CHINESE;
			} else {
				locale = Locale.ENGLISH;
			}

			if (useUsLocale) {
				locale = Locale.ENGLISH;
			}
			dateFormat = new SimpleDateFormat(format, locale);
		} catch (Exception e) {

		}

		dateFormat.setTimeZone(calendar.getTimeZone());
		String result = dateFormat.format(calendar.getTime());
		if (!TextUtils.isEmpty(result)) {
			if (result.contains("月") && !result.endsWith("日")) {
				result += "日";
			}
			if (result.startsWith("星期")) {
				result = result.replace("星期", "周");
			}
			setText(result);
			invalidate();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerTimeReceiver();
		detached = false;
		tickRunnable = new ClockTickRunnable(this);
		tickRunnable.run();
	}

	boolean detached;
	Runnable tickRunnable = null;

	/**
	 * The receiver is unregistered without a check, so this relies on onAttachedToWindow having
	 * registered it.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(timeReceiver);
		if (tickRunnable != null) {
			getHandler().removeCallbacks(tickRunnable);
			detached = true;
		}

	}

	public String getDateFormat() {
		return format;
	}

	public String getTimeZone() {
		return timeZone;
	}

	/**
	 * In hollow mode the alpha is capped at 0.99, which keeps the view drawing into an offscreen
	 * layer; there the CLEAR mode cuts the text out of the view's own drawing rather than the
	 * whole window.
	 */
	@Override
	@SuppressLint("NewApi")
	public void setAlpha(float alpha) {
		if (this.hollowMode && alpha >= 1.0f) {
			alpha = 0.99f;
		}
		super.setAlpha(alpha);
	}

	/**
	 * Outside Chinese, a space is put between the month and day patterns, so English output reads
	 * "March 05" instead of "March05". The longest pattern is checked first, because MMMMdd also
	 * contains MMMdd and MMdd.
	 */
	public void setFormat(String format) {
		this.format = format;
		if (!TCommUtil.WTIsChinese() && !TextUtils.isEmpty(format)) {

			if (format.contains("MMMMdd")) {
				this.format = format.replace("MMMMdd", "MMMM dd");
			} else if (format.contains("MMMdd")) {
				this.format = format.replace("MMMdd", "MMM dd");
			} else if (format.contains("MMdd")) {
				this.format = format.replace("MMdd", "MM dd");
			}

		}

		updateTime();
	}

	public void setFormartUs(boolean format) {
		this.useUsLocale = format;
		updateTime();
	}

	public void setTimeZone(String zone) {
		this.timeZone = zone;
		setCalendar(zone);
		updateTime();
	}

	/**
	 * Turning hollow mode off clears the transfer mode but keeps the 0.99 alpha.
	 */
	@SuppressLint("NewApi")
	public void setHollowModeEnabled(boolean enabled) {
		this.hollowMode = enabled;

		if (enabled) {
			this.setAlpha(0.99f);
			getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		} else {
			getPaint().setXfermode(null);
		}

		invalidate();
	}

}
