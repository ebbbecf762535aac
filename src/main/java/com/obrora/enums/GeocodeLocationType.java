package com.obrora.enums;

/**
 * 地图区域精确度类型。
 * 表示这个精度组件的象征,有可能是null
 */
public enum GeocodeLocationType {
    /**
     * There is no location type computed.
     */
    NONE,
    /**
     * Values rooftop pinpoint specific addresses like "10 Main Street"
     */
    ROOFTOP,
    /**
     * Addresses an address interpolated between two precise points such as an intersection (interpolated from roads).
     */
    RANGE_INTERPOLATED,
    /**
     * Represents the approximate geometric center of the result such as the center of a road or the center of the overall geometry for other results like the LineString that represents a highway or the collection of Points which is the result of an exit query.
     */
    GEOMETRIC_CENTER,
    /**
     * A geometry (region or line) which identifies a neighborhood or a portion of a road or an area of interest such as a shopping center.
     */
    APPROXIMATE,
}
