/*
 * Gets the current, hourly and daily weather for the device's location and caches each JSON reply
 * under its own key. refreshWeather starts the chain by taking the cached location, or by starting
 * a location lookup whose callback calls refreshWeather again. Each fetch method sends a broadcast
 * and stops when its cache entry can be read; otherwise it builds an OpenWeatherMap URL and runs a
 * WeatherRequestTask that reports to onWeatherResponse. That method stores the reply and
 * broadcasts the matching action, and the get methods later parse the cached JSON into
 * WeatherData.
 */
package com.brinedor.locker.weather;

import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.location.LocationInfo;
import com.brinedor.locker.location.LocationManager;
import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.weather.WeatherRequestTask.WeatherResponseListener;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.security.LockerKeyStore;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class WeatherManager
	implements WeatherResponseListener
{

	public WeatherManager(Context context)
	{
		cacheManager = null;
		cacheManager = CacheManager.getInstance(context);
		locationManager = new LocationManager(PrivacyguardApplication.getAppContext());
	}

	/**
	 * The instance is built lazily, once, with the application context. The second null check
	 * inside the lock keeps two threads from each building one.
	 */
	public static WeatherManager getInstance()
	{
		if (instance == null)
		{
			synchronized (WeatherManager.class)
			{
				if (instance == null)
				{
					WeatherManager weathermanager = new WeatherManager(PrivacyguardApplication.getAppContext());
					instance = weathermanager;
				}
			}
		}
		return instance;
	}

	public WeatherData getCurrentCondition()
	{
		WeatherData weatherdata = null;
		// Returns null when there is no cache manager or no entry. The result is parsed again from
		// the JSON on each call.
		if (cacheManager != null)
		{
			JSONObject jsonobject = cacheManager.get(PrefKeys.CURRENT_WEATHER);
			if (jsonobject != null)
				weatherdata = WeatherData.parseCurrent(jsonobject);
		}
		return weatherdata;
	}

	public List<WeatherData> getHourlyForecast()
	{
		List<WeatherData> list = null;
		if (cacheManager != null)
		{
			JSONObject jsonobject = cacheManager.get(PrefKeys.HOURLY_WEATHER);
			if (jsonobject != null)
				list = WeatherData.parseForecastList(jsonobject);
		}
		return list;
	}

	public List<WeatherData> getDailyForecast()
	{
		List<WeatherData> list = null;
		if (cacheManager != null)
		{
			JSONObject jsonobject = cacheManager.get(PrefKeys.DAILY_WEATHER);
			if (jsonobject != null)
				list = WeatherData.parseDailyForecast(jsonobject);
		}
		return list;
	}

	public void fetchCurrentCondition(double d, double d1)
	{
		// A cached result is only announced; a request is made when nothing is cached.
		if (getCurrentCondition() != null)
			broadcastCurrentUpdate();
		else
		{
			// Locale.US keeps the decimal point in %f a dot, so a latitude of 31.2 is sent as
			// 31.200000 and never with a comma. Metric units give Celsius, which the adapters
			// convert when Fahrenheit is chosen.
			String s = String.format(Locale.US, "%sweather?lat=%f&lon=%f&units=%s&APPID=%s", new Object[] {
				"http://api.openweathermap.org/data/2.5/", Double.valueOf(d), Double.valueOf(d1), "metric", LockerKeyStore.getKey("WEATHER_API_KEY")
			});
			WeatherRequestTask weatherrequesttask = new WeatherRequestTask();
			weatherrequesttask.setListener(this);
			// The second string is the tag that onWeatherResponse compares to pick the cache key.
			weatherrequesttask.execute(new String[] {
				s, "currentConditionWithLocation"
			});
		}
	}

	public void fetchHourlyForecast(double d, double d1)
	{
		if (getHourlyForecast() != null)
			broadcastHourlyUpdate();
		else
		{
			String s = String.format(Locale.US, "%sforecast?lat=%f&lon=%f&units=%s&APPID=%s", new Object[] {
				"http://api.openweathermap.org/data/2.5/", Double.valueOf(d), Double.valueOf(d1), "metric", LockerKeyStore.getKey("WEATHER_API_KEY")
			});
			WeatherRequestTask weatherrequesttask = new WeatherRequestTask();
			weatherrequesttask.setListener(this);
			weatherrequesttask.execute(new String[] {
				s, "hourConditionWithLocation"
			});
		}
	}

	public void fetchDailyForecast(double d, double d1)
	{
		if (getDailyForecast() != null)
			broadcastDailyUpdate();
		else
		{
			// Asks for five days of daily forecast.
			int i = 5;
			String s = String.format(Locale.US, "%sforecast/daily?lat=%f&lon=%f&units=%s&cnt=%o&APPID=%s", new Object[] {
				"http://api.openweathermap.org/data/2.5/", Double.valueOf(d), Double.valueOf(d1), "metric", Integer.valueOf(i), LockerKeyStore.getKey("WEATHER_API_KEY")
			});
			WeatherRequestTask weatherrequesttask = new WeatherRequestTask();
			weatherrequesttask.setListener(this);
			weatherrequesttask.execute(new String[] {
				s, "weekConditionWithLocation"
			});
		}
	}

	@Override
	public void onWeatherResponse(JSONObject jsonobject, String s)
	{
		// Tags are matched ignoring case. A null reply or an unknown tag changes nothing and sends
		// no broadcast.
		if (s.equalsIgnoreCase("currentConditionWithLocation"))
		{
			if (jsonobject != null && jsonobject != null)
			{
				try
				{
					FlurryAgent.logEvent("request_weather_current_success_\u8BF7\u6C42\u5F53\u524D\u5929\u6C14\u6210\u529F");
					// The old entry is removed before the new one is stored. Any exception from
					// caching or broadcasting is caught and dropped.
					cacheManager.remove(PrefKeys.CURRENT_WEATHER);
					// cacheDurationMs / 1000 turns 1,800,000 ms into a lifetime of 1800 seconds.
					cacheManager.put(PrefKeys.CURRENT_WEATHER, jsonobject, cacheDurationMs / 1000);
					broadcastCurrentUpdate();
				}
				catch (Exception exception3) { }
				return;
			}
		} else
		if (s.equalsIgnoreCase("hourConditionWithLocation"))
		{
			if (jsonobject != null && jsonobject != null)
			{
				try
				{
					FlurryAgent.logEvent("request_weather_hour_success_\u8BF7\u6C4224\u5C0F\u65F6\u5929\u6C14\u6210\u529F");
					cacheManager.remove(PrefKeys.HOURLY_WEATHER);
					cacheManager.put(PrefKeys.HOURLY_WEATHER, jsonobject, cacheDurationMs / 1000);
					broadcastHourlyUpdate();
				}
				catch (Exception exception2) { }
				return;
			}
		} else
		if (s.equalsIgnoreCase("weekConditionWithLocation"))
		{
			if (jsonobject != null && jsonobject != null)
			{
				try
				{
					FlurryAgent.logEvent("request_weather_week_success_\u8BF7\u6C42\u672A\u67655\u5929\u5929\u6C14\u6210\u529F");
					cacheManager.remove(PrefKeys.DAILY_WEATHER);
					cacheManager.put(PrefKeys.DAILY_WEATHER, jsonobject, cacheDurationMs / 1000);
					broadcastDailyUpdate();
				}
				catch (Exception exception1) { }
				return;
			}
		}
	}

	public void broadcastCurrentUpdate()
	{
		// The intent carries no weather data, so receivers must read the cache through the
		// matching get method.
		Intent intent = new Intent(PrefKeys.ACTION_CURRENT_UPDATE);
		PrivacyguardApplication.getAppContext().sendBroadcast(intent);
	}

	public void broadcastHourlyUpdate()
	{
		Intent intent = new Intent(PrefKeys.ACTION_HOURLY_UPDATE);
		PrivacyguardApplication.getAppContext().sendBroadcast(intent);
	}

	public void broadcastDailyUpdate()
	{
		Intent intent = new Intent(PrefKeys.ACTION_DAILY_UPDATE);
		PrivacyguardApplication.getAppContext().sendBroadcast(intent);
	}

	public void refreshWeather()
	{
		// Without a cached location, a location lookup is started instead.
		if (LocationManager.loadCachedLocation() == null)
		{
			// On a location update the listener calls refreshWeather again, and that call reads
			// the location cache once more.
			locationManager.setCallback(new WeatherLocationListener(this));
			locationManager.refresh();
		} else
		{
			LocationInfo locationinfo = LocationManager.loadCachedLocation();
			double d = locationinfo.latitude;
			double d1 = locationinfo.longitude;
			// A latitude or longitude of exactly 0 counts as no location, so 0.0, 10.0, for
			// example, fetches nothing.
			if (d != 0.0D && d1 != 0.0D)
			{
				// The three fetches are independent: one can answer from the cache while another
				// goes to the network.
				fetchCurrentCondition(d, d1);
				fetchHourlyForecast(d, d1);
				fetchDailyForecast(d, d1);
			}
		}
	}

	// Cache lifetime in milliseconds; the cache takes it in seconds.
	private static int cacheDurationMs = 0x1b7740;
	private static WeatherManager instance = null;
	private CacheManager cacheManager;
	private LocationManager locationManager;

}
