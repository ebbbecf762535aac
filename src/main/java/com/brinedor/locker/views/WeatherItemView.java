/*
 * Shows one field of the current weather, chosen by contentType: 1 is an icon image, and 2 to 5
 * are text for description, temperature, humidity and wind speed. The constructor reads the unit
 * preference and builds the single child; initViews then binds cached weather right away or, when
 * none exists yet, registers a receiver that binds it once a weather success broadcast arrives.
 * Detaching from the window unregisters that receiver.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.weather.WeatherData;
import com.brinedor.locker.weather.WeatherManager;
import com.mobilesafe8.xiaoyaorou.R;

public class WeatherItemView extends FrameLayout {
    private ImageView iconView;
    private TextView textView;
    /**
     * 0 picks the unit from the locale, 1 is Celsius and 2 is Fahrenheit; the value is read once,
     * so a later preference change shows only in new instances.
     */
    private int tempUnit = 0;
    /**
     * Built with the view and registered only when no current condition was cached at
     * construction.
     */
    private BroadcastReceiver weatherReceiver = new WeatherItemReceiver(this);
    WeatherManager weatherManager;
    /**
     * Decides which child is built and which field bindWeather shows; values outside 1 to 5 show
     * text but never bind data.
     */
    private int contentType;

    public WeatherItemView(Context context, int contentType) {
        super(context);
        this.contentType = contentType;
        // The unit must be read before initViews, because initViews may call bindWeather.
        tempUnit = PrefsHelper.getInt(PrefKeys.TEMP_UNIT, 0);
        initViews();
    }

    /**
     * The text setters do nothing on icon items (contentType 1), where textView stays null.
     */
    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setTextSize(float textSize) {
        if (textView != null) {
            textView.setTextSize(textSize);
        }
    }

    public void setTypeface(Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Null data is ignored, and each content type writes only its own field.
     */
    final void bindWeather(WeatherData data) {
        if (data != null) {
            if (contentType == 1) {
                // The icon file name comes from the weather data's icon field, loaded through
                // ThemeFiles.
                String imagePath = "assets://weather/" + data.icon + ".png";
                Bitmap bitmap = ThemeFiles.loadThemeBitmap(getContext(), null, imagePath);

                iconView.setImageBitmap(bitmap);
            } else if (contentType == 2) {
                textView.setText(data.description);
            } else if (contentType == 3) {
                // Temperatures are held in Celsius and converted for display; the int cast
                // truncates, so 21.7 shows as 21°C.
                if (tempUnit == 0) {
                    if (TCommUtil.WTIsSimpleChinese()) {
                        // In automatic mode a simplified Chinese locale gets Celsius and every
                        // other locale gets Fahrenheit.
                        textView.setText(new StringBuilder(String.valueOf((int) data.temp)).append("°C").toString());
                    } else {
                        textView.setText(new StringBuilder(String.valueOf((int) WeatherData.celsiusToFahrenheit(data.temp))).append("°F").toString());
                    }
                } else if (tempUnit == 1) {
                    textView.setText(new StringBuilder(String.valueOf((int) data.temp)).append("°C").toString());
                } else if (tempUnit == 2) {
                    textView.setText(new StringBuilder(String.valueOf((int) WeatherData.celsiusToFahrenheit(data.temp))).append("°F").toString());
                }
            } else if (contentType == 4) {
                // Both locale branches print the truncated value with a % sign; wind speed below
                // is printed the same way in m/s.
                if (TCommUtil.WTIsChinese()) {
                    textView.setText(new StringBuilder(String.valueOf((int) data.humidity)).append("%").toString());
                } else {
                    textView.setText(new StringBuilder(String.valueOf((int) data.humidity)).append("%").toString());
                }
            } else if (contentType == 5) {
                if (TCommUtil.WTIsChinese()) {
                    textView.setText(new StringBuilder(String.valueOf((int) data.windSpeed)).append("m/s").toString());
                } else {
                    textView.setText(new StringBuilder(String.valueOf((int) data.windSpeed)).append("m/s").toString());
                }
            }
        }
    }

    private void initViews() {
        // Icon items get an ImageView that fills the item; every other type gets a wrap-content
        // TextView showing the no-data text until weather is bound.
        if (contentType == 1) {
            iconView = new ImageView(getContext());

            // The icon fills the item.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(iconView, params);
        } else {
            textView = new TextView(getContext());
            textView.setText(getResources().getString(R.string.weather_no_data));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            addView(textView, params);
        }

        // The manager is created after the child views because bindWeather writes to them.
        weatherManager = new WeatherManager(getContext());
        // Cached data is shown at once; otherwise the receiver waits for the first weather success
        // broadcast.
        if (weatherManager.getCurrentCondition() != null) {
            bindWeather(weatherManager.getCurrentCondition());
        } else {
            registerWeatherReceiver();
        }
    }

    public void registerWeatherReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.ACTION_WEATHER_SUCCESS);
        getContext().registerReceiver(weatherReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws when the receiver was never registered, as happens when cached
        // data was bound at construction; the catch swallows that.
        try {
            if (weatherReceiver != null) {
                getContext().unregisterReceiver(weatherReceiver);
            }
        } catch (Exception e) {
        }
    }
}
