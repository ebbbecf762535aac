package com.brinedor.applock.views;

import android.content.Intent;
import android.view.View;

import com.brinedor.applock.activity.AppLockThemeDetailsActivity;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Opens the details screen for the clicked number theme ("type" 0).
 */
class NumThemeDetailsItemListener implements AppLockNumThemeAdapter.OnNumThemeItemClickListener {
    final AppLockNumBtnThemeFramgent fragment;

    NumThemeDetailsItemListener(AppLockNumBtnThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AppLockNumThemeInfo info, View view) {
        // A null item is ignored.
        if (info != null) {
            Intent intent = new Intent(this.fragment.context, AppLockThemeDetailsActivity.class);
            // 0 marks a number theme; ThemeDetailsItemListener sends 2 under the same "type" key.
            intent.putExtra("type", 0);
            intent.putExtra("themeId", info.themeId);
            fragment.getActivity().startActivity(intent);
            // This must follow startActivity so that it applies to that transition.
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
        }
    }
}
