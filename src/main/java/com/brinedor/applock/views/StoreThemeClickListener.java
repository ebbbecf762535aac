/*
 * Handles a tap on a store theme by launching the first installed app from two fixed package
 * names. If neither is installed and the package com.android.vending is, it opens the theme's
 * appStoreUrl instead.
 */
package com.brinedor.applock.views;

import android.text.TextUtils;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.theme.ThemeAdapter;
import com.brinedor.locker.theme.views.model.ThemeInfo;

class StoreThemeClickListener implements ThemeAdapter.OnThemeSelectedListener {
    final AppLockRecommFramgent fragment;

    StoreThemeClickListener(AppLockRecommFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThemeSelected(ThemeInfo info) {

        String webUrl = info.appStoreUrl;

        // Order matters: the first package wins when both are installed, and appStoreUrl is used
        // only when neither is.
        if (ScreenUtils.isAppInstalled(fragment.getActivity(), "com.brinedor.locker")) {
            ScreenUtils.launchApp(fragment.getActivity(), "com.brinedor.locker");
        } else if (ScreenUtils.isAppInstalled(fragment.getActivity(), "com.solo.cm.go.locker")) {
            ScreenUtils.launchApp(fragment.getActivity(), "com.solo.cm.go.locker");
        } else if (ScreenUtils.isAppInstalled(fragment.getActivity(), "com.android.vending") && !TextUtils.isEmpty(webUrl)) {
            fragment.openWebUrl(webUrl);
        }
    }
}
