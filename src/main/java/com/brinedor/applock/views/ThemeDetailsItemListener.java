package com.brinedor.applock.views;

import android.content.Intent;
import android.view.View;

import com.brinedor.applock.activity.AppLockThemeDetailsActivity;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Opens the details screen for the clicked custom theme ("type" 2).
 */
class ThemeDetailsItemListener implements AppLockCustomThemeAdapter.OnThemeItemClickListener {
    final AppLockCustomBtnThemeFramgent fragment;

    ThemeDetailsItemListener(AppLockCustomBtnThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AppLockCustomThemeInfo info, View view) {
        // A null item is ignored.
        if (info != null) {
            Intent intent = new Intent(this.fragment.context, AppLockThemeDetailsActivity.class);
            // 2 marks a custom theme; NumThemeDetailsItemListener sends 0 under the same "type"
            // key.
            intent.putExtra("type", 2);
            intent.putExtra("themeId", info.themeId);
            fragment.getActivity().startActivity(intent);
            // This must follow startActivity so that it applies to that transition.
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
        }
    }
}
