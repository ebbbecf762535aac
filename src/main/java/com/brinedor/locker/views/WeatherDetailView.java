/*
 * Builds the weather detail panel: the current condition, an eight-slot hourly strip, a daily
 * list, a temperature trend line and a row of per-day wind labels. Data is read from
 * WeatherManager's cached values once at construction and again whenever the view is reattached
 * after a detach. A broadcast receiver built with this view is registered for three weather-update
 * actions while the view is attached. Unit, humidity, pressure, wind force and wind direction
 * labels are chosen here in code, in simplified Chinese, traditional Chinese or English depending
 * on the locale checks.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.WeatherService;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.weather.DailyForecastAdapter;
import com.brinedor.locker.weather.HourlyForecastAdapter;
import com.brinedor.locker.weather.WeatherData;
import com.brinedor.locker.weather.WeatherManager;
import com.mobilesafe8.xiaoyaorou.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeatherDetailView extends FrameLayout {

	/**
	 * 温度文字
	 */
	private TextView	      tempText;
	/**
	 * 天气描述文字
	 */
	private TextView	      tempDetailText;
	/**
	 * 最高温度 最低温度
	 */
	private TextView	      tempMaxMinText;
	/**
	 * 风 相关
	 */
	private HelveticalTimeTextView	      windSpeedText;
	private HelveticalTimeTextView	      windDegText;

	/**
	 * 气压 相关
	 */
	private HelveticalTimeTextView	        pressureText;
	private HelveticalTimeTextView	      humidityText;
	/**
	 * Word labels shown beside the numeric pressure and humidity values, filled from
	 * getPressureLevel and getHumidityLabel.
	 */
	private TextView	      pressureLabelText;
	private TextView	      humidityLabelText;
	/**
	 * 关闭按钮
	 */
	private ImageView	      cancelButton;
	/**
	 * 24小时天气
	 */
	private HorizontalListView	      hourListView;
	/**
	 * Vertical daily list; its adapter is kept in weekAdapter so later updates replace the items
	 * instead of the adapter.
	 */
	private ListView	      weekListView;
	
	private ScrollView scrollView;
	/**
	 * 温度曲线视图
	 */
	private WeatherTempLineView	tempLineView;
	
	/**
	 * Rebuilt by setWeatherLine: weatherLineLayout gets one date and icon column per day,
	 * speedLineLayout one wind column per day, and weatherLayout is handed to the trend view.
	 */
	private LinearLayout weatherLineLayout;
	private LinearLayout weatherLayout;
	private LinearLayout speedLineLayout;
	
	/**
	 * 天气管理者
	 */
	WeatherManager	          weatherManager;

	private ImageView	      tempIcon;

	CancelListener	cancelListener;

	/**
	 * Digits in this pattern are literals, so formatting 14:37 writes hour 14 followed by
	 * ":00:00", and parsing requires that same literal suffix.
	 */
	private SimpleDateFormat	hourFormat	            = new SimpleDateFormat("yyyy-MM-dd HH:00:00");

	private SimpleDateFormat	minuteFormat	            = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Month is not zero-padded but the day is, so the fifth of March renders as "3/05".
	 */
	private SimpleDateFormat	dayFormat	            = new SimpleDateFormat("M/dd");
	/**
	 * Set only in initView, so it is the construction time and the sole baseline for
	 * requestWeatherIfStale.
	 */
	private long firstRequestTime;

	/**
	 * Null until the first setWeekWeatherInfo call creates the adapter.
	 */
	private DailyForecastAdapter	weekAdapter	            = null;

	/**
	 * 0 follows the locale, 1 forces Celsius, 2 forces Fahrenheit; read once in initView, so a
	 * later preference change does not reach an existing view.
	 */
	private int	              unitMode	            = 0;

	public WeatherDetailView(Context context) {
		super(context);
		initView();
	}

	/**
	 * The layout must be inflated before any findViewById, and every field must be bound before
	 * showWeather and the load methods write into them.
	 */
	private void initView() {
		
		firstRequestTime = System.currentTimeMillis();
		
		unitMode = PrefsHelper.getInt(PrefKeys.TEMP_UNIT, 0);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_weather_detail, this, true);
		tempText = (TextView) findViewById(R.id.temp);
		tempIcon = (ImageView) findViewById(R.id.temp_iamge);
		tempDetailText = (TextView) findViewById(R.id.temp_detail);
		tempMaxMinText = (TextView) findViewById(R.id.temp_max_min);
		hourListView = (HorizontalListView) findViewById(R.id.weather_hour_listview);
		weekListView = (ListView) findViewById(R.id.week_weather_listveiw);
		windDegText = (HelveticalTimeTextView) findViewById(R.id.wind_deg);
		windSpeedText = (HelveticalTimeTextView) findViewById(R.id.wind_speed);
		pressureText = (HelveticalTimeTextView) findViewById(R.id.pressure);
		humidityText = (HelveticalTimeTextView) findViewById(R.id.weather_humidity);
		pressureLabelText = (TextView) findViewById(R.id.weather_pressure_text);
		humidityLabelText = (TextView) findViewById(R.id.weather_humidity_text);
		scrollView = (ScrollView)findViewById(R.id.scrollview);
		tempLineView = (WeatherTempLineView) findViewById(R.id.weather_trend_view);
		weatherLineLayout = (LinearLayout)findViewById(R.id.lin_weather_line);
		weatherLayout = (LinearLayout)findViewById(R.id.lin_weather);
		speedLineLayout = (LinearLayout)findViewById(R.id.lin_weather_speend_line);
		
		// All three labels get the custom font here; setTypeface later replaces it only on the
		// main temperature.
		Typeface customFont = FontUtils.getTypeface(getContext());
		tempText.setTypeface(customFont);
		tempMaxMinText.setTypeface(customFont);
		tempDetailText.setTypeface(customFont);
		initCancelButton();
		initLocationView();

		weatherManager = new WeatherManager(getContext());
		// The weatherReceiver field initializer has already run before the constructor body, so
		// the receiver is not null here even though it is declared further down.
		registerWeatherReceiver();
		showWeather(weatherManager.getCurrentCondition());
		loadHourWeather(weatherManager.getHourlyForecast());
		loadWeekWeather(weatherManager.getDailyForecast());
	}
	
	public void scrollToTop(){
		if(scrollView != null){
			scrollView.scrollTo(0, 0);
		}
	}
	
	public void requestWeatherIfStale(){
		long currentTime = System.currentTimeMillis();
		Log.v("WeatherDetailView", "WeatherDetailView  firstRequestWeatherDate:"+firstRequestTime+"  --  currentTime:"+currentTime);
		//超过1个小时
		if(currentTime - firstRequestTime >= 60 * 60 * 1000){		
			try {
				WeatherService.stopWeatherUpdate(getContext());
				WeatherService.startWeatherUpdate(getContext());
				Log.v("WeatherDetailView", "WeatherDetailView   startRequestWeather");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 城市名显示
	 */
	private TLocationView	locationView;

	private void initLocationView() {
		locationView = (TLocationView) findViewById(R.id.location);
	}

	public void setTypeface(Typeface typeface) {
		if (typeface != null) {
			tempText.setTypeface(typeface);
		}
	}

	public void setCliclkCancelBtn(CancelListener listener) {
		cancelListener = listener;
	}

	private void initCancelButton() {
		cancelButton = (ImageView) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new WeatherDetailRetryListener(this));
	}

	/**
	 * Temperatures are stored in Celsius and cast to int, which truncates toward zero: 21.7 shows
	 * "21°C", and -3.8 shows "-3°C"; in mode 0 a non-simplified-Chinese locale converts to
	 * Fahrenheit first; any other mode leaves the text unchanged.
	 */
	private void setTempText(TextView tempText, WeatherData wd) {
		if (unitMode == 0) {
			if (TCommUtil.WTIsSimpleChinese()) {
				tempText.setText(((int) wd.temp) + "\u00B0C");
			} else {
				tempText.setText((int) WeatherData.celsiusToFahrenheit(wd.temp) + "\u00B0F");
			}

		} else if (unitMode == 1) {
			tempText.setText(((int) wd.temp) + "\u00B0C");
		} else if (unitMode == 2) {
			tempText.setText((int) WeatherData.celsiusToFahrenheit(wd.temp) + "\u00B0F");
		}
	}

	/**
	 * Null data only hides the description and leaves the other fields showing what they had; an
	 * exception part way through leaves the fields after it unchanged.
	 */
	void showWeather(WeatherData wd) {
		try {
			if (wd != null) {
				setTempText(tempText, wd);
				// The icon code picks a PNG under the weather assets folder, loaded through the
				// theme loader.
				String path = "assets://weather/" + wd.icon + ".png";
				Bitmap bitmap = ThemeFiles.loadThemeBitmap(getContext(), null, path);
				tempIcon.setImageBitmap(bitmap);
				tempDetailText.setText(wd.description);
				tempDetailText.setVisibility(View.VISIBLE);

				windSpeedText.setText(getWindSpeedLabel(wd.windSpeed));
				windDegText.setText(getWindDirection(wd.windDeg));

				// Values shown are truncated, but the labels use the raw float: 1012.8 shows "1012
				// hpa" with the low-pressure label.
				pressureText.setText(((int) wd.pressure) + " hpa");
				pressureLabelText.setText(getPressureLevel(wd.pressure));
				humidityText.setText(((int) wd.humidity) + "%");
				humidityLabelText.setText(getHumidityLabel(wd.humidity));
			} else {
				tempDetailText.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * At most 55 is dry, strictly between 55 and 65 is suitable, and 65 or above is humid; for
	 * example 60 gives the suitable text.
	 */
	private String getHumidityLabel(float humidity) {
		String string = "";
		if (humidity <= 55) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = "干燥";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = "幹燥";
			} else {
				string = "Dry";
			}
		} else if (humidity > 55 && humidity < 65) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = "适宜";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = "適宜";
			} else {
				string = "Suitable";
			}
		} else {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = "潮湿";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = "潮濕";
			} else {
				string = "Humid";
			}
		}
		return string;

	}

	/**
	 * Compared against 1013 exactly, so only a value of exactly 1013.0 gets the standard label;
	 * 1013.2 is high and 1012.9 is low.
	 */
	private String getPressureLevel(float pressure) {

		String string = "";
		if (pressure > 1013) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = "高气压";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = "高氣壓";
			} else {
				string = "Hight";
			}
		} else if (pressure < 1013) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = "低气压";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = "低氣壓";
			} else {
				string = "Low";
			}
		} else {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = "标准";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = "標準";
			} else {
				string = "Standard";
			}
		}
		return string;
	}

	/**
	 * Maps the speed onto Beaufort scale bands (metres per second); 4.2 falls in 3.4 to 5.5 and
	 * gives " 3", then the locale suffix, e.g. " 3 Beaufort".
	 */
	private String getWindSpeedLabel(float windSpeed) {
		String string = "";

		if (windSpeed >= 0 && windSpeed < 0.3) {
			string = " 0";
		} else if (windSpeed >= 0.3 && windSpeed < 1.6) {
			string = " 1";
		} else if (windSpeed >= 1.6 && windSpeed < 3.4) {
			string = " 2";
		} else if (windSpeed >= 3.4 && windSpeed < 5.5) {
			string = " 3";
		} else if (windSpeed >= 5.5 && windSpeed < 8) {
			string = " 4";
		} else if (windSpeed >= 8 && windSpeed < 10.8) {
			string = " 5";
		} else if (windSpeed >= 10.8 && windSpeed < 13.9) {
			string = " 6";
		} else if (windSpeed >= 13.9 && windSpeed < 17.2) {
			string = " 7";
		} else if (windSpeed >= 17.2 && windSpeed < 20.8) {
			string = " 8";
		} else if (windSpeed >= 20.8 && windSpeed < 24.5) {
			string = " 9";
		} else if (windSpeed >= 24.5 && windSpeed < 28.5) {
			string = " 10";
		} else if (windSpeed >= 28.5 && windSpeed < 32.7) {
			string = " 11";
		} else if (windSpeed >= 32.7 && windSpeed < 37) {
			string = " 12";
		} else if (windSpeed >= 37 && windSpeed < 41.5) {
			string = " 13";
		} else if (windSpeed >= 41.5 && windSpeed < 46.2) {
			string = " 14";
		} else if (windSpeed >= 46.2 && windSpeed < 51) {
			string = " 15";
		} else if (windSpeed >= 51.0 && windSpeed < 56.1) {
			string = " 16";
		} else if (windSpeed >= 56.1 && windSpeed <= 61.2) {
			string = " 17";
		}
		// The suffix is appended even when no band matched, so a negative speed or one above 61.2
		// yields just the suffix.
		if (TCommUtil.WTIsSimpleChinese()) {
			string += " 级";
		} else if (TCommUtil.WTIsTraditionalChinese()) {
			string += " 級";
		} else {
			string += " Beaufort";
		}
		return string;
	}

	/**
	 * Maps a bearing to one of eight direction texts; 200 falls in 191.26 to 258.75 and gives
	 * southwest, while a value that matches no range returns the empty string.
	 */
	private String getWindDirection(float degree) {
		String string = "";
		if (degree >= 348.76 || degree <= 11.25) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = " 北风";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = " 北風";
			} else {
				string = " North";
			}
		} else if (degree >= 11.25 && degree <= 78.75) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = " 东北风";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = " 東北風";
			} else {
				string = " NE";
			}
		} else if (degree >= 78.76 && degree <= 101.25) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = " 东风";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = " 東風";
			} else {
				string = " East";
			}
		} else if (degree >= 101.26 && degree <= 168.75) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = " 东南风";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = " 東南風";
			} else {
				string = " SE";
			}
		} else if (degree >= 168.76 && degree <= 191.25) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = " 南风";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = " 南風";
			} else {
				string = " South";
			}
		} else if (degree >= 191.26 && degree <= 258.75) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = " 西南风";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = " 西南風";
			} else {
				string = " SW";
			}
		} else if (degree >= 258.76 && degree <= 281.25) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = " 西风";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = " 西風";
			} else {
				string = " West";
			}
		} else if (degree >= 281.26 && degree <= 348.75) {
			if (TCommUtil.WTIsSimpleChinese()) {
				string = " 西北风";
			} else if (TCommUtil.WTIsTraditionalChinese()) {
				string = " 西北風";
			} else {
				string = " NW";
			}
		}
		return string;
	}

	/**
	 * Shows eight entries starting at the slot that contains the current time; with no data, eight
	 * placeholder slots carry only a time so the strip still has its columns.
	 */
	void loadHourWeather(List<WeatherData> hourWeatherList) {

		Date now = new Date();
		try {
			if (hourWeatherList != null && hourWeatherList.size() > 0) {

				// 从当前时间所在的时段开始显示8条
				int index = 0;
				for (int i = 0; i < hourWeatherList.size(); i++) {
					Date itemTime = hourFormat.parse(hourWeatherList.get(i).dateText);
					if (now.getTime() < itemTime.getTime()) {
						// Steps back one so the slot already in progress is shown: with items at
						// 09:00, 12:00, 15:00 and now 10:30, the first later item is index 1, so
						// display starts at index 0; if no item is later, index stays 0.
						index = i == 0 ? i : (i - 1);
						break;
					}
				}
				List<WeatherData> pointHourWeathers = hourWeatherList.subList(index, index + 8);
				this.setHourWeatherInfo(pointHourWeathers);
			} else {
				List<WeatherData> hourWeatherList2 = new ArrayList<WeatherData>();
				WeatherData hwd = new WeatherData();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				hwd.dateText = hourFormat.format(calendar.getTime());
				hourWeatherList2.add(hwd);

				for (int i = 0; i < 7; i++) {
					hwd = new WeatherData();
					// Calendar is lenient here, so adding 3 to hour 22 gives 25, which rolls to
					// 01:00 the next day.
					calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 3);
					hwd.dateText = hourFormat.format(calendar.getTime());
					hourWeatherList2.add(hwd);
				}
				this.setHourWeatherInfo(hourWeatherList2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first entry supplies the min-max text; the placeholder path leaves that text as it
	 * was and still hands five dated slots to the list and trend line.
	 */
	void loadWeekWeather(List<WeatherData> weekWeatherList) {

		try {

			if (weekWeatherList != null && weekWeatherList.size() > 0) {

				// Same unit rules as setTempText, applied to both ends of the range: a first day
				// of 12.6 to 20.3 in Celsius mode shows "12-20°C".
				if (unitMode == 0) {
					if (TCommUtil.WTIsSimpleChinese()) {
						tempMaxMinText.setText((int) weekWeatherList.get(0).tempMin + "-" + (int) weekWeatherList.get(0).tempMax + "\u00B0C");
					} else {
						tempMaxMinText.setText((int) WeatherData.celsiusToFahrenheit(weekWeatherList.get(0).tempMin) + "-"
						                + (int) WeatherData.celsiusToFahrenheit(weekWeatherList.get(0).tempMax) + "\u00B0F");
					}

				} else if (unitMode == 1) {
					tempMaxMinText.setText((int) weekWeatherList.get(0).tempMin + "-" + (int) weekWeatherList.get(0).tempMax + "\u00B0C");
				} else if (unitMode == 2) {
					tempMaxMinText.setText((int) WeatherData.celsiusToFahrenheit(weekWeatherList.get(0).tempMin) + "-"
					                + (int) WeatherData.celsiusToFahrenheit(weekWeatherList.get(0).tempMax) + "\u00B0F");
				}
			} else {

				weekWeatherList = new ArrayList<WeatherData>();
				WeatherData hwd = new WeatherData();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				hwd.dateText = hourFormat.format(calendar.getTime());
				weekWeatherList.add(hwd);
				for (int i = 0; i < 4; i++) {
					hwd = new WeatherData();
					// Lenient day rollover: day 31 plus one moves to the first of the next month.
					calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
					hwd.dateText = hourFormat.format(calendar.getTime());
					weekWeatherList.add(hwd);
				}
			}
			this.setWeekWeatherInfo(weekWeatherList);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A new adapter is built on every call, unlike the daily list, which reuses its adapter.
	 */
	private void setHourWeatherInfo(List<WeatherData> pointWeatherList) {

		try {
			if (hourListView != null) {
				HourlyForecastAdapter hourlyAdapter = new HourlyForecastAdapter(getContext(), pointWeatherList);
				hourListView.setAdapter(hourlyAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Creates the adapter once, feeds later lists to it through setItems, and redraws the trend
	 * and wind rows from the same list every time.
	 */
	private void setWeekWeatherInfo(List<WeatherData> weekWeatherList) {
		try {

			if (weekListView != null && weekAdapter == null) {
				weekAdapter = new DailyForecastAdapter(getContext(), weekWeatherList);
				weekListView.setAdapter(weekAdapter);
			} else if (weekListView != null && weekAdapter != null) {
				weekAdapter.setItems(weekWeatherList);
			}

			this.setWeatherLine(weekWeatherList);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setWeatherLine(List<WeatherData> items) {
		// The trend area is the screen width minus 20 dp wide and 250 dp high, in pixels; it is
		// set before updateForecasts so the line is drawn for that size.
		tempLineView.setPositions(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 20.0f),
		                ScreenUtils.dip2px(getContext(), 250.0f));
		tempLineView.updateForecasts(items,weatherLayout,tempLineView);
		try {
			// Clearing first keeps repeated updates from stacking columns; each day gets equal
			// weight, so five days split the width into fifths.
			weatherLineLayout.removeAllViews();
			speedLineLayout.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1.0f;
			params.gravity = Gravity.CENTER;
			for(int i = 0; i < items.size(); i ++){
				WeatherTempLineItemView view = new WeatherTempLineItemView(getContext());
				WeatherTempSpeedItemView speedItemView = new WeatherTempSpeedItemView(getContext());
				WeatherData data = items.get(i); 
				// The first entry is labelled as today; later ones show month/day parsed from
				// dateText with minuteFormat, which reads only up to the minutes.
				if(i == 0){
					view.getTxtDate().setText(getResources().getString(R.string.today));
				}else {
					view.getTxtDate().setText(dayFormat.format(minuteFormat.parse(data.dateText)));
				}
				view.getTxtWeek().setText(ScreenUtils.getWeekText(minuteFormat.parse(data.dateText)));
				// Placeholder entries have no icon, so their column keeps an empty image and their
				// wind item stays blank.
				if(data.icon != null && !data.icon.equals("")){
					String path = "assets://weather/" + data.icon + ".png";
					Bitmap bitmap = ThemeFiles.loadThemeBitmap(getContext(), null, path);
					view.getImgWeahterIcon().setImageBitmap(bitmap);
					speedItemView.getTxtSpeed().setText(getWindSpeedLabel(data.windSpeed));
					speedItemView.getTxtDeg().setText(getWindDirection(data.windDeg));
				}
				weatherLineLayout.addView(view, params);
				speedLineLayout.addView(speedItemView, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set to null on detach; onAttachedToWindow uses that null to know it must build, register and
	 * refresh again.
	 */
	private BroadcastReceiver	weatherReceiver	= new WeatherDetailReceiver(this);

	/**
	 * Each call registers this receiver once more, so it is only called when the receiver is not
	 * already registered.
	 */
	public void registerWeatherReceiver() {
		IntentFilter weatherFilter = new IntentFilter();
		weatherFilter.addAction(PrefKeys.ACTION_CURRENT_WEATHER_UPDATED);
		weatherFilter.addAction(PrefKeys.ACTION_HOUR_WEATHER_UPDATED);
		weatherFilter.addAction(PrefKeys.ACTION_WEEK_WEATHER_UPDATED);
		getContext().registerReceiver(weatherReceiver, weatherFilter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After a detach the receiver is registered again and the data cached meanwhile is shown.
		if (weatherReceiver == null) {
			weatherReceiver = new WeatherDetailReceiver(this);
			registerWeatherReceiver();
			showWeather(weatherManager.getCurrentCondition());
			loadHourWeather(weatherManager.getHourlyForecast());
			loadWeekWeather(weatherManager.getDailyForecast());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		try {
			if (weatherReceiver != null) {
				getContext().unregisterReceiver(weatherReceiver);
				weatherReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Implemented by the owner and passed in through setCliclkCancelBtn.
	 */
	public interface CancelListener {

		/**
		 * Called when the cancel button is clicked.
		 */
		void onCancel();
	}
}
