package com.brinedor.model;

import java.io.Serializable;

/**
 * Metadata of a weather reading; WeatherData makes one per reading.
 */
public class WeatherMeta implements Serializable {
    /**
     * A fixed version id, so serialized metadata does not depend on a computed one.
     */
    private static final long serialVersionUID = 1L;
}
