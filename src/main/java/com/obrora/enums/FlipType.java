package com.obrora.enums;

/**
 * Orientation to apply to an image; FLIP_NORMAL leaves it unchanged.
 */
public enum FlipType {
    /*无处理（保持原方向）*/
    FLIP_NORMAL,
    /*水平翻转*/
    FLIP_HORIZONTAL,
    /*垂直翻转*/
    FLIP_VERTICAL,
    /*水平和垂直翻转*/
    FLIP_HORIZONTAL_AND_VERTICAL
}
