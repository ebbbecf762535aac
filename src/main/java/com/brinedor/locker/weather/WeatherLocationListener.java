package com.brinedor.locker.weather;

import com.brinedor.locker.location.LocationInfo;
import com.brinedor.locker.location.LocationManager;

/**
 * Location callback that keeps the weather manager it was created for, and fetches the weather
 * once a location is known.
 */
class WeatherLocationListener
	implements LocationManager.LocationCallback
{

	WeatherLocationListener(WeatherManager weathermanager)
	{
		weatherManager = weathermanager;
	}

	final WeatherManager weatherManager;

	@Override
	public void onLocationUpdated(LocationInfo info)
	{
		weatherManager.refreshWeather();
	}

}
