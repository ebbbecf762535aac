/*
 * Compound view that inflates a battery layout holding a percentage text and icon images. It
 * exposes setters for the text style and the icon bitmap, and can start, stop or clear a loaded
 * animation on the current icon. It listens for battery-changed broadcasts through a receiver
 * built with this view. The receiver is registered at construction, unregistered on detach and
 * registered again on the next attach.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * 显示当前电池电量，动画
 */
public class BatteryView extends FrameLayout {

    TextView batteryText;
    // 背景圈的ImageView
    private ImageView leftIcon;

    // 动画
    private Animation iconAnimation;

    // 电池通知
    private BroadcastReceiver batteryReceiver;
    private IntentFilter batteryFilter;

    public BatteryView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 设置电量百分比的字体颜色
     */
    public void setTextColor(int color) {
        // Each text setter does nothing if the inflated layout had no view with the battery text
        // id.
        if (batteryText != null)
            batteryText.setTextColor(color);
    }

    /**
     * 设置电量百分比的字号
     */
    public void setTextSize(float dp) {
        if (batteryText != null)
            batteryText.setTextSize(dp);
    }

    /**
     * 设置电量百分比的字体
     */
    public void setTypeface(Typeface tf) {
        if (batteryText != null)
            batteryText.setTypeface(tf);
    }

    /**
     * 设置背景圈的图片
     */
    public void setIconBitmap(Bitmap bm, Boolean isLeftIcon) {
        // Reassigns leftIcon to whichever image is picked, so later start, stop and clear
        // animation calls act on the last icon chosen here; isLeftIcon is a Boolean, so passing
        // null throws on unboxing.
        if (isLeftIcon) {
            leftIcon = (ImageView) findViewById(R.id.battery_icon_left);
        } else {
            leftIcon = (ImageView) findViewById(R.id.battery_icon_right);
        }

        if (leftIcon != null && bm != null) {
            leftIcon.setImageBitmap(bm);
        }
    }

    private void initView(Context context) {
        // 填充View
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_battery, this, true);

        // 初始化View组件
        batteryText = (TextView) findViewById(R.id.battery);
        leftIcon = (ImageView) findViewById(R.id.battery_icon_left);
        registerBatteryReceiver();
    }

    final void startIconAnimation() {
        leftIcon.setVisibility(VISIBLE);
        // The animation is loaded fresh on every start and kept in iconAnimation.
        iconAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.animation);
        leftIcon.startAnimation(iconAnimation);
    }

    final void stopIconAnimation() {
        leftIcon.clearAnimation();
        leftIcon.setVisibility(INVISIBLE);
    }

    final void clearIconAnimation() {
        leftIcon.clearAnimation();
    }

    private void registerBatteryReceiver() {
        batteryReceiver = new BatteryReceiver(this);
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
        // battery state right away.
        getContext().registerReceiver(batteryReceiver, batteryFilter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps the first attach after construction from registering a second
        // receiver.
        if (batteryReceiver == null) {
            registerBatteryReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that is not registered throws, so that exception is
        // swallowed.
        if (batteryReceiver != null) {
            try {
                getContext().unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
            }
            // Clearing the field lets onAttachedToWindow register a new receiver if the view is
            // attached again.
            batteryReceiver = null;
        }
    }


}
