package com.obrora.enums;

/**
 * Selects which group of effect or template data is meant.
 */
public enum FilterEffectType {
    LIGHT_FILTER,		//漏光数组
    PIP_SCENE,			//画中画数组1
    PIP_SCENE2,
    FILTER_FRAME,		//边框数组
    FREE_COLLAGE_STYLE, //自由拼图
    GIF_EFFECT,			//动图
    MAG_MASK_INFO,		//杂志拼图模板
    MAG_COMIC_MASKGRAIN,
}
