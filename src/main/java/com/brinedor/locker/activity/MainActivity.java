package com.brinedor.locker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;
import com.brinedor.locker.wallpaper.WallpaperActivity;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * The locker's hub: each button opens one of its screens (themes, wallpaper, password, settings,
 * help, notifications).
 */
public class MainActivity extends FullscreenActivity {

    /**
     * Created while the activity is built on the main thread, so posted actions run there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Blurs the wallpaper behind the buttons.
        WallPaperBlurView blurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
        blurView.applyBlur();

        NavClickListener listener = new NavClickListener(this);
        findViewById(R.id.main_themes).setOnClickListener(listener);
        findViewById(R.id.main_wallpaper).setOnClickListener(listener);
        findViewById(R.id.main_password).setOnClickListener(listener);
        findViewById(R.id.main_setup).setOnClickListener(listener);
        findViewById(R.id.main_help).setOnClickListener(listener);
        findViewById(R.id.main_notification).setOnClickListener(listener);

        // The locker counts as enabled until it is turned off explicitly.
        if (PrefsHelper.getBoolean(PrefKeys.LOCK_ENABLED, true)) {
            // Runs on every creation of this screen while the setting is on.
            LockerService.startLockerService(this);
        }
    }

    /**
     * Fades the new screen in over this one; the opened screens reverse this when closing.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }

    final void openThemes() {
        open(ThemesActivity.class);
    }

    final void openWallpaper() {
        open(WallpaperActivity.class);
    }

    final void openPasswordSettings() {
        open(SetPasswordActivity.class);
    }

    final void openSetUp() {
        open(SetUpActivity.class);
    }

    final void openHelp() {
        open(HelpActivity.class);
    }

    final void openNotificationSet() {
        open(NotificationSetActivity.class);
    }

    /**
     * Opens the screen of the tapped button once the click has been handled.
     */
    class NavClickListener implements View.OnClickListener {
        final MainActivity mainActivity;

        NavClickListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View v) {
            // Ids not listed here are ignored.
            int id = v.getId();
            if (id == R.id.main_themes) {
                // Posted rather than called, so the screen opens after this click handler returns.
                handler.post(new OpenThemesRunnable(this));
            } else if (id == R.id.main_wallpaper) {
                handler.post(new OpenWallpaperRunnable(this));
            } else if (id == R.id.main_password) {
                handler.post(new OpenPasswordSettingsRunnable(this));
            } else if (id == R.id.main_setup) {
                handler.post(new OpenSetUpRunnable(this));
            } else if (id == R.id.main_help) {
                handler.post(new OpenHelpRunnable(this));
            } else if (id == R.id.main_notification) {
                handler.post(new OpenNotificationSetRunnable(this));
            }
        }
    }
}
