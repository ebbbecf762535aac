/*
 * Central table of the strings the app uses as preference keys, broadcast action names and intent
 * extra names, plus a few fixed values and some process-wide mutable state. The lower-case fields
 * hold the literal strings. The upper-case finals are further names bound to those same strings at
 * class initialization, so many names share one stored entry or one action. Writing through any
 * alias changes what every other alias reads, and all aliases of one key must use the same value
 * type.
 */
package com.brinedor.locker.prefs;

import android.os.Environment;

import java.util.ArrayList;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;

public class PrefKeys {
    /**
     * Action strings for weather and wallpaper results. Each is reused by two or three upper-case
     * names further down, so a receiver registered under any of those names gets the same
     * broadcasts.
     */
    public static String wallpaperBlurSuccessAction = "NOTICE_WALLPAPER_BLUR_SUCEESS";
    public static String weatherRequestSuccessAction = "NOTICE_WEATHER_REQUEST_SUCEESS";
    public static String hourWeatherRequestSuccessAction = "NOTICE_HOUR_WEATHER_REQUEST_SUCEESS";
    public static String weekWeatherRequestSuccessAction = "NOTICE_WEEK_WEATHER_REQUEST_SUCEESS";
    /**
     * Every string from here to extraPhoneNumber, except phoneStateAction2, spells a platform
     * intent action, permission or extra name. Each must stay exactly as written to match what the
     * system sends.
     */
    public static String mediaButtonAction = "android.intent.action.MEDIA_BUTTON";
    public static String callPrivilegedPermission = "android.permission.CALL_PRIVILEGED";
    public static String headsetPlugAction = "android.intent.action.HEADSET_PLUG";
    public static String newOutgoingCallAction = "android.intent.action.NEW_OUTGOING_CALL";
    public static String phoneStateAction = "android.intent.action.PHONE_STATE";
    public static String phoneStateAction2 = "android.intent.action.PHONE_STATE_2";
    public static String extraKeyEvent = "android.intent.extra.KEY_EVENT";
    public static String extraPhoneNumber = "android.intent.extra.PHONE_NUMBER";
    /**
     * Theme events and the extra that carries a theme id. These values are the action strings
     * themselves, so a sender and a receiver only meet if they use the same text.
     */
    public static String themeUseAction = "ACTION_NOTICE_THEME_USE";
    public static String themeDeleteAction = "ACTION_NOTICE_THEME_DELETE";
    public static String themeDownloadSuccessAction = "ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS";
    public static String themeListDownloadSuccessAction = "ACTION_NOTICE_THEME_LIST_DOWNLOAD_SUCCESS";
    public static String themeListStartDownloadAction = "ACTION_NOTICE_THEME_LIST_START_DOWNLOAD";
    public static String themeListDownloadFailAction = "ACTION_NOTICE_THEME_LIST_DOWNLOAD_FAIL";
    public static String extraThemeId = "EXTRA_THEME_ID";
    public static String passwordStyleUseAction = "ACTION_NOTICE_PASSWORD_STYLE_USE";
    /**
     * Unlike the other app actions here, this one carries a package-style prefix, and receivers
     * must match the full string.
     */
    public static String weatherUpdateAction = "com.brinedor.service.ACTION_WEATHER_UPDATE";
    /**
     * Result tags whose text is itself the lookup key. The upper-case names from CURRENT_WEATHER
     * to RECOMMEND_THEME_CACHE_KEY resolve to these.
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
     * Most strings from here on serve as stored key names. Changing any spelling makes values
     * saved under the old spelling unreachable, and readers then get their defaults.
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
     * Built once when the class loads, from the external storage root plus "/applock/". It is not
     * recomputed afterwards.
     */
    public static  String appLockDirectory = Environment.getExternalStorageDirectory().toString() + "/applock/";
    public static String savePhoto = "SAVE_PHOTO";
    public static String packageNameKey = "PACKNAME";
    public static String isNewIntruder = "IsNewIntruder";
    public static String codeEntry = "CODE_ENTRY";
    /**
     * Plain int values, not keys. Because they are not final, the DEFAULT_ finals near the end
     * copy whatever initialValueOne holds at class initialization.
     */
    public static int initialValueOne = 1;
    public static String breakInCountKey = "BREAK_IN_COUNT";
    public static int initialValueZero = 0;
    public static String switchTakePhoto = "SwitchTakePhoto";
    public static String isFromShow = "Is_From_Show";

    public static String applockPackageName = "cm.security.booster.applock";
    public static String openTimer = "OPEN_TIMER";
    /**
     * Holds a "yyyy-MM-dd HH:mm:ss" time written by LockManager.lockOut and read by
     * remainingSeconds.
     */
    public static String enterPasswordDateKey = "ENTER_PASSWORD_DATE";
    public static String deviceAdmin = "DEVICE_ADMIN";
    /**
     * A single string of package names. Each name is closed by ';' and the string also opens with
     * ';', so every entry appears as ';name;', and a search for that form cannot match a name that
     * is only part of another.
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
     * The names the callers use. Where one setting, cache entry or broadcast is written under one
     * name and read under another, both names give the same stored string.
     */
    public static final String ACTION_CURRENT_UPDATE = weatherRequestSuccessAction;
    /**
     * Each alias copies its base field's current value when the class initializes, in textual
     * order. Reassigning a base field later leaves the alias unchanged, and Java rejects reading a
     * base field by simple name above its declaration.
     */
    public static final String ACTION_CURRENT_WEATHER_UPDATED = weatherRequestSuccessAction;
    public static final String ACTION_WEATHER_SUCCESS = weatherRequestSuccessAction;
    public static final String ACTION_HOURLY_UPDATE = hourWeatherRequestSuccessAction;
    public static final String ACTION_HOUR_WEATHER_UPDATED = hourWeatherRequestSuccessAction;
    public static final String ACTION_FORECAST_SUCCESS = hourWeatherRequestSuccessAction;
    public static final String ACTION_DAILY_UPDATE = weekWeatherRequestSuccessAction;
    public static final String ACTION_WEEK_WEATHER_UPDATED = weekWeatherRequestSuccessAction;
    public static final String ACTION_MORE_FORECAST_SUCCESS = weekWeatherRequestSuccessAction;
    public static final String WALLPAPER_BLUR_ACTION = wallpaperBlurSuccessAction;
    public static final String ACTION_WALLPAPER_UPDATED = wallpaperBlurSuccessAction;
    public static final String ACTION_UPDATE_WEATHER = weatherUpdateAction;
    /**
     * Three names for one action string: a broadcast sent under APPLY_THEME_ACTION also reaches
     * receivers that registered CHANGE_COMMON_THEME_ACTION.
     */
    public static final String APPLY_THEME_ACTION = themeUseAction;
    public static final String ACTION_THEME_APPLIED = themeUseAction;
    public static final String CHANGE_COMMON_THEME_ACTION = themeUseAction;
    public static final String ACTION_THEME_DOWNLOADED = themeDownloadSuccessAction;
    public static final String THEME_DOWNLOADED_ACTION = themeDownloadSuccessAction;
    /**
     * ACTION_NUM_THEME_DOWNLOADED equals the general theme-download action, so the two events
     * cannot be told apart by their action alone.
     */
    public static final String ACTION_NUM_THEME_DOWNLOADED = themeDownloadSuccessAction;
    public static final String ACTION_THEME_LOADING = themeListStartDownloadAction;
    public static final String ACTION_THEMES_LOADED = themeListDownloadSuccessAction;
    /**
     * ACTION_THEMES_LOADED and ACTION_THEME_LOADED are one action, and so are the two failure
     * names below.
     */
    public static final String ACTION_THEME_LOADED = themeListDownloadSuccessAction;
    public static final String ACTION_THEMES_LOAD_FAILED = themeListDownloadFailAction;
    public static final String ACTION_THEME_LOAD_FAILED = themeListDownloadFailAction;
    public static final String ACTION_PASSWORD_STYLE_CHANGED = passwordStyleUseAction;
    public static final String EXTRA_THEME_ID = extraThemeId;
    /**
     * Mostly new literal strings from here to EXTRA_SCANNED_APPS. ACTION_NUM_THEME_CHANGED and
     * ACTION_CUSTOM_THEMES_CHANGED are aliases, but ACTION_CUSTOM_THEMES_FAILED is a string of its
     * own.
     */
    public static final String ACTION_THEME_CHANGED = "ACTION_NOTICE_THEME_CHANGED";
    public static final String ACTION_NUM_THEME_CHANGED = ACTION_THEME_CHANGED;
    public static final String ACTION_CUSTOM_THEME_CHANGED = "ACTION_NOTICE_CUSTOM_THEME_CHANGED";
    public static final String ACTION_CUSTOM_THEMES_CHANGED = ACTION_CUSTOM_THEME_CHANGED;
    public static final String ACTION_CUSTOM_THEMES_FAILED = "ACTION_NOTICE_CUSTOM_THEME_FAILED";
    public static final String ACTION_CONFIG_UPDATE = "ACTION_NOTICE_CONFIG_UPDATE";
    public static final String ACTION_STATE_UPDATE = "ACTION_NOTICE_STATE_UPDATE";
    public static final String ACTION_STATE_REFRESH = "ACTION_NOTICE_STATE_REFRESH";
    public static final String ACTION_DISMISS_PROGRESS = "ACTION_NOTICE_DISMISS_PROGRESS";
    public static final String ACTION_ENABLE_LOCKER = "ACTION_NOTICE_ENABLE_LOCKER";
    public static final String ACTION_FINISH = "ACTION_NOTICE_FINISH";
    public static final String ACTION_PASSWORD_CHANGED = "ACTION_NOTICE_PASSWORD_CHANGED";
    public static final String ACTION_SELECT_APP_OPENED = "ACTION_NOTICE_SELECT_APP_OPENED";
    public static final String SELECT_APP_SHOWN_ACTION = "ACTION_NOTICE_SELECT_APP_SHOWN";
    public static final String ACTION_WALLPAPER_CHANGED = "ACTION_NOTICE_WALLPAPER_CHANGED";
    public static final String ACTION_WALLPAPER_REFRESH = "ACTION_NOTICE_WALLPAPER_REFRESH";
    public static final String LockRefreshMessage = "LockRefreshMessage";
    public static final String LOCKER_MESSAGE_ACTION = LockRefreshMessage;
    public static final String EXTRA_FROM_LOCK = "EXTRA_FROM_LOCK";
    public static final String LAUNCHED_FROM_LOCK = "EXTRA_LAUNCHED_FROM_LOCK";
    /**
     * EXTRA_INTRUDER_LIST and LAUNCHED_FROM_LOCK are one extra name, so putting both on one intent
     * keeps only the last value.
     */
    public static final String EXTRA_INTRUDER_LIST = LAUNCHED_FROM_LOCK;
    public static final String EXTRA_SCANNED_APPS = "EXTRA_SCANNED_APPS";

    /**
     * Aliases of the result tags above. PATTERN_THEME_LIST with PATTERN_THEME_CACHE_KEY, and
     * RECOMM_THEME_LIST with RECOMMEND_THEME_CACHE_KEY, are pairs that name the same entry.
     */
    public static final String CURRENT_WEATHER = weatherSuccessTag;
    public static final String HOURLY_WEATHER = hourWeatherSuccessTag;
    public static final String DAILY_WEATHER = weekForecastSuccessTag;
    public static final String LOCATION_CACHE_KEY = locationSuccessTag;
    public static final String THEMES_CACHE_KEY = themeOnlineLibJsonTag;
    public static final String NUM_THEME_LIST_CACHE = appNumThemeOnlineLibJsonTag;
    public static final String PATTERN_THEME_LIST = appPatternThemeOnlineLibJsonTag;
    public static final String PATTERN_THEME_CACHE_KEY = appPatternThemeOnlineLibJsonTag;
    public static final String RECOMM_THEME_LIST = appThemeLockerOnlineLibJsonTag;
    public static final String RECOMMEND_THEME_CACHE_KEY = appThemeLockerOnlineLibJsonTag;

    /**
     * Preference aliases. SharedPreferences keeps one value per key, so writing an int under one
     * alias and reading a boolean under another throws ClassCastException.
     */
    public static final String KEY_LOCKER_ENABLED = lockerOpenKey;
    public static final String LOCKER_ENABLED = lockerOpenKey;
    public static final String LOCK_ENABLED = lockerOpenKey;
    public static final String SHOW_LINE = showPatternLine;
    public static final String KEY_SHOW_LINE = showPatternLine;
    public static final String CURRENT_THEME_ID = currentThemeId;
    public static final String KEY_CURRENT_THEME_ID = currentThemeId;
    public static final String CURRENT_THEME_TYPE = currentThemeType;
    // Built-in themes have themeType 1, so the stored type tells a preset from a user theme.
    public static final String CURRENT_THEME_IS_PRESET = currentThemeType;
    /**
     * SELECTED_THEME_INFO_ID, and KEY_INIT_STATE below, resolve to the same entry as
     * CURRENT_THEME_ID.
     */
    public static final String SELECTED_THEME_INFO_ID = currentThemeId;
    public static final String PASSWORD_TYPE = currentPasswordMode;
    public static final String KEY_PASSWORD_TYPE = currentPasswordMode;
    // The app lock and the guard share this password; the locker keeps its own (KEY_PASSWORD).
    public static final String PASSWORD = appLockCurrentPassword;
    public static final String KEY_PASSWORD = currentPassword;
    public static final String PASSWORD_STYLE_KEY = currentCustomPasswordStyle;
    public static final String SELECTED_PASSWORD_STYLE = currentCustomPasswordStyle;
    /**
     * Nine names resolve to appLockCurrentPasswordId: these seven, plus PASSWORD_MODE and
     * DEFAULT_PASSWORD_TYPE further down. Changing the value under any of them changes what all
     * nine read.
     */
    public static final String THEME_ID = appLockCurrentPasswordId;
    public static final String KEY_THEME_ID = appLockCurrentPasswordId;
    public static final String PASSWORD_THEME_ID = appLockCurrentPasswordId;
    public static final String SELECTED_PASSWORD_THEME_TYPE = appLockCurrentPasswordId;
    public static final String CURRENT_NUM_THEME_ID = appLockCurrentPasswordId;
    public static final String CURRENT_CUSTOM_THEME_ID = appLockCurrentPasswordId;
    public static final String APP_LOCK_THEME_INDEX = appLockCurrentPasswordId;
    /**
     * Eight names read and write appLockCurrentPasswordType: these five and the three after the
     * comment below.
     */
    public static final String THEME_TYPE = appLockCurrentPasswordType;
    public static final String LOCK_THEME_TYPE = appLockCurrentPasswordType;
    public static final String SELECTED_LOCK_PASSWORD_TYPE = appLockCurrentPasswordType;
    public static final String LOCK_TYPE = appLockCurrentPasswordType;
    public static final String APP_LOCK_THEME_TYPE = appLockCurrentPasswordType;
    // The app lock's password screens store the chosen kind (0 number, 1 pattern, 2 custom) here.
    public static final String KEY_PASSWORD_STYLE = appLockCurrentPasswordType;
    public static final String PASSWORD_STYLE = appLockCurrentPasswordType;
    public static final String STYLE_ID = appLockCurrentPasswordType;
    /**
     * The weather unit, lock sound and wallpaper shortcut each have two or three names.
     * SETTING_BUTTON_ENABLED further down is one more name for the wallpaper shortcut entry.
     */
    public static final String TEMP_UNIT = currentWeatherTemperatureUnit;
    public static final String KEY_WEATHER_UNIT = currentWeatherTemperatureUnit;
    public static final String KEY_LOCK_SOUND = currentScreenLockSound;
    public static final String VOICE_SWITCH = currentScreenLockSound;
    public static final String KEY_VOICE_ENABLED = currentScreenLockSound;
    public static final String WALLPAPER_SWITCH = currentScreenLockWallpaperShortCut;
    public static final String KEY_WALLPAPER_ENABLED = currentScreenLockWallpaperShortCut;
    /**
     * APP_LOCK_ENABLED through LOCK_SERVICE_ENABLED are four names for one entry.
     */
    public static final String APP_LOCK_ENABLED = appLockerState;
    public static final String KEY_APP_LOCK_ENABLED = appLockerState;
    public static final String LOCK_SWITCH = appLockerState;
    public static final String LOCK_SERVICE_ENABLED = appLockerState;
    /**
     * LOCKED_APPS uses selectedToLocked, while SELECTED_APPS_KEY and NOTIFICATION_PACKAGES use
     * appHasSelect, so these are two separate entries.
     */
    public static final String LOCKED_APPS = selectedToLocked;
    public static final String SELECTED_APPS_KEY = appHasSelect;
    public static final String NOTIFICATION_PACKAGES = appHasSelect;
    public static final String MEMORY_CLEAR_EXCLUDED_APPS = acceleratedAppPackage;
    public static final String QUICK_START_APPS = quickStartApps;
    /**
     * Privacy, notification, brightness and pocket mode each have two names that share one entry.
     */
    public static final String KEY_PRIVACY_ENABLED = privacyProtection;
    public static final String HIDE_NOTIFICATION_CONTENT = privacyProtection;
    public static final String KEY_NOTIFICATION_ENABLED = messageNotificationState;
    public static final String NOTIFICATION_ACCESS_ENABLED = messageNotificationState;
    public static final String KEY_SCREEN_BRIGHT_ENABLED = autoScreenBrightState;
    public static final String PREF_SCREEN_BRIGHT_ON = autoScreenBrightState;
    public static final String KEY_POCKET_MODE_ENABLED = pocketMode;
    public static final String PREF_SENSOR_WAKE = pocketMode;
    public static final String KEY_XIAOMI_GUIDE_SHOWN = firstInstallXiaoMiGuid;
    // The splash seeds these once, while the id is still unset (-1): built-in theme 0, as a preset (1).
    public static final String KEY_INIT_STATE = currentThemeId;
    public static final String APP_LOCK_MODE = appLockMode;
    public static final String LOCK_MODE = appLockMode;
    public static final String APP_LOCK_INTERVAL = appLockDelay;
    /**
     * APP_LOCK_INITIALIZED, APPS_LOCK_CONFIGURED, LOCK_SETUP_DONE and APP_LOCK_STARTED are one
     * entry, so setting any of them marks all four.
     */
    public static final String APP_LOCK_INITIALIZED = applockInitSet;
    public static final String APPS_LOCK_CONFIGURED = applockInitSet;
    public static final String LOCK_SETUP_DONE = applockInitSet;
    public static final String APP_LOCK_STARTED = applockInitSet;
    /**
     * Four names for switchTakePhoto, then two for isNewIntruder and four for breakInCountKey.
     */
    public static final String PREF_TAKE_PHOTO = switchTakePhoto;
    public static final String TAKE_INTRUDER_PHOTO = switchTakePhoto;
    public static final String INTRUDER_CAPTURE_ENABLED = switchTakePhoto;
    public static final String INTRUDER_ALERT_ENABLED = switchTakePhoto;
    public static final String SHOW_INTRUDER = isNewIntruder;
    public static final String SHOW_INTRUDER_PHOTO = isNewIntruder;
    public static final String FAIL_COUNT_TO_CAPTURE = breakInCountKey;
    public static final String INTRUDER_ATTEMPTS = breakInCountKey;
    public static final String PREF_WRONG_TIMES = breakInCountKey;
    public static final String WRONG_PASSWORD_TIMES = breakInCountKey;
    // The wrong-password count runs from 1 to 5, so every reader starts from the same 1.
    public static final int DEFAULT_FAIL_COUNT_TO_CAPTURE = initialValueOne;
    /**
     * These are int defaults, not keys. Each holds the value initialValueOne had at class
     * initialization, which is 1.
     */
    public static final int DEFAULT_INTRUDER_ATTEMPTS = initialValueOne;
    public static final int WRONG_TIMES_DEFAULT = initialValueOne;
    public static final int DEFAULT_WRONG_PASSWORD_TIMES = initialValueOne;
    /**
     * Four names, LOCKED_OUT and COUNTDOWN_RUNNING among them, point to openTimer. The entry that
     * lockOut writes is a different one, enterPasswordDateKey.
     */
    public static final String TIMER_ENABLED = openTimer;
    public static final String LOCK_TIMER_ENABLED = openTimer;
    public static final String LOCKED_OUT = openTimer;
    public static final String COUNTDOWN_RUNNING = openTimer;
    /**
     * RECOMMENDED_APPS is the package list itself, not a key used to look it up.
     */
    public static final String RECOMMENDED_APPS = systemAppsWhitelist;
    public static final String GUIDE_FINISHED = "GuideFinished";
    /**
     * IS_PASSWORD_SET and GUIDE_FINISHED are one entry.
     */
    public static final String IS_PASSWORD_SET = GUIDE_FINISHED;
    public static final String LOCK_HIDDEN_BY_CALL = "LockHiddenByCall";
    public static final String LOCK_PASSWORD_ENABLED = "LockPasswordEnabled";
    /**
     * PASSWORD_MODE and DEFAULT_PASSWORD_TYPE hold appLockCurrentPasswordId, so they read the same
     * value as THEME_ID.
     */
    public static final String PASSWORD_MODE = appLockCurrentPasswordId;
    public static final String DEFAULT_PASSWORD_TYPE = appLockCurrentPasswordId;
    public static final String AUTHORITY_GUIDE_LOGGED = "AuthorityGuideLogged";
    public static final String INIT_PASSWORD_PAGE_LOGGED = "InitPasswordPageLogged";
    public static final String IS_SHOWN_RIGHT = "IsShownRight";
    /**
     * KEY_INIT_OPTION shares currentThemeType with CURRENT_THEME_TYPE and CURRENT_THEME_IS_PRESET,
     * just as KEY_INIT_STATE shares currentThemeId.
     */
    public static final String KEY_INIT_OPTION = currentThemeType;
    public static final String KEY_PASSWORD_RESET = "PasswordReset";
    /**
     * KEY_SPLASH_SHOWN reuses firstInstallNotificationGuid.
     */
    public static final String KEY_SPLASH_SHOWN = firstInstallNotificationGuid;
    public static final String MAIN_ENTRY_PENDING = "MainEntryPending";
    public static final String PREF_SCAN_ITEM_DISABLED = "ScanItemDisabled";
    public static final String SETTING_BUTTON_ENABLED = currentScreenLockWallpaperShortCut;
    public static final String WIFI_PROTECT_ENABLED = "WifiProtectEnabled";
    public static final String WIFI_UNDER_ATTACK = "WifiUnderAttack";
    public static final String THEME_CHANGED = "ThemeChanged";

    /**
     * Process-wide lists that stay null until some caller assigns them. All code in the process
     * sees the same lists.
     */
    public static ArrayList<LauncherAppInfo> reminderList;
    public static ArrayList<LauncherAppInfo> allApps;
    public static ArrayList<LauncherAppInfo> launcherApps;
    /** The package whose lock screen is showing; set at runtime. */
    public static String currentPackageName;

}
