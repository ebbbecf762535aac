/*
 * Lets the user choose apps from the launcher list. On creation it reads the saved selection,
 * rebuilds the shared PrefKeys.allApps list from the package manager, then lays out an
 * alphabetical picker with a recent-apps group and a grid of the chosen apps. toggleApp is where a
 * choice changes: it flips the app's flag, edits selectedPackages, rewrites the saved preference
 * string and refreshes both count labels. PrefKeys.allApps is static state shared with the sort
 * view, which reads it while the layout inflates.
 */
package com.brinedor.locker.notification.reminder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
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
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.brinedor.locker.notification.reminder.SortAppsCustomizeView.SectionAdapter;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAppActivity extends FullscreenActivity {  
	  
    AppAdapter adapter;  
    /**
     * Package names currently chosen, in the order they were added. It starts from the saved
     * preference and drives both the count labels and the string written back.
     */
    private ArrayList<String> selectedPackages = new ArrayList<String>();  
    private ImageView cancelButton, confirmButton;  
    SortAppsCustomizeView sortView;  
    private TextView countView, countView2;  
    private GridView gridView;  
    RelativeLayout numberLayout2;  
    private RelativeLayout numberLayout;  
    RelativeLayout selectedLayout;  
  
    FrameLayout maskView;  
    boolean animating = false;  
  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // This must run before setContentView. Inflating the layout constructs
        // SortAppsCustomizeView, which groups PrefKeys.allApps in its constructor, and the grid
        // adapter reads the same list.
        loadInstalledApps();  
        setContentView(R.layout.activity_select_app);  
        initSelectedViews();  
        initSortView();  
        initBlurViews();  
        initCancelButton();  
        initConfirmButton();  
        initGrid();  
        // Sent once per creation, after every view has been set up.
        Intent intent = new Intent();  
        intent.setAction(PrefKeys.ACTION_SELECT_APP_OPENED);  
        sendBroadcast(intent);  
    }  
  
    private void initSelectedViews() {  
        selectedLayout = (RelativeLayout) findViewById(R.id.rel_has_select);  
        maskView = (FrameLayout) findViewById(R.id.ly_mask);  
  
        countView = (TextView) findViewById(R.id.txt_number);  
        countView2 = (TextView) findViewById(R.id.txt_number2);  
  
        // The template's N is replaced with the count. Every capital N in the string is swapped,
        // so a template like "N chosen" with 3 packages reads "3 chosen".
        String strSelected = getResources().getString(R.string.have_chose);  
        strSelected = strSelected.replace("N",  
                String.valueOf(selectedPackages.size()));  
        countView.setText(strSelected);  
        countView2.setText(strSelected);  
        numberLayout2 = (RelativeLayout) findViewById(R.id.lin_number2);  
        numberLayout = (RelativeLayout) findViewById(R.id.lin_number);  
        numberLayout2.setOnClickListener(new SelectAppShowClickListener(this));  
        numberLayout.setOnClickListener(new RefreshAppsClickListener(this));  
        maskView.setOnClickListener(new ApplyAppsClickListener(this));  
    }  
  
    /**
     * The panel is set to GONE at once and the push-down animation is started on it. The attached
     * listener is constructed with this activity.
     */
    final void hideSelectedPanel() {  
        Animation animation = AnimationUtils.loadAnimation(SelectAppActivity.this,  
                R.anim.push_down_out);  
        animation.setAnimationListener(new SelectAppHideAnimationListener(this));  
  
        selectedLayout.setVisibility(View.GONE);  
        selectedLayout.startAnimation(animation);  
    }  
  
    /**
     * The adapter copies only the apps whose selected flag is set now. Later toggles show in this
     * grid only after updateItems is called on it.
     */
    private void initGrid() {  
        gridView = (GridView) findViewById(R.id.gridview);  
        // 选择过的应用
        adapter = new AppAdapter(SelectAppActivity.this, PrefKeys.allApps);  
        gridView.setAdapter(adapter);  
    }  
  
    /**
     * Both background layers are blurred separately, one for each panel.
     */
    private void initBlurViews() {  
        WallPaperBlurView blurView = (WallPaperBlurView) findViewById(R.id.blur_bg);  
        blurView.applyBlur();  
        blurView = (WallPaperBlurView) findViewById(R.id.blur_bg2);  
        blurView.applyBlur();  
    }  
  
    /**
     * The sort view's constructor already built groups from PrefKeys.allApps. This rebuilds them
     * with the recent group added, and updateGroups then installs a new adapter in the view.
     */
    private void initSortView() {  
  
        sortView = (SortAppsCustomizeView) findViewById(R.id.foto_sort_customize_pane_content);  
        sortView.setClickViewLisener(new AppSelectListener(SelectAppActivity.this));  
  
        SectionAdapter adapter = sortView.getAppListAdatper();  
        if (adapter != null) {  
            HashMap groups = AppIndexGrouper.groupByInitial(PrefKeys.allApps);  
            List<LauncherAppInfo> recent = loadRecentApps(this, PrefKeys.allApps);  
            if (recent != null && recent.size() > 0) {  
                // '%' marks the recently used group
                groups.put('%', recent);  
            }  
            // In Character order '%' comes before digits and letters, so the recent group sorts
            // first in both the list and the side bar.
            adapter.updateGroups(groups);  
        }  
    }  
  
    /**
     * Unselecting removes the first case-insensitive match from selectedPackages. Selecting adds
     * the exact name unless an identical, case-sensitive entry exists. The saved string keeps only
     * installed packages, each followed by ';', so chosen [a.b, c.d], both installed, is saved as
     * "a.b;c.d;". The labels count every entry in selectedPackages, including any left out of the
     * string because it is no longer installed.
     */
    final void toggleApp(LauncherAppInfo app) {  
        if (app.isSelected()) {  
            app.setSelected(false);  
            for (int i = 0; i < selectedPackages.size(); i++) {  
                if (selectedPackages.get(i).equalsIgnoreCase(app.getPackageName())) {  
                    selectedPackages.remove(i);  
                    break;  
                }  
  
            }  
        } else {  
            app.setSelected(true);  
            if (!selectedPackages.contains(app.getPackageName())) {  
                selectedPackages.add(app.getPackageName());  
            }  
        }  
        String apps = "";  
        for (int i = 0; i < selectedPackages.size(); i++) {  
            if (ScreenUtils.isAppInstalled(this, selectedPackages.get(i))) {  
                apps += (selectedPackages.get(i) + ";");  
            }  
        }  
        PrefsHelper.putString(PrefKeys.SELECTED_APPS_KEY, apps);  
        // Below API level 18 an UPDATE_APP_STATE broadcast also follows each save.
        if (Build.VERSION.SDK_INT < 18)  
            sendBroadcast(new Intent("UPDATE_APP_STATE"));  
  
        String strSelected = getResources().getString(R.string.have_chose);  
        strSelected = strSelected.replace("N",  
                String.valueOf(selectedPackages.size()));  
        countView.setText(strSelected);  
        countView2.setText(strSelected);  
    }  
  
    /**
     * Asks for up to 8 recent tasks and skips any belonging to this app's own package. For each
     * remaining task it keeps the first entry of apps with the same package name, in recent-task
     * order. Two tasks from one package add that app twice. A null apps list returns an empty list
     * without querying.
     */
    public static List<LauncherAppInfo> loadRecentApps(Context context,  
            List<LauncherAppInfo> apps) {  
        List<LauncherAppInfo> recentApps = new ArrayList<LauncherAppInfo>();  
        if (apps != null) {  
            ActivityManager manager = (ActivityManager) context  
                    .getSystemService(ACTIVITY_SERVICE);  
            List<ActivityManager.RecentTaskInfo> recent = manager  
                    .getRecentTasks(8, 0);  
            for (int i = 0; i < recent.size(); i++) {  
  
                String packge = recent.get(i).baseIntent.getComponent()  
                        .getPackageName();  
                if (packge.equals(context.getPackageName()))  
                    continue;  
                for (int j = 0; j < apps.size(); j++) {  
                    LauncherAppInfo appInfo = apps.get(j);  
                    if (packge.equals(appInfo.getPackageName())) {  
                        recentApps.add(appInfo);  
                        break;  
                    }  
  
                }  
  
            }  
            return recentApps;  
        } else  
            return recentApps;  
    }  
  
    /**
     * Appends to selectedPackages without clearing it, so it relies on the empty list a fresh
     * activity has. Splitting "a.b;c.d;" on ';' gives ["a.b", "c.d"], because Java drops trailing
     * empty strings. An empty saved value gives [""], which the equals check skips. Packages no
     * longer installed are dropped here.
     */
    public void loadInstalledApps() {  
        // 读取已经保存的用来初始化  
        String saved = PrefsHelper.getString(PrefKeys.SELECTED_APPS_KEY, "");  
        String[] items = saved.split(";");  
        for (int i = 0; i < items.length; i++) {  
            if (!items[i].equals("") && ScreenUtils.isAppInstalled(SelectAppActivity.this, items[i])) {  
                selectedPackages.add(items[i]);  
            }  
        }  
        // The shared list is emptied in place rather than replaced, so any adapter holding a
        // reference to it sees the new contents.
        if (PrefKeys.allApps == null) {  
            PrefKeys.allApps = new ArrayList<LauncherAppInfo>();  
        } else  
            PrefKeys.allApps.clear();  
  
        PackageManager pm = getPackageManager();  
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);  
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
  
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(  
                mainIntent, 0);  
  
        if (null == PrefKeys.allApps)  
            return;  
  
        for (ResolveInfo resolveInfo : resolveInfoList) {  
            String packageName = resolveInfo.activityInfo.packageName;  
  
            // The label is converted to a plain String.
            String appName = resolveInfo.loadLabel(pm).toString();  
            // Entries with an empty package name or label are skipped.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appName))  
                continue;  
  
            LauncherAppInfo appInfo = new LauncherAppInfo();  
  
            appInfo.setPackageName(packageName);  
  
            appInfo.setLabel(appName);  
            // Marked selected if its package matches any saved name, ignoring case.
            for (int i = 0; i < selectedPackages.size(); i++) {  
                String pkg = selectedPackages.get(i);  
                if (pkg.equalsIgnoreCase(packageName)) {  
                    appInfo.setSelected(true);  
                    break;  
                }  
            }  
  
            // An app with several launcher activities is added only once, with the label of the
            // first activity resolved. Each check scans the whole list, so the cost grows with the
            // square of the app count.
            boolean bfind = false;  
            int count = PrefKeys.allApps.size();  
            for (int i = 0; i < count; i++) {  
                LauncherAppInfo info2 = PrefKeys.allApps.get(i);  
                if (info2.getPackageName().equals(packageName)) {  
                    bfind = true;  
                    break;  
                }  
            }  
  
            if (!bfind)  
                PrefKeys.allApps.add(appInfo);  
  
        }  
  
    }  
  
    /**
     * The listener is constructed with this activity.
     */
    private void initCancelButton() {  
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);  
        cancelButton.setOnClickListener(new BackClickListener(this));  
    }  
  
    @Override  
    public void onBackPressed() {  
        super.onBackPressed();  
    }  
  
    private void initConfirmButton() {  
  
        // The listener is constructed with this activity.
        confirmButton = (ImageView) findViewById(R.id.btn_set);  
        confirmButton.setOnClickListener(new SettingsClickListener(this));  
    }  
  
    /**
     * Grid adapter holding its own list of the apps that were selected when it was filled. getView
     * inflates a new row on every call instead of reusing convertView, and each bubble's listener
     * is built from this adapter.
     */
    class AppAdapter extends BaseAdapter {  
        List<LauncherAppInfo> items = new ArrayList<LauncherAppInfo>();  
        Context context;  
  
        public AppAdapter(Context context, ArrayList<LauncherAppInfo> datas) {  
  
            items.clear();  
            for (int i = 0; i < datas.size(); i++) {  
                if (datas.get(i).isSelected())  
                    items.add(datas.get(i));  
            }  
            this.context = context;  
  
        }  
  
        /**
         * A null list leaves the items as they were but still asks the grid to redraw.
         */
        public void updateItems(List<LauncherAppInfo> datas) {  
  
            if (null != datas) {  
                items.clear();  
                for (int i = 0; i < datas.size(); i++) {  
                    if (datas.get(i).isSelected())  
                        items.add(datas.get(i));  
                }  
            }  
  
            notifyDataSetChanged();  
        }  
  
        @Override  
        public int getCount() {  
            return items.size();  
        }  
  
        @Override  
        public Object getItem(int position) {  
            return items.get(position);  
        }  
  
        @Override  
        public long getItemId(int position) {  
            return position;  
        }  
  
        @Override  
        public View getView(int position, View convertView, ViewGroup parent) {  
  
            View rootView = View.inflate(context,  
                    R.layout.foto_apps_customize_application, null);  
            BubbleView bubble = (BubbleView) rootView.findViewById(R.id.bubb);  
            bubble.setClickViewLisener(new BubbleSelectListener(this));  
            bubble.setModel(items.get(position));  
            return rootView;  
        }  
  
    }  
  
}
