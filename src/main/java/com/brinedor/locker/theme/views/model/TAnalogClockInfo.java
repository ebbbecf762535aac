package com.brinedor.locker.theme.views.model;

/**
 * Only "assets://" paths are drawn.
 */
public class TAnalogClockInfo extends TBaseInfo {
    /**
     * Kept at 1 so stored themes still deserialize; change it only with the fields.
     */
    private static final long serialVersionUID = 1L;

    public String dialPath;
    public String hand_hourPath;
    public String hand_minutePath;
}
