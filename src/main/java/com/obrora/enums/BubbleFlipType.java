/*
 * Lists the two axes along which a bubble can be flipped.
 */
package com.obrora.enums;

public enum BubbleFlipType {
    BUBBLE_FLIPTYPE_HORIZOL,	//水平翻转
    BUBBLE_FLIPTYPE_VERTICAL,	//垂直翻转
}
