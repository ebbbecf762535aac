package com.obrora.enums;

/**
 * Where an image is loaded from.
 */
public enum ImageSourceType {
    /* 图片资源文件 */
    RES,
    /* 图片在assets文件夹里 */
    ASSET,
    /* 图片是本地图片 */
    LOCAL,
    /*图片在网络上*/
    NETWORK,
}
