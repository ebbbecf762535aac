/*
 * Selects which of two collage assembly styles is applied.
 */
package com.obrora.enums;

public enum CollageType {
    COLLAGE_MAGZINE,	//杂志拼接方式
    COLLAGE_COMIC,		//条漫拼接方式
}
