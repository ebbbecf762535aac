package com.brinedor.locker.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brinedor.comlib.TCommUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Screen sizes, frames on the 360 wide design grid, and package helpers.
 */
public class ScreenUtils {

    /**
     * Preference key of the lock key in the "sysconfig" file.
     */
    private static final String KEY_LOCK_KEY = "lockKey";

    public static int dip2px(Context context, float dpValue) {
        return TCommUtil.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return TCommUtil.screenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return TCommUtil.screenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the framework's own dimension. Returns 0 when this Android build doesn't define
        // it.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getNavBarHeight(Context context) {
        // Returns 0 when the framework defines no such dimension.
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Frame with its top-left corner at (x, y).
     */
    public static RectF createRect(float x, float y, float width, float height) {
        // Example: createRect(10, 20, 100, 50) gives left 10, top 20, right 110, bottom 70.
        return new RectF(x, y, x + width, y + height);
    }

    /**
     * Frame centred on (centerX, centerY).
     */
    public static RectF createCenteredRect(float centerX, float centerY, float width, float height) {
        // Example: createCenteredRect(180, 100, 60, 40) gives left 150, top 80, right 210, bottom
        // 120.
        return new RectF(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f,
                centerY + height / 2f);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own bitmap, not a copy, so recycling the result would break the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Colour and shape drawables report -1 as intrinsic size. Clamping to 1 keeps createBitmap
        // from throwing on zero or negative sizes.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks only whether the package exists, with no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Returns null for an unknown package or any other lookup failure.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            // Returns null for an unknown package or any other lookup failure.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getLauncherPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolves the current default home app. With several home apps and no default, this can
        // be the system chooser's package. Returns an empty string when nothing resolves.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return "";
        }
        return info.activityInfo.packageName;
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // Not installed: show it in the store instead.
            openMarketUrl("market://details?id=" + packageName, context);
            return;
        }
        // startActivity needs NEW_TASK when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openMarketUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isAppInstalled(context, "com.android.vending")) {
            intent.setPackage("com.android.vending");
        }
        context.startActivity(intent);
    }

    /**
     * Opens the store page of the package; false when no store could open it.
     */
    public static boolean openInMarket(String packageName, Activity activity) {
        try {
            openMarketUrl("market://details?id=" + packageName, activity);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void openInBrowser(String packageName, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasNavigationBar(Context context) {
        // A device counts as having an on-screen bar only when it has neither a permanent menu key
        // nor a back key.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    public static void hideSystemUi(View view) {
        // IMMERSIVE_STICKY hides the bars again after a swipe shows them briefly. The LAYOUT flags
        // lay content out under the bars, so it doesn't move when they appear.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Day of the week in the phone's language, e.g. "Mon".
     */
    public static String getWeekText(Date date) {
        // A new formatter on each call, because SimpleDateFormat must not be shared between
        // threads.
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
    }

    /**
     * The saved lock key, or a new random one when none is saved yet (saveKey keeps it).
     */
    public static String getKey(Context context) {
        // A generated key is not stored, so two calls without saveKey in between give two
        // different keys.
        String key = getPrefs(context).getString(KEY_LOCK_KEY, "");
        return TextUtils.isEmpty(key) ? UUID.randomUUID().toString() : key;
    }

    public static void saveKey(String key, Context context) {
        // commit writes synchronously, so the key is on disk before this returns.
        getPrefs(context).edit().putString(KEY_LOCK_KEY, key).commit();
    }

    /**
     * The app's settings file, the one PrefsHelper uses.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("sysconfig", Context.MODE_PRIVATE);
    }

    public static boolean verifyKey(String key, Context context) {
        // With no key saved, nothing verifies, not even an empty string.
        String saved = getPrefs(context).getString(KEY_LOCK_KEY, "");
        return !TextUtils.isEmpty(saved) && saved.equals(key);
    }
}
