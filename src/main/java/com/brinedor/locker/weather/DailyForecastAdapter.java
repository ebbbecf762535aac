/*
 * Turns a list of daily WeatherData into list rows that show a short date, a description, an icon
 * and high and low temperatures. getView inflates a row only when no recycled view is given, and
 * keeps that row's child views in a holder stored as the view tag. It then fills the row from the
 * item at that position. Dates are parsed with one pattern and printed with another. Temperatures,
 * held in Celsius, pass through showTemperature, which uses the unit preference read once in the
 * constructor.
 */
package com.brinedor.locker.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeFiles;
import com.mobilesafe8.xiaoyaorou.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class DailyForecastAdapter extends BaseAdapter
{
	/**
	 * Keeps a row's child views so that a recycled row skips findViewById.
	 */
	private static class DailyViewHolder
	{

		public TextView tempDnLabel;
		public TextView tempUpLabel;
		public ImageView weatherIcon;
		public TextView weatherLabel;
		public TextView weekLabel;

		private DailyViewHolder()
		{
		}

	}


	public DailyForecastAdapter(Context context, List<WeatherData> list)
	{
		inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		dayFormat = new SimpleDateFormat("M/dd");
		temperatureUnit = 0;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The unit is read only here, so a changed preference shows only in a new adapter.
		temperatureUnit = PrefsHelper.getInt(PrefKeys.TEMP_UNIT, 0);
		items = list;
	}

	@Override
	public int getCount()
	{
		int i;
		// A null list counts as empty, so the list never asks getView, which reads items with no
		// null check, for a row.
		if (items != null)
			i = items.size();
		else
			i = 0;
		return i;
	}

	@Override
	public Object getItem(int i)
	{
		Object obj;
		if (items != null)
			obj = items.get(i);
		else
			obj = null;
		return obj;
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		WeatherData weatherdata;
		DailyViewHolder dailyviewholder;
		dailyviewholder = null;
		weatherdata = items.get(i);
		if (view == null)
		{
			View view2 = inflater.inflate(R.layout.view_weather_daylistview_item, viewgroup, false);
			DailyViewHolder dailyviewholder1 = new DailyViewHolder();
			dailyviewholder1.weekLabel = (TextView)view2.findViewById(R.id.week_label);
			dailyviewholder1.weatherLabel = (TextView)view2.findViewById(R.id.weather_label);
			dailyviewholder1.weatherIcon = (ImageView)view2.findViewById(R.id.weather_icon);
			dailyviewholder1.tempUpLabel = (TextView)view2.findViewById(R.id.tempup_label);
			dailyviewholder1.tempDnLabel = (TextView)view2.findViewById(R.id.tempdn_label);
			// The low temperature gets a fixed light blue, set once when the row is built and kept
			// when it is reused.
			dailyviewholder1.tempDnLabel.setTextColor(Color.rgb(159, 227, 254));
			// Outside Chinese locales the description label is widened to 120 dp. The cast expects
			// that label's layout params to be FrameLayout ones.
			if (!TCommUtil.WTIsChinese())
			{
				FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)dailyviewholder1.weatherLabel.getLayoutParams();
				layoutparams.width = TCommUtil.dip2px(context, 120F);
				dailyviewholder1.weatherLabel.setLayoutParams(layoutparams);
			}
			view2.setTag(dailyviewholder1);
			view = view2;
			dailyviewholder = dailyviewholder1;
		} else
		{
			dailyviewholder = (DailyViewHolder)view.getTag();
		}
		if (weatherdata != null)
		{
			String s;
			try
			{
				s = weatherdata.dateText;
				// A dateText that does not match yyyy-MM-dd HH:mm throws here, and the catch skips
				// the rest of the row, so a recycled view keeps the previous row's texts.
				dailyviewholder.weekLabel.setText(dayFormat.format(inputFormat.parse(s)));
				// A missing or empty icon name marks the day as having no data: all three labels
				// show the no-data string and the icon view is left as it was.
				if (weatherdata.icon == null || weatherdata.icon.equals(""))
				{
					dailyviewholder.weatherLabel.setText(context.getResources().getString(R.string.weather_no_data));
					dailyviewholder.tempUpLabel.setText(context.getResources().getString(R.string.weather_no_data));
					dailyviewholder.tempDnLabel.setText(context.getResources().getString(R.string.weather_no_data));
				} else
				{
					dailyviewholder.weatherLabel.setText(weatherdata.description);
					String s1 = (new StringBuilder("assets://weather/")).append(weatherdata.icon).append(".png").toString();
					Bitmap bitmap = ThemeFiles.loadThemeBitmap(context, null, s1);
					dailyviewholder.weatherIcon.setImageBitmap(bitmap);
					showTemperature(dailyviewholder.tempUpLabel, weatherdata, weatherdata.tempMax);
					showTemperature(dailyviewholder.tempDnLabel, weatherdata, weatherdata.tempMin);
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
		return view;
	}

	// Unit 0 follows the locale, 1 is Celsius, 2 is Fahrenheit.
	private void showTemperature(TextView textview, WeatherData weatherdata, float f)
	{
		// The cast to int truncates toward zero, so 21.9 shows as 21° and -3.7 as -3°. These daily
		// rows add no C or F, and a unit other than 0 to 2 leaves the text unchanged.
		if (temperatureUnit == 0)
			if (TCommUtil.WTIsSimpleChinese())
				textview.setText((new StringBuilder(String.valueOf((int)f))).append("\260").toString());
			else
				textview.setText((new StringBuilder(String.valueOf((int)WeatherData.celsiusToFahrenheit(f)))).append("\260").toString());
		else
		if (temperatureUnit == 1)
			textview.setText((new StringBuilder(String.valueOf((int)f))).append("\260").toString());
		else
		if (temperatureUnit == 2)
			textview.setText((new StringBuilder(String.valueOf((int)WeatherData.celsiusToFahrenheit(f)))).append("\260").toString());
	}

	public void setItems(List<WeatherData> list)
	{
		items = list;
		notifyDataSetChanged();
	}

	private Context context;
	private SimpleDateFormat dayFormat;
	private SimpleDateFormat inputFormat;
	private LayoutInflater inflater;
	private List<WeatherData> items;
	private int temperatureUnit;


}
