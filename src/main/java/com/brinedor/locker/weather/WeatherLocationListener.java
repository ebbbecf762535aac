package com.brinedor.locker.weather;

import com.brinedor.locker.location.LocationManager;

/**
 * Location callback that keeps the weather manager it was created for.
 */
class WeatherLocationListener
	implements LocationManager.LocationCallback
{

	WeatherLocationListener(WeatherManager weathermanager)
	{
		weatherManager = weathermanager;
	}

	final WeatherManager weatherManager;

}
