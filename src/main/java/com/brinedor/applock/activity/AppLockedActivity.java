/*
 * Lists the device's launcher apps with their lock state and routes the user to search, settings,
 * the add-app picker and the theme screens. onCreate reads the stored locked-package string once
 * and wires every button. A LoadLockedAppsTask then fills allApps off the main thread, and its
 * onPostExecute hands that list to the adapter through refreshList. A broadcast from the picker
 * makes the adapter redraw, and the Back key closes an open search before it leaves the screen.
 * The password prompt on returning from the background comes from the
 * FullscreenNeedPasswordActivity parent.
 */
package com.brinedor.applock.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinedor.applock.views.CircleProgressBar;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.notification.reminder.CharClassifier;
import com.brinedor.locker.notification.reminder.CharClassifier.CharType;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLockedActivity extends FullscreenNeedPasswordActivity {

    private CircleProgressBar progressBar;
    ListView lockedList;
    com.brinedor.applock.AppLockAdapter adapter;
    /**
     * Written only on the background thread by isAppInForeground and read by the adapter only from
     * refreshList in onPostExecute, so the two threads never use it at the same time.
     */
    ArrayList<com.brinedor.locker.notification.reminder.LauncherAppInfo> allApps = new ArrayList<>();
    ArrayList<com.brinedor.locker.notification.reminder.LauncherAppInfo> searchResults = new ArrayList<>();
    /**
     * Snapshot of the stored locked list taken once in onCreate; it sets each row's starting
     * selected state, while isLocked rereads the preference on every call.
     */
    private String lockedPackages;
    FrameLayout searchLayout;
    LinearLayout themesLayout;
    FrameLayout titleBar;
    EditText searchEdit;
    /**
     * True while the search bar is open; onKeyDown then uses searchEdit and searchLayout, which
     * stay null until initSearchBar has run.
     */
    boolean searching = false;
    private String tag = "AppLockedActivity";
    private Receiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applocker);

        lockedPackages = com.brinedor.locker.prefs.PrefsHelper.getString(com.brinedor.locker.prefs.PrefKeys.LOCKED_APPS, "");
        themesLayout = (LinearLayout) findViewById(R.id.ll_themes);
        lockedList = (ListView) findViewById(R.id.lv_locked);
        initCancelButton();
        titleBar = (FrameLayout) findViewById(R.id.title_bar);
        initSearchButton();
        initSettingButton();
        initAddButton();
        initPatternButtons();
        initItemClick();

        progressBar = (CircleProgressBar) findViewById(R.id.progressWithoutBg);
        progressBar.setColorSchemeResources(android.R.color.holo_red_light);

        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        LoadLockedAppsTask appsTask = new LoadLockedAppsTask();
        appsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The "+" picker sends "refreshAppLocked" on leaving; unregistered in onDestroy.
        receiver = new Receiver();
        registerReceiver(receiver, new IntentFilter("refreshAppLocked"));
    }

    private void initItemClick() {
        lockedList.setOnItemClickListener(new AppLockedItemClickListener(this));
    }

    private void initPatternButtons() {
        LinearLayout llPattern = (LinearLayout) findViewById(R.id.ll_pattern);
        LinearLayout llNumbers = (LinearLayout) findViewById(R.id.ll_number);
        LinearLayout llCustom = (LinearLayout) findViewById(R.id.ll_custom);
        llPattern.setOnClickListener(new OpenAllThemesClickListener(this));
        llNumbers.setOnClickListener(new OpenNumberThemesClickListener(this));
        llCustom.setOnClickListener(new OpenPatternThemesClickListener(this));
    }

    /**
     * Runs on the main thread once loading ends. The footer guard and the adapter null check keep
     * repeated calls from adding anything new, so later calls only pass allApps to the existing
     * adapter.
     */
    final void refreshList() {
        if (lockedList.getFooterViewsCount() == 0) {
            LinearLayout footer = new LinearLayout(this);
            int h = TCommUtil.dip2px(this, 5.0f);
            footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
            footer.setEnabled(false);
            // Added before setAdapter on the first call, an order ListView requires on platform
            // versions before API 19.
            lockedList.addFooterView(footer, null, true);
        }
        if (adapter == null) {
            adapter = new com.brinedor.applock.AppLockAdapter(this, allApps);
            lockedList.setAdapter(adapter);
        } else
            adapter.setApps(allApps);
    }

    /**
     * Shows the spinner on the main thread, builds allApps in the background, then hides the
     * spinner and fills the list back on the main thread.
     */
    class LoadLockedAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... params) {
            isAppInForeground();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            refreshList();
        }
    }

    /**
     * Builds allApps from every activity that answers the launcher intent. Entries with an empty
     * package or label are skipped, and each row is marked selected when its package is in
     * lockedPackages. Each row gets a one-character index letter in name, and the rows are then
     * sorted; runs on the background thread and appends to allApps.
     */
    public void isAppInForeground() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        LauncherAppInfo appInfo;
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            LogUtils.warn(tag, packageName);
            String appname = resolveInfo.loadLabel(pm).toString();
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appname))
                continue;

            appInfo = new LauncherAppInfo();
            appInfo.setPackageName(packageName);
            appInfo.setLabel(appname);
            // Matching with the delimiters on both sides avoids prefix hits: for a stored
            // ";com.ab;" the package "com.a" looks for ";com.a;" and is not marked.
            if (lockedPackages.contains(";" + packageName + ";")) {
                appInfo.setSelected(true);
            }

            // Index letter taken from the first character of the label
            char label;
            if (appname.toString().trim().length() > 0)
                label = appname.toString().trim().charAt(0);
            else
                label = ' ';
            CharType charType = CharClassifier.classify(label);

            // A first character classified NUM becomes '#', CHINESE maps to its pinyin initial,
            // ELSE becomes '?', and ALPHABET is upper-cased, so "camera" gives "C"; a label that
            // trims to nothing is classified from a space.
            if (CharType.NUM == charType) label = '#';
            else if (CharType.CHINESE == charType) {
                label = CharClassifier.toPinyinInitial(label);
            } else if (CharType.ELSE == charType) label = '?';
            else if (CharType.ALPHABET == charType) {
                label = Character.toUpperCase(label);
            }
            appInfo.name = String.valueOf(label);
            // The row for the package ScreenUtils.getAppPackageName returns is built but never
            // added, so it does not appear in the list.
            if (!packageName.equalsIgnoreCase(ScreenUtils.getAppPackageName(this))) {
                allApps.add(appInfo);
            }
        }
        // Collections.sort is stable, so the second sort keeps the name order from the first among
        // rows that LockedFirstComparator ranks equal.
        Collections.sort(allApps, new AppNameComparator(this));
        Collections.sort(allApps, new LockedFirstComparator(this));
    }

    private void initSearchButton() {
        final ImageView iv_search = (ImageView) findViewById(R.id.tv_search_Notification);
        iv_search.setOnClickListener(new SearchOpenClickListener(this));
    }

    protected void initSearchBar() {
        searchLayout = (FrameLayout) findViewById(R.id.app_search);
        searchLayout.setVisibility(View.VISIBLE);
        ImageView cancel = (ImageView) findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new SearchCloseClickListener(this));
        searchEdit = (EditText) findViewById(R.id.edt_search);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initCancelButton() {
        final ImageView iv_cancel = (ImageView) findViewById(R.id.tv_cancel_Notification);
        iv_cancel.setOnClickListener(new LockedBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    /**
     * toggleSoftInput flips the keyboard's state rather than forcing it open, so calling this
     * while the keyboard is already up hides it.
     */
    final void showSoftInput() {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final void hideSoftInput() {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active and a focused view with a window token
        // exists, so it does nothing when no view has focus.
        if (m.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate; Android throws IllegalArgumentException for
        // a receiver that is not registered, so the two calls must stay matched.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Redraws the rows, whose ticks read the stored locks, once the picker has changed them.
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The adapter is null until the first load finishes; a broadcast before then is
            // dropped, and refreshList builds the rows afterwards anyway.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retval;
        // Back while searching clears the query, hides the search bar and restores the title bar
        // and list; otherwise it finishes with the fade animation. Both branches return true, so
        // the parent handler never sees the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searching) {
                searchEdit.setText("");
                searchLayout.setVisibility(View.GONE);
                titleBar.setVisibility(View.VISIBLE);
                lockedList.setVisibility(View.VISIBLE);
                searching = false;
            } else {
                exitActivity();
            }
            retval = true;
        } else {
            retval = super.onKeyDown(keyCode, event);
        }
        return retval;
    }

    private void exitActivity() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    private void initSettingButton() {
        final ImageView iv_setting = (ImageView) findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener(new OpenSetupClickListener(this));
    }

    private void initAddButton() {
        final ImageView iv_add = (ImageView) findViewById(R.id.iv_add_locked);
        iv_add.setOnClickListener(new OpenSelectAppClickListener(this));
    }

    /**
     * Rereads LOCKED_APPS on each call, so it reflects changes made after onCreate, and uses the
     * same ";pkg;" match as lockedPackages.
     */
    final boolean isLocked(String pkgName) {
        String str = com.brinedor.locker.prefs.PrefsHelper.getString(com.brinedor.locker.prefs.PrefKeys.LOCKED_APPS, "");
        return str.contains(";" + pkgName + ";");
    }
}
