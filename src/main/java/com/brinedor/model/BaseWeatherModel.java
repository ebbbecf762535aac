package com.brinedor.model;

import java.io.Serializable;

/**
 * Base of the weather readings (WeatherData).
 */
public class BaseWeatherModel implements Serializable {
    /**
     * A fixed version id, so serialized form does not depend on a computed one.
     */
    private static final long serialVersionUID = 1L;
}
