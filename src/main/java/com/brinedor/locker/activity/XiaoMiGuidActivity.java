/*
 * Full-screen guide screen that blurs its background and wires four tappable items: rows for
 * window access, auto start and notification permission, plus a text leading on to the main
 * screen. Each click is handled by a separate listener that is given this activity. The resume and
 * destroy overrides only call through to the superclass.
 */
package com.brinedor.locker.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.mobilesafe8.xiaoyaorou.R;

public class XiaoMiGuidActivity extends FullscreenActivity {


    private RelativeLayout openWindowLayout;
    private RelativeLayout autoStartLayout ;
    private RelativeLayout notificationLayout;
    private TextView coverMainText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every lookup below finds its view by id in it.
        setContentView(R.layout.activity_xiaomi_guid);


        WallPaperBlurView blurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
        // Applies the blur once when the screen is created; it is not redone in onResume.
        blurView.applyBlur();

        // Each bind call assumes its view exists in the layout, since the result of findViewById
        // is used without a null check.
        bindOpenWindowButton();
        bindAutoStartButton();
        bindNotificationButton();
        bindCoverMainButton();
    }

    private void bindNotificationButton(){
        notificationLayout = (RelativeLayout)findViewById(R.id.rel_set_Notification);
        notificationLayout.setOnClickListener(new XiaoMiPermissionClickListener(this));
    }

    private void bindAutoStartButton(){
        autoStartLayout = (RelativeLayout)findViewById(R.id.rel_auto_start);
        autoStartLayout.setOnClickListener(new XiaoMiBootStartClickListener(this));
    }

    private void bindOpenWindowButton() {
        openWindowLayout = (RelativeLayout) findViewById(R.id.rel_open_window);
        openWindowLayout.setOnClickListener(new XiaoMiWindowAccessClickListener(this));
    }

    private void bindCoverMainButton() {
        coverMainText = (TextView) findViewById(R.id.txt_go_covermain);
        coverMainText.setOnClickListener(new XiaoMiFinishClickListener(this));
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
