package com.obrora.geocode;

/**
 * The kinds of names a geocoded address component can stand for.
 */
public enum AddressType {
    /* 政治实体 */
    POLITICAL,
    /* 城市 */
    LOCALITY,
    /* 城市下的区域 */
    SUBLOCALITY,
    /* 国家 */
    COUNTRY,
}
