/*
 * Draws up to five daily forecasts as two smooth curves, daily highs and lows, with a dot and a
 * temperature label at each point. updateForecasts stores the list, finds the highest maximum and
 * lowest minimum, grows the two layouts by that spread and schedules a redraw. onDraw rebuilds the
 * point lists from the forecasts and xPositions, then drawCurve fits a natural cubic spline
 * through each list via computeSplines. setPositions must have set the column positions before
 * drawing.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.weather.CubicPolynomial;
import com.brinedor.locker.weather.WeatherData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WeatherTempLineView extends View {

	private Paint pointPaint, textPaint, linePaint;
	private float dotRadius = 5.0f;
	/**
	 * One x coordinate per forecast column, filled by setPositions; with five slots, onDraw can
	 * place at most five forecasts.
	 */
	private int[] xPositions = new int[5];
	private Path curvePath;
	private int unit = 0;
	/**
	 * Highest day maximum, reset by updateForecasts; the top curve point sits at y 100 and each
	 * degree below it moves a point down by pixelsPerDegree.
	 */
	private int maxTemp = -100;
	private int pixelsPerDegree = 8;
	private int viewHeight;
	private List<WeatherData> forecasts;
	/**
	 * Screen points of the high and low curves, rebuilt on every draw.
	 */
	private List<Integer> highXs, highYs;
	private List<Integer> lowXs, lowYs;
	private Context context;

	private Typeface typeface;

	public WeatherTempLineView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public WeatherTempLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		typeface = FontUtils.getTypeface(getContext());
		lowXs = new ArrayList<Integer>();
		highXs = new ArrayList<Integer>();
		lowYs = new ArrayList<Integer>();
		highYs = new ArrayList<Integer>();
		forecasts = new ArrayList<WeatherData>();
		curvePath = new Path();
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setColor(Color.WHITE);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(25);
		textPaint.setTextAlign(Align.CENTER);
		if (typeface != null) {
			textPaint.setTypeface(typeface);
		}
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeWidth(2f);
		// 0 lets formatTemperature choose, 1 forces Celsius, 2 Fahrenheit; read once here, so a
		// later change shows only in a new instance.
		unit = PrefsHelper.getInt(PrefKeys.TEMP_UNIT, 0);
	}

	/**
	 * Splits the width into five equal columns and takes their centres: width 1000 gives 100, 300,
	 * 500, 700, 900.
	 */
	public void setPositions(int width, int height) {
		xPositions[0] = 1 * width / 10;
		xPositions[1] = 3 * width / 10;
		xPositions[2] = 5 * width / 10;
		xPositions[3] = 7 * width / 10;
		xPositions[4] = 9 * width / 10;
		viewHeight = height;
	}

	public void updateForecasts(List<WeatherData> forecasts,
			LinearLayout dateBg, WeatherTempLineView tempView) {

		lowXs.clear();
		lowYs.clear();
		highXs.clear();
		highYs.clear();
		// This clears the list held before the swap below, unless the caller passes that same
		// list again.
		if (this.forecasts != forecasts) {
			this.forecasts.clear();
		}
		curvePath.reset();

		this.forecasts = forecasts;
		// Starting values -100 and 1000 give way to any temperature between them; for an empty
		// list minTemp is set to maxTemp so the spread is zero.
		maxTemp = -100;
		int minTemp = 1000;
		WeatherData wd;
		for (int i = 0; i < forecasts.size(); i++) {
			if (maxTemp < forecasts.get(i).tempMax) {
				wd = forecasts.get(i);
				// The cast drops the fractional part.
				maxTemp = (int) wd.tempMax;
			}
			if (minTemp > forecasts.get(i).tempMin)
				minTemp = (int) forecasts.get(i).tempMin;
		}
		if (forecasts.isEmpty()) {
			minTemp = maxTemp;
		}
		FontMetrics metrics = textPaint.getFontMetrics();
		float fontHeight = (metrics.bottom - metrics.top);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateBg
				.getLayoutParams();
		// Heights grow with the spread so the curves fit: max 30 and min 18 add 12 × 8 = 96 px.
		// The cast applies to fontHeight before doubling.
		params.height = ScreenUtils.dip2px(getContext(), 180)
				+ 100
				+ (int) fontHeight * 2
				+ Math.abs(maxTemp - minTemp)
				* pixelsPerDegree;
		dateBg.setLayoutParams(params);

		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tempView
				.getLayoutParams();
		// tempView gets the same height without the fixed 180 dip.
		params1.height = (int) fontHeight * 2 + 100 + Math.abs(maxTemp - minTemp)
				* pixelsPerDegree;
		tempView.setLayoutParams(params1);

		// postInvalidate schedules onDraw and may be called off the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Cleared first because onDraw fills them again from the current forecasts.
		highXs.clear();
		highYs.clear();
		lowXs.clear();
		lowYs.clear();
		curvePath.reset();

		FontMetrics metrics;
		float textHeight;
		metrics = textPaint.getFontMetrics();
		textHeight = metrics.bottom - metrics.top;
		for (int i = 0; i < forecasts.size(); i++) {

			// A day without an icon gets no labels and a dot at y 50 on both curves.
			if (forecasts.get(i).icon == null
					|| forecasts.get(i).icon.equals("")) {
				highXs.add(xPositions[i]);
				highYs.add(50);
				canvas.drawCircle(xPositions[i], 50, dotRadius, pointPaint);

				lowXs.add(xPositions[i]);
				lowYs.add(50);
				canvas.drawCircle(xPositions[i], 50, dotRadius, pointPaint);
				continue;
			}
			// The day matching maxTemp sits on the top line, y 100, with its label one text height
			// above.
			if (forecasts.get(i).tempMax == maxTemp) {
				highXs.add(xPositions[i]);
				highYs.add(100);
				canvas.drawText(formatTemperature(forecasts.get(i),
						(int) forecasts.get(i).tempMax), xPositions[i],
						100 - textHeight, textPaint);
				canvas.drawCircle(xPositions[i], 100, dotRadius, pointPaint);
			} else {
				// Example with maxTemp 30: a high of 26 lands at y 100 + 4 × 8 = 132. The gap is
				// cast to whole degrees, so a high less than one degree below the maximum also
				// lands at 100.
				float diff = Math.abs((int) (maxTemp - forecasts.get(i).tempMax))
						* pixelsPerDegree;
				highXs.add(xPositions[i]);
				highYs.add((int) (100 + diff));
				canvas.drawText(
						formatTemperature(forecasts.get(i),
								(int) forecasts.get(i).tempMax), xPositions[i],
						(int) (100 + diff) - textHeight, textPaint);
				canvas.drawCircle(xPositions[i], (int) (100 + diff), dotRadius,
						pointPaint);
			}
			// Lows are measured from the same maximum: a low of 18 with maxTemp 30 lands at y 196,
			// its label one text height below.
			float lowDiff = Math.abs((int) (maxTemp - forecasts.get(i).tempMin))
					* pixelsPerDegree;
			lowXs.add(xPositions[i]);
			lowYs.add((int) (100 + lowDiff));
			canvas.drawText(
					formatTemperature(forecasts.get(i),
							(int) forecasts.get(i).tempMin), xPositions[i],
					(int) (100 + lowDiff) + textHeight, textPaint);
			canvas.drawCircle(xPositions[i], (int) (100 + lowDiff), dotRadius,
					pointPaint);
		}

		drawCurve(canvas, highXs, highYs);
		drawCurve(canvas, lowXs, lowYs);
	}

	private String formatTemperature(WeatherData wd, float temp) {
		String str = "";
		if (unit == 0) {
			if(TCommUtil.WTIsSimpleChinese()){
				str = ((int)temp) + "°C";
			}else{
				str = ((int)WeatherData.celsiusToFahrenheit(temp)) + "°F";
			}
		} else if (unit == 1) {
			str = ((int)temp) + "°C";
		} else if (unit == 2) {
			str = ((int)WeatherData.celsiusToFahrenheit(temp)) + "°F";
		}
		return str;
	}

	private void drawCurve(Canvas canvas, List<Integer> xs, List<Integer> ys) {
		// Fewer than three points draw nothing.
		if (xs == null || ys == null || xs.size() <= 2 || ys.size() <= 2) {
			return;
		}

		// x and y are each fitted as functions of the point index, so the curve is parametric.
		List<CubicPolynomial> SX = computeSplines(xs);
		List<CubicPolynomial> SY = computeSplines(ys);

		curvePath.moveTo(SX.get(0).evaluate(0.0f), SY.get(0).evaluate(0.0f));
		// Each segment is sampled at 20 evenly spaced steps of its parameter and joined with
		// straight lines.
		for (int n = 0; n < SX.size(); n++) {
			for (int i = 1; i <= 20; i++) {
				float s = i / 20.0f;
				curvePath.lineTo(SX.get(n).evaluate(s), SY.get(n).evaluate(s));
			}
		}
		canvas.drawPath(curvePath, linePaint);
	}

	private List<CubicPolynomial> computeSplines(List<Integer> xs) {
		// natural cubic spline: solves the tridiagonal system for the derivative at each point
		int n = xs.size() - 1;
		float[] r = new float[n + 1];
		float[] a = new float[n + 1];
		float[] b = new float[n + 1];

		// b holds reciprocal pivots of the forward sweep for a matrix with 2 on the diagonal at
		// both ends, 4 inside and 1 beside the diagonal.
		b[0] = 0.5f;
		for (int i = 1; i < n; i++) {
			b[i] = 1 / (4.f - b[i - 1]);
		}
		b[n] = 1 / (2.0f - b[n - 1]);

		// r is the eliminated right side, 3 × (next minus previous), one-sided at both ends.
		r[0] = 3 * (xs.get(1) - xs.get(0)) * b[0];
		for (int i = 1; i < n; i++) {
			r[i] = (3 * (xs.get(i + 1) - xs.get(i - 1)) - r[i - 1]) * b[i];
		}

		r[n] = (3 * (xs.get(n) - xs.get(n - 1)) - r[n - 1]) * b[n];
		// Back substitution gives a[i], the slope at point i. Example: values 100, 300, 500 give b
		// = 0.5, 0.286, 0.583, r = 300, 257, 200, and slopes 200, 200, 200.
		a[n] = r[n];
		for (int i = n - 1; i >= 0; i--) {
			a[i] = r[i] - b[i] * a[i + 1];
		}

		List<CubicPolynomial> list = new LinkedList<CubicPolynomial>();
		for (int i = 0; i < n; i++) {
			// d and e make xs[i] + a[i]t + d t² + e t³ reach xs[i+1] with slope a[i+1] at t = 1;
			// in the example both are 0, giving a straight segment.
			float d = 3 * (xs.get(i + 1) - xs.get(i)) - 2 * a[i] - a[i + 1];
			float e = 2 * (xs.get(i) - xs.get(i + 1)) + a[i] + a[i + 1];
			list.add(new CubicPolynomial(xs.get(i), a[i], d, e));
		}
		return list;
	}
}
