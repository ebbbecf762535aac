package com.brinedor.locker.activity;

import android.os.Bundle;

import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Guide to notification access: one button opens the access settings (with a tip over them), the
 * other goes on to the themes.
 */
public class NotificationGuidActivity extends FullscreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_guid);

        WallPaperBlurView blurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
        // Blurs the wallpaper behind the guide.
        blurView.applyBlur();

        // This button leads to the access settings.
        findViewById(R.id.btn_open_notification).setOnClickListener(new GuideClickListener(this));
        findViewById(R.id.btn_open_themes).setOnClickListener(new OpenThemesClickListener(this));
    }
}
