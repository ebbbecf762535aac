/*
 * Opens WallpaperThemeShowActivity for the theme tapped in WallpaperThemeFramgent. It passes the
 * ThemeInfo as a serializable "themeinfo" extra and fades the new screen in.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brinedor.locker.theme.ThemeAdapter;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.wallpaper.WallpaperThemeShowActivity;
import com.mobilesafe8.xiaoyaorou.R;

class WallpaperThemeSelectListener implements ThemeAdapter.OnThemeSelectedListener {
    final WallpaperThemeFramgent fragment;

    WallpaperThemeSelectListener(WallpaperThemeFramgent wallpaperThemeFramgent) {
        this.fragment = wallpaperThemeFramgent;
    }

    @Override
    public void onThemeSelected(ThemeInfo themeInfo) {
        // A null selection opens nothing and is only logged.
        if (themeInfo != null) {
            Intent intent = new Intent(fragment.context, WallpaperThemeShowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("themeinfo", themeInfo);
            intent.putExtras(bundle);
            // The intent is built with fragment.context, but the host activity starts it so
            // overridePendingTransition applies. getActivity() is null when the fragment is
            // detached, so the fragment must be attached here.
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
            return;
        }
        Log.v("WallpaperThemeFramgent", "WallpaperThemeFramgent   onclick:info:" + themeInfo);
    }
}
