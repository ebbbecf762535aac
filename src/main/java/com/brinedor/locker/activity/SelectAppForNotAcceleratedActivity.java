package com.brinedor.locker.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.notification.reminder.AppIndexGrouper;
import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.notification.reminder.BubbleView;
import com.brinedor.locker.notification.reminder.SelectAppActivity;
import com.brinedor.locker.notification.reminder.SortAppsCustomizeView;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the user pick the apps that the memory boost leaves running. The choice is saved as a
 * ";"-joined package list under MEMORY_CLEAR_EXCLUDED_APPS, and the chosen apps show in a panel.
 */
public class SelectAppForNotAcceleratedActivity extends FullscreenActivity {

    /** True while the panel animates; the panel buttons are ignored meanwhile. */
    boolean hasChanges = false;
    RelativeLayout countLayout2;
    FrameLayout maskLayout;
    RelativeLayout selectedLayout;
    private TextView countView, countView2;
    private AppSelectAdapter adapter;
    private ArrayList<LauncherAppInfo> apps = new ArrayList<LauncherAppInfo>();
    private ArrayList<String> selectedPackages = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views are set up because the count, the groups and the grid all read the
        // lists it fills.
        loadInstalledApps();
        setContentView(R.layout.activity_select_app);

        ((WallPaperBlurView) findViewById(R.id.blur_bg)).applyBlur();
        ((WallPaperBlurView) findViewById(R.id.blur_bg2)).applyBlur();

        selectedLayout = (RelativeLayout) findViewById(R.id.rel_has_select);
        maskLayout = (FrameLayout) findViewById(R.id.ly_mask);
        countLayout2 = (RelativeLayout) findViewById(R.id.lin_number2);
        countView = (TextView) findViewById(R.id.txt_number);
        countView2 = (TextView) findViewById(R.id.txt_number2);
        showCount();
        countLayout2.setOnClickListener(new SelectAppSlideClickListener(this));
        findViewById(R.id.lin_number).setOnClickListener(new SelectAppOpenClickListener(this));
        maskLayout.setOnClickListener(new SelectAppCloseClickListener(this));
        ((ImageView) findViewById(R.id.btn_cancel)).setOnClickListener(new SelectAppBackListener(this));
        ((ImageView) findViewById(R.id.btn_set)).setOnClickListener(new SelectAppBackListener(this));

        SortAppsCustomizeView sortView = (SortAppsCustomizeView) findViewById(R.id.foto_sort_customize_pane_content);
        sortView.setClickViewLisener(new SelectAppItemListener(this));
        SortAppsCustomizeView.SectionAdapter sectionAdapter = sortView.getAppListAdatper();
        if (sectionAdapter != null) {
            // Groups the apps by initial for the sectioned list.
            HashMap groups = AppIndexGrouper.groupByInitial(apps);
            List<LauncherAppInfo> recent = SelectAppActivity.loadRecentApps(this, apps);
            // The recent group is added only when it has apps.
            if (recent != null && recent.size() > 0) {
                // '%' marks the recently used group
                groups.put('%', recent);
            }
            sectionAdapter.updateGroups(groups);
        }

        adapter = new AppSelectAdapter(this);
        ((GridView) findViewById(R.id.gridview)).setAdapter(adapter);

        // The settings screen shows a progress dialog until this screen is ready.
        sendBroadcast(new Intent(PrefKeys.ACTION_DISMISS_PROGRESS));
    }

    private void loadInstalledApps() {
        String saved = PrefsHelper.getString(PrefKeys.MEMORY_CLEAR_EXCLUDED_APPS, "");
        // For example "a;b;" gives "a" and "b"; trailing empty parts are dropped, and an empty
        // setting gives one empty part, skipped below.
        for (String pkg : saved.split(";")) {
            // Apps no longer installed are left out of the selection; the setting keeps them until
            // the next save.
            if (!pkg.equals("") && ScreenUtils.isAppInstalled(this, pkg)) {
                selectedPackages.add(pkg);
            }
        }
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<String> added = new ArrayList<String>();
        // Only apps with a launcher entry are listed.
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(mainIntent, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            CharSequence label = resolveInfo.loadLabel(pm);
            // A package with several launcher entries is listed once; entries without a package
            // name or label are skipped.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(label) || added.contains(packageName)) {
                continue;
            }
            added.add(packageName);
            LauncherAppInfo appInfo = new LauncherAppInfo();
            appInfo.setPackageName(packageName);
            appInfo.setLabel(label.toString());
            appInfo.setSelected(selectedPackages.contains(packageName));
            apps.add(appInfo);
        }
    }

    /**
     * Adds the app to the kept apps or takes it out, and saves the list.
     */
    final void toggleApp(LauncherAppInfo app) {
        app.setSelected(!app.isSelected());
        // Removed first so the package is never listed twice; a reselected app moves to the end.
        selectedPackages.remove(app.getPackageName());
        if (app.isSelected()) {
            selectedPackages.add(app.getPackageName());
        }
        // Joined with a trailing ";", e.g. "a;b;"; an empty selection saves "".
        String saved = "";
        for (String pkg : selectedPackages) {
            saved += pkg + ";";
        }
        // Saved on every tap, so leaving by either button keeps the choice.
        PrefsHelper.putString(PrefKeys.MEMORY_CLEAR_EXCLUDED_APPS, saved);
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        // Every capital N in the text is replaced by the count.
        String text = getResources().getString(R.string.have_chose)
                .replace("N", String.valueOf(selectedPackages.size()));
        countView.setText(text);
        countView2.setText(text);
    }

    final void hideSelectedLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
        animation.setAnimationListener(new SelectAppAnimationListener(this));
        selectedLayout.setVisibility(View.GONE);
        selectedLayout.startAnimation(animation);
    }

    /**
     * Grid of the kept apps; a tap on one takes it out.
     */
    class AppSelectAdapter extends BaseAdapter {
        final SelectAppForNotAcceleratedActivity activity;

        AppSelectAdapter(SelectAppForNotAcceleratedActivity activity) {
            this.activity = activity;
        }

        /**
         * Rebuilt on each call from the selected flags, so the grid follows toggles in app-list
         * order, not in the order they were picked.
         */
        private List<LauncherAppInfo> selectedApps() {
            List<LauncherAppInfo> items = new ArrayList<LauncherAppInfo>();
            for (LauncherAppInfo app : apps) {
                if (app.isSelected()) {
                    items.add(app);
                }
            }
            return items;
        }

        @Override
        public int getCount() {
            return selectedApps().size();
        }

        @Override
        public Object getItem(int position) {
            return selectedApps().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated every time; convertView is not reused.
            View rootView = View.inflate(activity, R.layout.foto_apps_customize_application, null);
            BubbleView bubble = (BubbleView) rootView.findViewById(R.id.bubb);
            bubble.setClickViewLisener(new BubbleSelectCallback(this));
            bubble.setModel(selectedApps().get(position));
            return rootView;
        }
    }
}
