/*
 * A FrameLayout that inflates the weather speed item layout into itself and hands out its two text
 * views, txt_speed and txt_deg, for the caller to fill.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

public class WeatherTempSpeedItemView extends FrameLayout {
	private HelveticalTimeTextView speedText;
	private HelveticalTimeTextView degText;

	/**
	 * Only this Context constructor exists, so the view is built from code; XML inflation needs a
	 * Context and AttributeSet constructor.
	 */
	public WeatherTempSpeedItemView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true makes the inflated views children of this frame, so the lookups below
		// find them.
		inflater.inflate(R.layout.view_weather_temp_speed_item, this, true);
		speedText = (HelveticalTimeTextView) this
				.findViewById(R.id.txt_speed);
		degText = (HelveticalTimeTextView) this
				.findViewById(R.id.txt_deg);
	}

	public TextView getTxtDeg() {
		return degText;
	}

	public TextView getTxtSpeed() {
		return speedText;
	}

}
