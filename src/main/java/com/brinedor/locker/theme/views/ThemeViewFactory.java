/*
 * Builds a lock-screen view tree from a ThemeInfo description. createThemeView walks the theme's
 * decorateInfos list in order. It sends each entry, by runtime type, to a matching create* builder
 * and adds the result to a ThemeBaseView, then appends a full-width bottom action bar. Each
 * builder returns null for null info; otherwise it creates the view, applies colors, sizes and
 * usually a typeface resolved from fontPath, and ends with applyLayoutParams. Theme sizes and
 * margins are scaled by the int argument i divided by a 360-unit design width, and
 * applyLayoutParams also wires relative positioning between elements by id.
 */
package com.brinedor.locker.theme.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.AssetUtils;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.theme.views.model.TAnalogClockInfo;
import com.brinedor.locker.theme.views.model.TBaseInfo;
import com.brinedor.locker.theme.views.model.TBatteryInfo;
import com.brinedor.locker.theme.views.model.TFlipClockInfo;
import com.brinedor.locker.theme.views.model.TFlipClockNumInfo;
import com.brinedor.locker.theme.views.model.TImageInfo;
import com.brinedor.locker.theme.views.model.TLocationInfo;
import com.brinedor.locker.theme.views.model.TNoteInfo;
import com.brinedor.locker.theme.views.model.TSlideTextInfo;
import com.brinedor.locker.theme.views.model.TTextClockInfo;
import com.brinedor.locker.theme.views.model.TTextInfo;
import com.brinedor.locker.theme.views.model.TWeatherInfo;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.views.BatteryView;
import com.brinedor.locker.views.TAnalogClock;
import com.brinedor.locker.views.TBottomActionView;
import com.brinedor.locker.views.TClockView;
import com.brinedor.locker.views.TFlipClockNumView;
import com.brinedor.locker.views.TFlipClockView;
import com.brinedor.locker.views.TLocationView;
import com.brinedor.locker.views.TNoteView;
import com.brinedor.locker.views.TSlideTextView;
import com.brinedor.locker.views.WeatherItemView;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class ThemeViewFactory {
    public static TAnalogClock createAnalogClock(Context context, String str, TAnalogClockInfo tAnalogClockInfo, View view, int i) {
        Drawable drawable = null;
        TAnalogClock tAnalogClock = null;
        if (tAnalogClockInfo != null) {
            tAnalogClock = new TAnalogClock(context);
            Drawable dialDrawable = (TextUtils.isEmpty(tAnalogClockInfo.dialPath) || !tAnalogClockInfo.dialPath.startsWith("assets://")) ? null : AssetUtils.loadDrawableFromAssets(context, tAnalogClockInfo.dialPath.replace("assets://", ""));
            Drawable hourDrawable = (TextUtils.isEmpty(tAnalogClockInfo.hand_hourPath) || !tAnalogClockInfo.hand_hourPath.startsWith("assets://")) ? null : AssetUtils.loadDrawableFromAssets(context, tAnalogClockInfo.hand_hourPath.replace("assets://", ""));
            if (!(TextUtils.isEmpty(tAnalogClockInfo.hand_minutePath) || !tAnalogClockInfo.hand_minutePath.startsWith("assets://"))) {
                drawable = AssetUtils.loadDrawableFromAssets(context, tAnalogClockInfo.hand_minutePath.replace("assets://", ""));
            }
            if (!(dialDrawable == null || hourDrawable == null || drawable == null)) {
                tAnalogClock.setDrawables(dialDrawable, hourDrawable, drawable);
            }
            applyLayoutParams(context, tAnalogClockInfo, i, view, tAnalogClock);
        }
        return tAnalogClock;
    }

    public static ImageView createImageView(Context context, String str, TImageInfo tImageInfo, View view, int i) {
        ImageView imageView = null;
        if (tImageInfo != null) {
            imageView = new ImageView(context);
            if (!TextUtils.isEmpty(tImageInfo.filePath)) {
                // The bitmap is resolved against the theme folder str; an empty filePath leaves
                // the ImageView without an image, but it is still laid out and returned.
                imageView.setImageBitmap(ThemeFiles.loadThemeBitmap(context, str, tImageInfo.filePath));
            }
            applyLayoutParams(context, tImageInfo, i, view, imageView);
        }
        return imageView;
    }

    public static TLocationView createLocationView(Context context, String str, TLocationInfo tLocationInfo, View view, int i) {
        TLocationView tLocationView = null;
        if (tLocationInfo != null) {
            tLocationView = new TLocationView(context, tLocationInfo.locationType);
            // The size is px2dip of the raw value times the width factor, so unlike scaleFontSize
            // it gets no Meizu reduction.
            tLocationView.setTextSize(TCommUtil.px2dip(context, tLocationInfo.textSize) * scaleFactor(context, i));
            tLocationView.setTextColor(tLocationInfo.textColor);
            tLocationView.setBackgroundColor(tLocationInfo.bgColor);
            tLocationView.setGravity(tLocationInfo.gravity);
            if (!TextUtils.isEmpty(tLocationInfo.fontPath)) {
                if (tLocationInfo.fontPath.startsWith("assets://")) {
                    tLocationView.setTypeface(FontUtils.fromAsset(context, tLocationInfo.fontPath.replace("assets://", "")));
                } else {
                    tLocationView.setTypeface(FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tLocationInfo.fontPath).toString())));
                }
            } else {
                tLocationView.setTypeface(FontUtils.getTypeface(context));
            }
            applyLayoutParams(context, tLocationInfo, i, view, tLocationView);
        }
        return tLocationView;
    }

    public static TextView createTextView(Context context, String str, TTextInfo tTextInfo, View view, int i) {
        TextView textView = null;
        if (tTextInfo != null) {
            textView = new TextView(context);
            // Null or empty text is mapped to an empty string.
            textView.setText(!TextUtils.isEmpty(tTextInfo.text) ? tTextInfo.text : "");
            // scaleFontSize scales by width first, then applies px2dip, and trims 10% on Meizu
            // devices.
            textView.setTextSize(scaleFontSize(context, i, tTextInfo.textSize));
            textView.setTextColor(tTextInfo.textColor);
            textView.setBackgroundColor(tTextInfo.bgColor);
            textView.setGravity(tTextInfo.gravity);
            // Same three-way font resolution as in createLocationView.
            if (!TextUtils.isEmpty(tTextInfo.fontPath)) {
                if (tTextInfo.fontPath.startsWith("assets://")) {
                    textView.setTypeface(FontUtils.fromAsset(context, tTextInfo.fontPath.replace("assets://", "")));
                } else {
                    textView.setTypeface(FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tTextInfo.fontPath).toString())));
                }
            } else {
                textView.setTypeface(FontUtils.getTypeface(context));
            }
            applyLayoutParams(context, tTextInfo, i, view, textView);
        }
        return textView;
    }

    public static TSlideTextView createSlideTextView(Context context, String str, TSlideTextInfo tSlideTextInfo, View view, int i) {
        TSlideTextView tSlideTextView = null;
        if (tSlideTextInfo != null) {
            tSlideTextView = new TSlideTextView(context);
            // The shimmer label is drawn 10% larger than the plain scaled size, e.g. 20 becomes
            // 22. Its text is not set here; createThemeView fills in the slide-to-unlock string
            // after adding the view.
            float scaleFontSize = scaleFontSize(context, i, tSlideTextInfo.textSize) * 1.1f;
            tSlideTextView.getShimmerTextView().setTextSize(scaleFontSize);
            tSlideTextView.getShimmerTextView().setTextColor(tSlideTextInfo.textColor);
            tSlideTextView.getShimmerTextView().setBackgroundColor(tSlideTextInfo.bgColor);
            tSlideTextView.getShimmerTextView().setGravity(tSlideTextInfo.gravity);
            if (!TextUtils.isEmpty(tSlideTextInfo.fontPath)) {
                if (tSlideTextInfo.fontPath.startsWith("assets://")) {
                    Typeface typeface = FontUtils.fromAsset(context, tSlideTextInfo.fontPath.replace("assets://", ""));
                    tSlideTextView.getShimmerTextView().setTypeface(typeface);
                } else {
                    Typeface typeface = FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tSlideTextInfo.fontPath).toString()));
                    tSlideTextView.getShimmerTextView().setTypeface(typeface);
                }
            } else {
                Typeface typeface = FontUtils.getTypeface(context);
                tSlideTextView.getShimmerTextView().setTypeface(typeface);
            }
            // The slide image is optional and is loaded from the theme folder like the other
            // bitmaps.
            if (!TextUtils.isEmpty(tSlideTextInfo.slideFilePath)) {
                tSlideTextView.setSlideBitmap(ThemeFiles.loadThemeBitmap(context, str, tSlideTextInfo.slideFilePath));
            }
            applyLayoutParams(context, tSlideTextInfo, i, view, tSlideTextView);
        }
        return tSlideTextView;
    }

    public static TNoteView createNoteView(Context context, String str, TNoteInfo tNoteInfo, View view, int i) {
        TNoteView tNoteView = null;
        if (tNoteInfo != null) {
            tNoteView = new TNoteView(context);
            tNoteView.setText(!TextUtils.isEmpty(tNoteInfo.text) ? tNoteInfo.text : "");
            tNoteView.setTextSize(TCommUtil.px2dip(context, tNoteInfo.textSize) * scaleFactor(context, i));
            tNoteView.setTextColor(tNoteInfo.textColor);
            tNoteView.setBackgroundColor(tNoteInfo.bgColor);
            tNoteView.setGravity(tNoteInfo.gravity);
            // Lines are spaced at 1.3 times the normal line height, with no extra fixed spacing
            // added.
            tNoteView.setLineSpacing(0.0f, 1.3f);
            if (!TextUtils.isEmpty(tNoteInfo.fontPath)) {
                if (tNoteInfo.fontPath.startsWith("assets://")) {
                    tNoteView.setTypeface(FontUtils.fromAsset(context, tNoteInfo.fontPath.replace("assets://", "")));
                } else {
                    tNoteView.setTypeface(FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tNoteInfo.fontPath).toString())));
                }
            } else {
                tNoteView.setTypeface(FontUtils.getTypeface(context));
            }
            applyLayoutParams(context, tNoteInfo, i, view, tNoteView);
        }
        return tNoteView;
    }

    public static TFlipClockView createFlipClockView(Context context, String str, TFlipClockInfo tFlipClockInfo, View view, int i) {
        TFlipClockView tFlipClockView = null;
        if (tFlipClockInfo != null) {
            tFlipClockView = new TFlipClockView(context);
            tFlipClockView.setTextSize(scaleFontSize(context, i, tFlipClockInfo.textSize));
            tFlipClockView.setTextColor(tFlipClockInfo.textColor);
            tFlipClockView.setBackgroundColor(tFlipClockInfo.bgColor);
            // The split dot size is optional: 0 or a negative value leaves the view's own value. A
            // positive size is scaled like a font size and truncated, e.g. 10 at width 720 becomes
            // (int) px2dip(20).
            if (tFlipClockInfo.splitdotSize > 0) {
                tFlipClockView.setSplitSize((int) scaleFontSize(context, i, (float) tFlipClockInfo.splitdotSize));
            }
            if (!TextUtils.isEmpty(tFlipClockInfo.fontPath)) {
                if (tFlipClockInfo.fontPath.startsWith("assets://")) {
                    tFlipClockView.setTypeface(FontUtils.fromAsset(context, tFlipClockInfo.fontPath.replace("assets://", "")));
                } else {
                    tFlipClockView.setTypeface(FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tFlipClockInfo.fontPath).toString())));
                }
            } else {
                // Clock-style views default to the number typeface rather than the general one.
                tFlipClockView.setTypeface(FontUtils.getNumberTypeface(context));
            }
            applyLayoutParams(context, tFlipClockInfo, i, view, tFlipClockView);
        }
        return tFlipClockView;
    }

    public static TFlipClockNumView createFlipClockNumView(Context context, String str, TFlipClockNumInfo tFlipClockNumInfo, View view, int i) {
        TFlipClockNumView tFlipClockNumView = null;
        if (tFlipClockNumInfo != null) {
            tFlipClockNumView = new TFlipClockNumView(context);
            tFlipClockNumView.setTextSize(TCommUtil.px2dip(context, tFlipClockNumInfo.textSize) * scaleFactor(context, i));
            tFlipClockNumView.setTextColor(tFlipClockNumInfo.textColor);
            tFlipClockNumView.setBackgroundColor(tFlipClockNumInfo.bgColor);
            // timeIndex is passed through as read from the theme data, without scaling.
            tFlipClockNumView.setTimeIndex(tFlipClockNumInfo.timeIndex);
            if (!TextUtils.isEmpty(tFlipClockNumInfo.fontPath)) {
                if (tFlipClockNumInfo.fontPath.startsWith("assets://")) {
                    tFlipClockNumView.setTypeface(FontUtils.fromAsset(context, tFlipClockNumInfo.fontPath.replace("assets://", "")));
                } else {
                    tFlipClockNumView.setTypeface(FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tFlipClockNumInfo.fontPath).toString())));
                }
            } else {
                tFlipClockNumView.setTypeface(FontUtils.getNumberTypeface(context));
            }
            applyLayoutParams(context, tFlipClockNumInfo, i, view, tFlipClockNumView);
        }
        return tFlipClockNumView;
    }

    public static BatteryView createBatteryView(Context context, String str, TBatteryInfo tBatteryInfo, View view, int i) {
        BatteryView batteryView = null;
        if (tBatteryInfo != null) {
            batteryView = new BatteryView(context);
            batteryView.setBackgroundColor(tBatteryInfo.bgColor);
            batteryView.setTextColor(tBatteryInfo.textColor);
            // The battery text size is passed as given, with no width scaling or px2dip
            // conversion.
            batteryView.setTextSize(tBatteryInfo.textSize);
            if (!TextUtils.isEmpty(tBatteryInfo.fontPath)) {
                if (tBatteryInfo.fontPath.startsWith("assets://")) {
                    batteryView.setTypeface(FontUtils.fromAsset(context, tBatteryInfo.fontPath.replace("assets://", "")));
                } else {
                    batteryView.setTypeface(FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tBatteryInfo.fontPath).toString())));
                }
            } else {
                batteryView.setTypeface(FontUtils.getNumberTypeface(context));
            }
            if (!TextUtils.isEmpty(tBatteryInfo.filePath)) {
                // The icon is set only when filePath is non-empty, and leftImage is passed along
                // with it.
                batteryView.setIconBitmap(ThemeFiles.loadThemeBitmap(context, str, tBatteryInfo.filePath), tBatteryInfo.leftImage);
            }
            applyLayoutParams(context, tBatteryInfo, i, view, batteryView);
        }
        return batteryView;
    }

    public static WeatherItemView createWeatherView(Context context, String str, TWeatherInfo tWeatherInfo, View view, int i) {
        WeatherItemView weatherItemView = null;
        if (tWeatherInfo != null) {
            weatherItemView = new WeatherItemView(context, tWeatherInfo.weatherType);
            // Unlike most builders, no background color is applied, and textSize is passed
            // unscaled.
            weatherItemView.setTextColor(tWeatherInfo.textColor);
            weatherItemView.setTextSize(tWeatherInfo.textSize);
            if (!TextUtils.isEmpty(tWeatherInfo.fontPath)) {
                if (tWeatherInfo.fontPath.startsWith("assets://")) {
                    weatherItemView.setTypeface(FontUtils.fromAsset(context, tWeatherInfo.fontPath.replace("assets://", "")));
                } else {
                    weatherItemView.setTypeface(FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tWeatherInfo.fontPath).toString())));
                }
            } else {
                weatherItemView.setTypeface(FontUtils.getNumberTypeface(context));
            }
            applyLayoutParams(context, tWeatherInfo, i, view, weatherItemView);
        }
        return weatherItemView;
    }

    public static TClockView createClockView(Context context, String str, TTextClockInfo tTextClockInfo, View view, int i) {
        TClockView tClockView = null;
        if (tTextClockInfo != null) {
            tClockView = new TClockView(context);
            tClockView.setTextSize(scaleFontSize(context, i, tTextClockInfo.textSize));
            tClockView.setTextColor(tTextClockInfo.textColor);
            tClockView.setBackgroundColor(tTextClockInfo.bgColor);
            // The format string and US-format flag are passed through as read from the theme data.
            tClockView.setFormat(tTextClockInfo.formart);
            tClockView.setFormartUs(tTextClockInfo.isFormatUS);
            tClockView.setGravity(tTextClockInfo.gravity);
            if (!TextUtils.isEmpty(tTextClockInfo.fontPath)) {
                if (tTextClockInfo.fontPath.startsWith("assets://")) {
                    tClockView.setTypeface(FontUtils.fromAsset(context, tTextClockInfo.fontPath.replace("assets://", "")));
                } else {
                    tClockView.setTypeface(FontUtils.fromFile(context, ThemeFiles.getThemeFilePath(new StringBuilder(String.valueOf(str)).append("/").append(tTextClockInfo.fontPath).toString())));
                }
            } else {
                tClockView.setTypeface(FontUtils.getNumberTypeface(context));
            }
            applyLayoutParams(context, tTextClockInfo, i, view, tClockView);
        }
        return tClockView;
    }

    /**
     * Returns null when themeInfo or context is null. Otherwise it returns a ThemeBaseView even
     * when decorateInfos is null or empty, in which case the view holds only the bottom action
     * bar.
     */
    public static ThemeBaseView createThemeView(Context context, ThemeInfo themeInfo, int i) {
        if (themeInfo == null || context == null) {
            return null;
        }
        // This must run before the bottom bar reads settingFilePath at the end. It writes into the
        // caller's ThemeInfo, so the override stays on that object.
        applySettingIconByTheme(themeInfo);
        // All theme-relative bitmaps and fonts below are resolved against this folder name derived
        // from themeId.
        String folderName = ThemeInfo.getFolderName(themeInfo.themeId);
        ThemeBaseView themeBaseView = new ThemeBaseView(context);
        List<TBaseInfo> list = themeInfo.decorateInfos;
        if (!(list == null || list.size() <= 0)) {
            // List order matters. applyLayoutParams adds ABOVE/BELOW/align rules only for ids it
            // can already find in themeBaseView. An element can therefore be positioned only
            // relative to an earlier entry that set a controlid.
            for (int i2 = 0; i2 < list.size(); i2++) {
                TBaseInfo tBaseInfo = list.get(i2);
                View view;
                // The order of these instanceof checks decides the builder for a class that would
                // match more than one branch. Entries of any other type are skipped without error.
                if (tBaseInfo instanceof TImageInfo) {
                    view = createImageView(context, folderName, (TImageInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TTextClockInfo) {
                    view = createClockView(context, folderName, (TTextClockInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TTextInfo) {
                    view = createTextView(context, folderName, (TTextInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TFlipClockInfo) {
                    view = createFlipClockView(context, folderName, (TFlipClockInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TFlipClockNumInfo) {
                    view = createFlipClockNumView(context, folderName, (TFlipClockNumInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TBatteryInfo) {
                    view = createBatteryView(context, folderName, (TBatteryInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TWeatherInfo) {
                    view = createWeatherView(context, folderName, (TWeatherInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TAnalogClockInfo) {
                    view = createAnalogClock(context, folderName, (TAnalogClockInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TLocationInfo) {
                    view = createLocationView(context, folderName, (TLocationInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TNoteInfo) {
                    view = createNoteView(context, folderName, (TNoteInfo) tBaseInfo, themeBaseView, i);
                    if (view != null) {
                        themeBaseView.addView(view);
                    }
                } else if (tBaseInfo instanceof TSlideTextInfo) {
                    TSlideTextView tSlideTextView = createSlideTextView(context, folderName, (TSlideTextInfo) tBaseInfo, themeBaseView, i);
                    if (tSlideTextView != null) {
                        themeBaseView.addView(tSlideTextView);
                        // The label text comes from the slide_to_unlock string resource and is set
                        // after the view is added.
                        String string = context.getResources().getString(R.string.slide_to_unlock);
                        tSlideTextView.getShimmerTextView().setText(string);
                    }
                }
            }
        }
        // The bar is added after every theme element, so it draws above them. It spans the full
        // width, is aligned to the parent bottom, and is tagged "toolview".
        TBottomActionView tBottomActionView = new TBottomActionView(context);
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        tBottomActionView.setLayoutParams(layoutParams);
        tBottomActionView.setTag("toolview");
        themeBaseView.addView(tBottomActionView);
        // The camera, tools and settings images are each optional and are loaded from the theme
        // folder only when their path is non-empty. The early return below skips just the settings
        // image; both exits return the same view.
        if (!TextUtils.isEmpty(themeInfo.cameraFilePath)) {
            tBottomActionView.setCameraImage(ThemeFiles.loadThemeBitmap(context, folderName, themeInfo.cameraFilePath));
        }
        if (!TextUtils.isEmpty(themeInfo.toolFilePath)) {
            tBottomActionView.setToolsImage(ThemeFiles.loadThemeBitmap(context, folderName, themeInfo.toolFilePath));
        }
        if (TextUtils.isEmpty(themeInfo.settingFilePath)) {
            return themeBaseView;
        }
        tBottomActionView.setSettingImage(ThemeFiles.loadThemeBitmap(context, folderName, themeInfo.settingFilePath));
        return themeBaseView;
    }

    private static void applySettingIconByTheme(ThemeInfo themeInfo) {
        if (themeInfo != null) {
            if (themeInfo.themeId == 114) {
                themeInfo.settingFilePath = "assets://aciton_wallpaper/btn_setup_wp_pink.png";
            } else if (themeInfo.themeId == 115) {
                themeInfo.settingFilePath = "assets://aciton_wallpaper/btn_setup_wp_110.png";
            } else if (themeInfo.themeId == 109) {
                themeInfo.settingFilePath = "assets://aciton_wallpaper/btn_setup_wp_109.png";
            } else if (themeInfo.themeId == 110) {
                themeInfo.settingFilePath = "assets://aciton_wallpaper/btn_setup_wp_black.png";
            }
        }
    }

    /**
     * Scales the design size by width first, then converts with px2dip, e.g. size 24 at width 720
     * gives px2dip(48). When Build.BRAND is Meizu the result is cut by 10%; if the brand check
     * throws, the unreduced value is returned.
     */
    private static float scaleFontSize(Context context, int i, float f) {
        float px2dip = TCommUtil.px2dip(context, f * scaleFactor(context, i));
        try {
            if (Build.BRAND.equalsIgnoreCase("Meizu")) {
                px2dip *= 0.9f;
            }
        } catch (Exception e) {
        }
        return px2dip;
    }

    // Theme layouts are designed for a 360-unit wide screen.
    private static float scaleFactor(Context context, int i) {
        // For example, i = 1080 gives 3.0 and i = 360 gives 1.0; i = 0 gives 0, which shrinks
        // every positive scaled size to 0.
        return ((float) i) / 360.0f;
    }

    /**
     * Vertical variant, used only for top and bottom margins. On Meizu devices whose height/width
     * ratio is below 16:9 (1.7777778) it shrinks the factor by 7%. For example, i = 720 on a
     * 1080x1800 screen gives 1800/1080 ≈ 1.667, which is below 1.778, so 2.0 becomes 1.86. Taller
     * screens, other brands and any exception keep i / 360.
     */
    private static float scaleFactorAdjusted(Context context, int i) {
        float f = ((float) i) / 360.0f;
        try {
            if (Build.BRAND.equalsIgnoreCase("Meizu")) {
                float screenWidth = (float) TCommUtil.screenWidth(context);
                if (((float) TCommUtil.screenHeight(context)) / screenWidth < 1.7777778f) {
                    f *= 0.93f;
                }
            }
        } catch (Exception e) {
        }
        return f;
    }

    private static int scaleSize(Context context, int i, int i2) {
        // Only positive sizes are scaled and truncated, e.g. 30 at width 720 becomes 60. Zero and
        // negative values pass through unchanged, so LayoutParams constants such as MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) keep their meaning.
        return i2 > 0 ? (int) (scaleFactor(context, i) * ((float) i2)) : i2;
    }

    private static int scaleSizeAdjusted(Context context, int i, int i2) {
        // Same rule as scaleSize, but with the adjusted vertical factor.
        return i2 > 0 ? (int) (scaleFactorAdjusted(context, i) * ((float) i2)) : i2;
    }

    /**
     * Does nothing unless the info, the parent view and the child view are all non-null.
     * Horizontal margins, width and height use the plain factor, while vertical margins use the
     * adjusted one. The new params replace any the child already had.
     */
    private static void applyLayoutParams(Context context, TBaseInfo tBaseInfo, int i, View view, View view2) {
        if (tBaseInfo != null && view != null && view2 != null) {
            int scaleSize = scaleSize(context, i, tBaseInfo.leftmargin);
            int scaleSizeAdjusted = scaleSizeAdjusted(context, i, tBaseInfo.topmargin);
            int scaleSize2 = scaleSize(context, i, tBaseInfo.rightmargin);
            int scaleSizeAdjusted2 = scaleSizeAdjusted(context, i, tBaseInfo.bottommargin);
            int scaleSize3 = scaleSize(context, i, tBaseInfo.width);
            int scaleSize4 = scaleSize(context, i, tBaseInfo.height);
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(scaleSize3, scaleSize4);
            layoutParams.leftMargin = scaleSize;
            layoutParams.topMargin = scaleSizeAdjusted;
            layoutParams.rightMargin = scaleSize2;
            layoutParams.bottomMargin = scaleSizeAdjusted2;
            // Anchor codes: 1 top, 2 right, 3 bottom, 4 left, 5 top-right, 6 bottom-right, 7
            // bottom-left, 8 top-left. Zero, negative values and values above 8 add no
            // parent-alignment rule.
            if (tBaseInfo.anchor > 0) {
                if (tBaseInfo.anchor == 1) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                } else if (tBaseInfo.anchor == 2) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                } else if (tBaseInfo.anchor == 3) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                } else if (tBaseInfo.anchor == 4) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                } else if (tBaseInfo.anchor == 5) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                } else if (tBaseInfo.anchor == 6) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                } else if (tBaseInfo.anchor == 7) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                } else if (tBaseInfo.anchor == 8) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                }
            }
            // Centering is added on top of the anchor, e.g. anchor 3 with iscenterH places the
            // view at bottom center.
            if (tBaseInfo.iscenterH) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            }
            if (tBaseInfo.iscenterV) {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }
            // Each sibling rule is added only when its id is positive and a view with that id
            // already exists under the parent. Otherwise the rule is dropped silently, and the
            // view is placed by its anchor and margins alone.
            if (tBaseInfo.aboveid > 0 && view.findViewById(tBaseInfo.aboveid) != null) {
                layoutParams.addRule(RelativeLayout.ABOVE, tBaseInfo.aboveid);
            }
            if (tBaseInfo.belowid > 0 && view.findViewById(tBaseInfo.belowid) != null) {
                layoutParams.addRule(RelativeLayout.BELOW, tBaseInfo.belowid);
            }
            if (tBaseInfo.leftOfid > 0 && view.findViewById(tBaseInfo.leftOfid) != null) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, tBaseInfo.leftOfid);
            }
            if (tBaseInfo.rightOfid > 0 && view.findViewById(tBaseInfo.rightOfid) != null) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, tBaseInfo.rightOfid);
            }
            if (tBaseInfo.alignleftid > 0 && view.findViewById(tBaseInfo.alignleftid) != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, tBaseInfo.alignleftid);
            }
            // alignaboveid maps to ALIGN_TOP here, and alignabelowid below maps to ALIGN_BOTTOM.
            if (tBaseInfo.alignaboveid > 0 && view.findViewById(tBaseInfo.alignaboveid) != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, tBaseInfo.alignaboveid);
            }
            if (tBaseInfo.alignrightid > 0 && view.findViewById(tBaseInfo.alignrightid) != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, tBaseInfo.alignrightid);
            }
            if (tBaseInfo.alignabelowid > 0 && view.findViewById(tBaseInfo.alignabelowid) != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, tBaseInfo.alignabelowid);
            }
            view2.setLayoutParams(layoutParams);
            // A positive controlid becomes the view's id, so elements built later can find it in
            // the parent and anchor to it. Zero or a negative value leaves the id untouched.
            if (tBaseInfo.controlid > 0) {
                view2.setId(tBaseInfo.controlid);
            }
        }
    }
}
