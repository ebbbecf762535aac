/*
 * Opens the theme details screen when a theme is picked in the adapter, passing the chosen
 * ThemeInfo as a serializable extra under the key "ThemeInfo".
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brinedor.locker.theme.ThemeAdapter;
import com.brinedor.locker.theme.ThemeDetailsActivity;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

class ThemeClickCallback implements ThemeAdapter.OnThemeSelectedListener {
    ThemeClickCallback(MagThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThemeSelected(ThemeInfo info) {

        if (info != null) {
            Intent intent = new Intent(fragment.context, ThemeDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ThemeInfo", info);
            intent.putExtras(bundle);
            fragment.getActivity().startActivity(intent);

            // This has to come after startActivity so that the fade_in/hold animation pair applies
            // to this transition.
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
        } else {
            // A null selection starts nothing and only logs, so the logged text ends with
            // info:null.
            Log.v("MagThemeFramgent", "MagThemeFramgent   onclick:info:" + info);
        }
    }

    final MagThemeFramgent fragment;
}
