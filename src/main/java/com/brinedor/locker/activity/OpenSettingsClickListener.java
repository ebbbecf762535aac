/*
 * Click handler for MagThemeFramgent that launches the system Settings screen by its action
 * string, then hides the fragment's network layout through updateLayoutVisible.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.view.View;

/**
 * 手动打开系统设置页面的点击事件
 */
class OpenSettingsClickListener implements View.OnClickListener {
    OpenSettingsClickListener(MagThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent("android.settings.SETTINGS");
        fragment.startActivity(intent);
        fragment.updateLayoutVisible(fragment.networkLayout, false);
    }

    final MagThemeFramgent fragment;
}
