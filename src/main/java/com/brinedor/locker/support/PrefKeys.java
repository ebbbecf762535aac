package com.brinedor.locker.support;

import android.os.Environment;

import java.util.ArrayList;

import com.brinedor.locker.notification.reminder.AppInfo2;

/**
 * Shared key and action strings. Each value is what gets stored or broadcast, so changing one,
 * spelling included, orphans saved data or breaks matching between sender and receiver. Fields are
 * public and non-final, so any code can reassign them at runtime.
 */
public class PrefKeys {
    public static String wallpaperBlurSuccessAction = "NOTICE_WALLPAPER_BLUR_SUCEESS";
    public static String weatherRequestSuccessAction = "NOTICE_WEATHER_REQUEST_SUCEESS";
    public static String hourWeatherRequestSuccessAction = "NOTICE_HOUR_WEATHER_REQUEST_SUCEESS";
    public static String weekWeatherRequestSuccessAction = "NOTICE_WEEK_WEATHER_REQUEST_SUCEESS";
    /**
     * Names in the "android." namespace only match when spelled exactly as the platform sends or
     * checks them.
     */
    public static String mediaButtonAction = "android.intent.action.MEDIA_BUTTON";
    public static String callPrivilegedPermission = "android.permission.CALL_PRIVILEGED";
    public static String headsetPlugAction = "android.intent.action.HEADSET_PLUG";
    public static String newOutgoingCallAction = "android.intent.action.NEW_OUTGOING_CALL";
    public static String phoneStateAction = "android.intent.action.PHONE_STATE";
    public static String phoneStateAction2 = "android.intent.action.PHONE_STATE_2";
    public static String extraKeyEvent = "android.intent.extra.KEY_EVENT";
    public static String extraPhoneNumber = "android.intent.extra.PHONE_NUMBER";
    public static String themeUseAction = "ACTION_NOTICE_THEME_USE";
    public static String themeDeleteAction = "ACTION_NOTICE_THEME_DELETE";
    public static String themeDownloadSuccessAction = "ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS";
    public static String themeListDownloadSuccessAction = "ACTION_NOTICE_THEME_LIST_DOWNLOAD_SUCCESS";
    public static String themeListStartDownloadAction = "ACTION_NOTICE_THEME_LIST_START_DOWNLOAD";
    public static String themeListDownloadFailAction = "ACTION_NOTICE_THEME_LIST_DOWNLOAD_FAIL";
    public static String extraThemeId = "EXTRA_THEME_ID";
    public static String passwordStyleUseAction = "ACTION_NOTICE_PASSWORD_STYLE_USE";
    public static String weatherUpdateAction = "com.brinedor.service.ACTION_WEATHER_UPDATE";
    /**
     * Keys for CacheManager entries. Changing one makes previously cached data unreachable.
     */
    public static String weatherSuccessTag = "ACACHE_REQUEST_WEATEHRE_SUCCESS_TAG";
    public static String hourWeatherSuccessTag = "ACACHE_REQUEST_HOUR_WEATEHRE_SUCCESS_TAG";
    public static String weekForecastSuccessTag = "ACACHE_REQUEST_WEEK_FORECAST_WEATEHRE_SUCCESS_TAG";
    public static String locationSuccessTag = "ACACHE_REQUEST_LOCATION_SUCCESS_TAG";
    public static String themeOnlineLibJsonTag = "ACACHE_THEME_ONLINELIB_JSON_TAG";
    public static String appNumThemeOnlineLibJsonTag = "ACACHE_APP_NUM_THEME_ONLINELIB_JSON_TAG";
    public static String appPatternThemeOnlineLibJsonTag = "ACACHE_APP_PATTERN_THEME_ONLINELIB_JSON_TAG";
    public static String appThemeLockerOnlineLibJsonTag = "ACACHE_APP_THEME_LOCKER_ONLINELIB_JSON_TAG";
    /**
     * Preference keys for the "sysconfig" file used by PrefsHelper. A renamed key reads back as
     * its default.
     */
    public static String lockerOpenKey = "LOCKER_OPEN_KEY";
    public static String showPatternLine = "SHOW_PATTERN_LINE";//密码滑动轨迹
    public static String selectedThemeIdKey = "THEME_SELECTED_ID";
    public static String currentThemeId = "CurrentThemeID";
    public static String currentThemeType = "CurrentThemeType";
    public static String currentThemeBgImage = "CurrentThemeBGImage";
    public static String currentPasswordMode = "CurrentPasswordMode";
    public static String currentPassword = "CurrentPassword";
    public static String currentWeatherTemperatureUnit = "CurrentWeatherTemperatureUnit";
    public static String currentScreenLockSound = "CurrentScreenLockSound";
    public static String currentScreenLockWallpaperShortCut = "CurrentScreenLockWallPaperShortCut";
    public static String currentCustomPasswordStyle = "CurrentCustomerPassowrdStyle";
    public static String userWallpaperFile = "userwallpaper.jpg";
    public static String loadAppPackageComplete = "LoadAppPackageComplete";
    public static String isCheckedStatueBox = "isCheckedStatueBox";
    public static String recommendToLocked = "RecommendToLocked";
    public static String appLockCurrentPassword = "AppLockCurrentPassword";
    public static String appLockCurrentPasswordId = "AppLockCurrentPasswordID";
    public static String appLockCurrentPasswordType = "AppLockCurrentPasswordType";
    public static String usePasswordThemeDone = "UsePasswordThemeDone";
    public static String passwordThemeDownloadDone = "PasswordThemeDownLoadDone";
    public static String appLockerState = "AppLockerState";
    public static String selectedToLocked = "selectedToLocked";
    public static String lockBlueTooth = "LockBlueTooth";
    public static String lockWifi = "LockWifi";
    public static String lockSettings = "LockSettings";
    public static String tagRecycleView = "TAG_RECYLE_VIEW";
    public static String isLockViewShowing = "IsLockViewShowing";
    public static String appHasSelect = "AppHasSelect";
    public static String acceleratedAppPackage = "AcceleratedAppPackage";
    public static String appPackageDefault = "AppPackageDefault";
    public static String appDefaultQuickStart = "AppDefaultQuickStart";
    public static String privacyProtection = "PrivacyProtection";
    public static String firstInstallNotificationGuid = "FirstInstallNotificationGuid";
    public static String firstInstallXiaoMiGuid = "FirstInstallXiaoMiGuid";
    public static String messageNotificationState = "MessageNotificationState";
    public static String blurLockBackgroundDown = "BlurLockBackgroundDown";
    public static String autoScreenBrightState = "AutoScreenBrightState";
    public static String pocketMode = "PocketMode";
    public static String quickStartApps = "QuickStartApps";
    public static String appLockMode = "AppLockMode";
    public static String appLockDelay = "AppLockDelay";
    public static String appHasSelectState = "AppHasSelectState";
    public static String appLockWallpaperSuccess = "AppLockWallpaperSccess";
    public static String appLockBlurWallpaperSuccess = "AppLockBlurWallpaperSccess";
    public static String firstInstall = "FirstInstall";
    public static String blurBackground = "BlurBackground";
    public static String isCreatedIcon = "isCreatedIcon";
    public static String initSet = "InitSet";
    /**
     * Computed once when the class loads, from the external storage root. The trailing slash lets
     * file names be appended directly.
     */
    public static  String appLockDirectory = Environment.getExternalStorageDirectory().toString() + "/applock/";
    public static String savePhoto = "SAVE_PHOTO";
    public static String packageNameKey = "PACKNAME";
    public static String isNewIntruder = "IsNewIntruder";
    public static String codeEntry = "CODE_ENTRY";
    public static int initialValueOne = 1;
    public static String breakInCountKey = "BREAK_IN_COUNT";
    public static int initialValueZero = 0;
    public static String switchTakePhoto = "SwitchTakePhoto";
    public static String isFromShow = "Is_From_Show";

    public static String applockPackageName = "cm.security.booster.applock";
    public static String openTimer = "OPEN_TIMER";
    /**
     * Holds a "yyyy-MM-dd HH:mm:ss" time written by LockManager.recordEnterTime and read by
     * remainingSeconds.
     */
    public static String enterPasswordDateKey = "ENTER_PASSWORD_DATE";
    public static String deviceAdmin = "DEVICE_ADMIN";
    /**
     * Semicolon-separated package names with a ';' at both ends. A check for ";" + name + ";"
     * therefore matches whole names only, never part of another package name.
     */
    public static String systemAppsWhitelist = ";com.android.mms;" +
            "com.tencent.mm;" +
            "com.android.contacts;" +
            "com.miui.gallery;" +
            "com.android.gallery3d;" +
            "com.sec.android.gallery3d;" +
            "com.whatsapp;" +
            "com.facebook.katana;" +
            "jp.naver.line.android;" +
            "com.instagram.android;" +
            "com.twitter.android;" +
            "com.kakao.talk;" +
            "com.google.android.apps.plus;" +
            "com.google.android.contacts;" +
            "com.google.android.dialer;" +
            "com.google.android.apps.photos;" +
            "com.google.android.apps.messaging;" +
            "com.android.chrome;" +
            "com.google.android.talk;";

    public static String dayOpenCount = "DayOpenCount";
    public static String recordDate = "RecordDate";
    public static String justBootCompleted = "JustBootCompleted";
    public static String noticeShowTimestamp = "NoticeShowTimeStamp";
    public static String cancelNoticeCount = "CancelNoticeCount";
    public static String applockInitSet = "APPLOCK_INIT_SET";//是否是第一次初始化applock
    public static String sendInitStepOne = "SEND_INIT_STEP_ONE";
    public static String sendInitStepTwo = "SEND_INIT_STEP_TWO";
    public static String sendInitStepThree = "SEND_INIT_STEP_THREE";
    public static String flagArp = "flag_arp";
    public static String flagWifiAutoScan = "flag_wifi_auto_scan";
    public static String flagNewAppSerializable = "flag_new_app_serializable";
    public static String flagNewPicSerializable = "flag_new_pic_serializable";

    /**
     * Static and shared by the whole process; null until something assigns it.
     */
    public static ArrayList<AppInfo2> reminderList;

}
