package com.obrora.enums;

/**
 * Whether an image is shown as the original or in another mode.
 */
public enum OriginType {
    /* 原图模式 */
    ORIGIN,
    /* 其他非原图模式 */
    OTHER,
}
