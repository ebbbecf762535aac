/*
 * Inflates one column of the temperature trend row and exposes its date text, weekday text and
 * weather icon so the detail view can fill each one per forecast day.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

public class WeatherTempLineItemView extends FrameLayout {
		
	private HelveticalTimeTextView dateText;
	private HelveticalTimeTextView weekText;
	private ImageView weatherIcon;
	
	public WeatherTempLineItemView(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_weather_temp_line_item, this, true);
		dateText = (HelveticalTimeTextView)findViewById(R.id.txt_date);
		weekText = (HelveticalTimeTextView)findViewById(R.id.txt_week);
		weatherIcon = (ImageView)findViewById(R.id.img_weather_icon);
	}
	
	/**
	 * Returns the view found at construction, typed as a plain TextView, so callers use only the
	 * TextView API.
	 */
	public TextView getTxtDate(){
		return dateText;
	}
	
	public TextView getTxtWeek(){
		return weekText;
	}
	
	public ImageView getImgWeahterIcon(){
		return weatherIcon;
	}

}
