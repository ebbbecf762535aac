/*
 * Builds a setup screen with one button and two settings rows, and gives each its own click
 * listener object built with this activity. onCreate inflates the layout, then wires the button,
 * the window row and the notification row in that order. The window row is hidden unless the
 * device passes the brand test in isMiuiOrFlyme. The notification row is hidden unless SystemUtil
 * reports the notification setting as needed; if it is needed, a permission dialog that cannot be
 * cancelled opens at once. Back finishes with a slide transition.
 */
package com.brinedor.applock.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brinedor.applock.views.Step3Dialog;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.Utils.SystemUtil;
import com.mobilesafe8.xiaoyaorou.R;

/**
 *  Activity guiding the user through the window and notification settings
 */
public class AppLockNotificationActivity extends FullscreenNeedPasswordActivity {
    private Button goCoverButton;
    
    private RelativeLayout windowLayout;
    
    private RelativeLayout notificationLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_notification);
        GoCoverMainListener();
        WindowSettingListener();
        NotificationSettingListener();
    }
    
    private void GoCoverMainListener() {
        goCoverButton = (Button) findViewById(R.id.btn_go_covermain);
        goCoverButton
                .setOnClickListener(new AppLockNotificationClickListener(this));
    }
    
    private void WindowSettingListener() {
        windowLayout = (RelativeLayout) findViewById(R.id.rel_set_window);
        // The row is only hidden here, and it still gets its listener below in either case.
        if (!isMiuiOrFlyme()) {
            windowLayout.setVisibility(View.GONE);
        }
        windowLayout
                .setOnClickListener(new NotificationAccessClickListener(this));
    }
    
    /**
     * @return true on Xiaomi devices and on Meizu devices running Flyme OS 4
     */
    private boolean isMiuiOrFlyme() {
        String brand = Build.BRAND;
        boolean isXiaomi = brand.toLowerCase().contains("xiaomi");
        // The second brand counts only when Build.DISPLAY also starts with the given prefix, so
        // any display string with that exact start matches, whatever follows it.
        boolean isMeizu = (brand.toLowerCase().contains("meizu") && Build.DISPLAY
                .startsWith("Flyme OS 4"));
        return isXiaomi || isMeizu;
    }
    
    private void NotificationSettingListener() {
        notificationLayout = (RelativeLayout) findViewById(R.id.rel_set_notification);
        if (!SystemUtil.isNotificationSettingNeeded(this)) {
            // hidden noti
            notificationLayout.setVisibility(View.GONE);
        } else {
            // The dialog is built and shown from inside onCreate, before the activity is on
            // screen.
            showPermissionDialog();
        }
        
        notificationLayout
                .setOnClickListener(new AppLockUsageAccessClickListener(this));
    }
    
    /**
     * Show the permission setting dialog
     */
    final void showPermissionDialog() {
        Step3Dialog.Builder builder = new Step3Dialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.set_now),
                new AppLockUsageAccessDialogListener(this));
        builder.setNegativeButton(getResources().getString(R.string.not_set),
                new AppLockDialogDismissListener(this));
        
        Step3Dialog dialog = builder.create();
        // With cancelable false, neither the back key nor a touch outside closes the dialog, so
        // one of its two buttons must be used.
        dialog.setCancelable(false);
        WindowManager wm = getWindowManager();
        
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 85% of the screen width, truncated to an int; for example, a 1080 px screen
        // gives 918 px. The attributes are set before show() so the first layout uses this size.
        lp.width = (int) (ScreenUtils.getScreenWidth(this) * 0.85); // 设置宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    
    @Override
    public void onBackPressed() {
        finish();
        // This call follows finish() so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
    
}
