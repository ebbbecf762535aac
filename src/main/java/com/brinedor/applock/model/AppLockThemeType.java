/*
 * Integer constants for theme kinds, theme sources and custom styles; the custom styles start at
 * 8, apart from the kind values 0 to 2.
 */
package com.brinedor.applock.model;

public class AppLockThemeType {

    public static final int THEME_TYPE_NUM = 0;  //数字密码主题
    public static final int THEME_TYPE_PATTERN = 1; //手势密码主题
    public static final int THEME_TYPE_CUSTOM  =2;   //自定义主题

    /**
     * Values meant for fromType in AppLockPatternThemeInfo.
     */
    public static final int THEME_FROM_ONLINE  =0;
    public static final int THEME_FROM_ASEERT  =1;

    //自定义风格,请小心修改
    public static final int CUSTOM_STYLE_IPHONE         =8;   //IPhone主题
    public static final int CUSTOM_STYLE_HEART          =9;   //Heart主题
    public static final int CUSTOM_STYLE_CIRCLE         =10;   //圆形主题
    public static final int CUSTOM_STYLE_ANGLE          =11;   //angle

}
