/*
 * Opens the theme details screen for a tapped pattern theme, passing type 1 and the theme's
 * themeId as extras, then applies a fade-in transition. A null theme is only logged.
 */
package com.brinedor.applock.views;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brinedor.applock.activity.AppLockThemeDetailsActivity;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

class ThemeItemClickListener implements AppLockThemePatternAdapter.OnThemeClickListener {
    final AppLockPatternThemeFramgent fragment;

    ThemeItemClickListener(AppLockPatternThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AppLockPatternThemeInfo info, View view) {
        if (info != null) {
            Intent intent = new Intent(this.fragment.context, AppLockThemeDetailsActivity.class);
            intent.putExtra("type", 1);
            // The details screen receives only the id, not the theme object itself.
            intent.putExtra("themeId", info.themeId);

            fragment.getActivity().startActivity(intent);
            // overridePendingTransition has to follow startActivity to affect that transition.
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
        } else {
            Log.v("AppLockPatternThemeFramgent", "AppLockPatternThemeFramgent   onclick:info:" + info);
        }
    }
}
