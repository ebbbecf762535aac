/*
 * Abstract base with no members beyond a public no-argument constructor.
 */
package com.brinedor.locker.weather;

public abstract class WeatherBase {

    public WeatherBase() {
    }
}
