package com.obrora.geocode;

/**
 * The compose engine's client state: the last known position of the phone, set by the compose
 * screen from a GPS or network fix.
 */
public class ObroRaClient {

    /**
     * Both stay 0 until the compose screen sets them; nothing here checks their range.
     */
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
