/*
 * Turns a list of hourly WeatherData into rows showing a time, a temperature and an icon.
 * ArrayAdapter holds the list, so getItem and the row count come from the superclass. Each new row
 * keeps its child views in a holder stored as the view tag. The hour is printed from the entry's
 * dateText, the temperature goes through showTemperature with the unit preference read once at
 * construction, and the icon is loaded from a weather asset path.
 */
package com.brinedor.locker.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.views.HelveticalTimeTextView;
import com.mobilesafe8.xiaoyaorou.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class HourlyForecastAdapter extends ArrayAdapter<WeatherData>
{
	private static class HourlyViewHolder
	{

		public HelveticalTimeTextView hourText;
		public ImageView itemIcon;
		public HelveticalTimeTextView tempText;

		private HourlyViewHolder()
		{
		}

	}


	public HourlyForecastAdapter(Context context, List<WeatherData> list)
	{
		super(context, R.layout.view_weather_hour_item, list);
		inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		hourFormat = new SimpleDateFormat("HH:mm");
		temperatureUnit = 0;
		// "layout_inflater" is the name behind Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
		temperatureUnit = PrefsHelper.getInt(PrefKeys.TEMP_UNIT, 0);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		HourlyViewHolder hourlyviewholder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.view_weather_hour_item, viewgroup, false);
			hourlyviewholder = new HourlyViewHolder();
			hourlyviewholder.hourText = (HelveticalTimeTextView)view.findViewById(R.id.hour_text);
			hourlyviewholder.tempText = (HelveticalTimeTextView)view.findViewById(R.id.temp_text);
			hourlyviewholder.itemIcon = (ImageView)view.findViewById(R.id.item_icon);
			view.setTag(hourlyviewholder);
		}
		else
		{
			hourlyviewholder = (HourlyViewHolder)view.getTag();
		}
		String s = getItem(i).dateText;
		try
		{
			// Only the HH:mm part of dateText is shown. A parse failure is caught below and skips
			// the rest of the row.
			hourlyviewholder.hourText.setText(hourFormat.format(inputFormat.parse(s)));
			// The temperature is written before the icon check. An entry with no icon name
			// therefore shows N/A in the temperature field, while the icon view keeps whatever it
			// last held.
			showTemperature(hourlyviewholder.tempText, getItem(i));
			if (getItem(i).icon == null || getItem(i).icon.equals(""))
			{
				String s1 = "N/A";
				hourlyviewholder.tempText.setText(s1);
			} else
			{
				String s2 = (new StringBuilder("assets://weather/")).append(getItem(i).icon).append(".png").toString();
				Bitmap bitmap = ThemeFiles.loadThemeBitmap(getContext(), null, s2);
				hourlyviewholder.itemIcon.setImageBitmap(bitmap);
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return view;
	}

	// Unit 0 follows the locale, 1 is Celsius, 2 is Fahrenheit.
	private void showTemperature(TextView textview, WeatherData weatherdata)
	{
		// Unlike the daily rows, this appends C or F. The cast to int truncates, so 25.8 shows as
		// 25°C, and a unit other than 0 to 2 leaves the text as it was.
		if (temperatureUnit == 0)
		{
			if (TCommUtil.WTIsSimpleChinese())
				textview.setText((new StringBuilder(String.valueOf((int)weatherdata.temp))).append("\260").append("C").toString());
			else
				textview.setText((new StringBuilder(String.valueOf((int)WeatherData.celsiusToFahrenheit(weatherdata.temp)))).append("\260").append("F").toString());
		} else
		if (temperatureUnit == 1)
			textview.setText((new StringBuilder(String.valueOf((int)weatherdata.temp))).append("\260").append("C").toString());
		else
		if (temperatureUnit == 2)
			textview.setText((new StringBuilder(String.valueOf((int)WeatherData.celsiusToFahrenheit(weatherdata.temp)))).append("\260").append("F").toString());
	}

	private SimpleDateFormat hourFormat;
	private LayoutInflater inflater;
	private SimpleDateFormat inputFormat;
	private int temperatureUnit;




}
