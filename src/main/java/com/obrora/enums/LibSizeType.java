package com.obrora.enums;

/**
 * Template size filter; ALL_SIZE_TYPE covers every shape.
 */
public enum LibSizeType {
    SQ_LIB_SIZE_TYPE,			//方图
    RECT_LIB_SIZE_TYPE,			//竖长方（竖图）
    LANDSCAPE_LIB_SIZE_TYPE,	//横长方（横图）
    LINK_LIB_SIZE_TYPE,			//连体
    ALL_SIZE_TYPE,				//全部
}
