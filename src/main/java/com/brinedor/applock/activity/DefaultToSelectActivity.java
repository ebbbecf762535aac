/*
 * Lets the user choose which apps to lock while setting the lock up. A LoadSelectAppsTask first
 * lists the installed apps from the recommended list, all preselected. Only if that yields nothing
 * does it list every launcher app, with the recommended ones preselected. The adapter's select
 * callback is wired to keep the bottom button's count and background current. onNextClicked either
 * moves on to AppLockNotificationActivity on ROMs that isSpecialRom flags, or turns the lock on
 * and opens AppLockedActivity; in both cases it stores separator as the locked list and broadcasts
 * that selection is done.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.brinedor.applock.AppLockService;
import com.brinedor.applock.AppSelectAdapter;
import com.brinedor.applock.views.CircleProgressBar;
import com.brinedor.comlib.util.AsyncTask;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.Utils.SystemUtil;
import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.notification.reminder.CharClassifier;
import com.brinedor.locker.notification.reminder.CharClassifier.CharType;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.LockGuideLogger;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultToSelectActivity extends FullscreenNeedPasswordActivity {

    /**
     * Starts as a lone ";", so with nothing selected the stored list is just the delimiter and
     * every ";pkg;" lookup on it fails.
     */
    String separator = ";";
    private CircleProgressBar progressBar;
    private AppSelectAdapter adapter;
    private ListView listView;
    ArrayList<LauncherAppInfo> selectableApps = new ArrayList<LauncherAppInfo>();
    private Button nextButton;
    /**
     * Refers to the most recently created instance, assigned in onCreate.
     */
    public static DefaultToSelectActivity instance;
    /**
     * Passed to LockGuideLogger.logGuideFinishedDenied; nothing in this class changes it from 0.
     */
    public int pageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent's onCreate already requests no title; both requests come before
        // setContentView, which is where Android requires them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_defaultselect);
        instance = this;
        listView = (ListView) findViewById(R.id.lv_select);
        progressBar = (CircleProgressBar) findViewById(R.id.progressWithoutBg);
        progressBar.setColorSchemeResources(android.R.color.holo_red_light);
        initNextButton();
        new LoadSelectAppsTask().execute();
    }

    private void initNextButton() {
        nextButton = (Button) findViewById(R.id.btn_down);
        // The label matches what onNextClicked does: on a flagged ROM another setup screen
        // follows, otherwise the click completes setup.
        if (isSpecialRom())
            nextButton.setText(getResources().getString(R.string.next));
        else
            nextButton.setText(getResources().getString(R.string.complete_set));
        nextButton.setOnClickListener(new SaveDefaultSelectionClickListener(this));

    }

    class LoadSelectAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            long startime = System.currentTimeMillis();
            // Stays 0 if loadRecommendedApps throws, and that 0 is what gets logged when the
            // partial list is non-empty.
            long  recommandtime = 0;
            try {
                loadRecommendedApps();
                recommandtime = System.currentTimeMillis() - startime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Fall back to all launcher apps when no recommended app is installed
            if (selectableApps.size() == 0) {
                isAppInForeground();
                // The "all" time runs from startime, so it includes the recommended attempt.
                LockGuideLogger.logAppListShown("all",System.currentTimeMillis()-startime);
            }else {
                LockGuideLogger.logAppListShown("recommand",recommandtime);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            initAdapter();
        }
    }

    /**
     * Builds the adapter only on the first call; it tints the button when any app is preselected,
     * then updateNextButton sets the count and the background resource.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new AppSelectAdapter(this, selectableApps);
            adapter.setSelectListener(new DefaultToSelectRefreshCallback(this));
            listView.setAdapter(adapter);
            if (selectableApps != null && selectableApps.size() > 0) {
                for (int i = 0; i < selectableApps.size(); i++) {
                    if (selectableApps.get(i).isSelected()) {
                        nextButton.setBackgroundColor(getResources().getColor(R.color.app_lock_next_done_color));
                        break;
                    }
                }
            }
            updateNextButton();
        }
    }

    /**
     * Rebuilds the label as its text up to " (" plus the selected count. For example, "Done ( 2 )
     * " is cut to "Done" and, with three rows selected, becomes "Done ( 3 ) ", so repeated calls
     * never stack counts.
     */
    final void updateNextButton() {
        if (nextButton != null) {
            String nextButtonText = nextButton.getText().toString();
            String nextButtonMainText = "";
            try {
                if (nextButtonText.contains(" ("))
                    nextButtonMainText = nextButtonText.substring(0, nextButtonText.indexOf(" ("));
                else
                    nextButtonMainText = nextButtonText;
            } catch (Exception e) {
                e.printStackTrace();
                nextButtonMainText = nextButton.getText().toString();
            }
            int size = 0;
            if (selectableApps != null && selectableApps.size() > 0) {
                for (int i = 0; i < selectableApps.size(); i++) {
                    if (selectableApps.get(i).isSelected()) {
                        size++;
                    }
                }
            }
            // add_button marks a non-empty selection; with zero selected rows the yellow bottom
            // button shows.
            if (size > 0) {
                nextButton.setBackgroundResource(R.drawable.add_button);
            } else {
                nextButton.setBackgroundResource(R.drawable.bottom_button_yellow);
            }
            nextButton.setText(nextButtonMainText + " ( " + size + " ) ");
        }
    }

    /**
     * Fallback loader: every launcher activity with a non-empty package and label becomes a row,
     * preselected when its package is in RECOMMENDED_APPS. Rows get the same index-letter rules as
     * loadRecommendedApps and are then sorted by name and by selection.
     */
    public void isAppInForeground() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        LauncherAppInfo appInfo;
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            String appname = resolveInfo.loadLabel(pm).toString();
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(appname))
                continue;

            appInfo = new LauncherAppInfo();
            appInfo.setPackageName(packageName);
            appInfo.setLabel(appname);
            // The ";pkg;" delimiters stop a package from matching as a prefix of a longer
            // recommended name.
            if (PrefKeys.RECOMMENDED_APPS.contains(";" + packageName + ";")) {
                appInfo.setSelected(true);
            }

            // Index letter taken from the first character of the label
            char label;
            if (appname.toString().trim().length() > 0)
                label = appname.toString().trim().charAt(0);
            else
                label = ' ';
            CharType charType = CharClassifier.classify(label);

            if (CharType.NUM == charType) label = '#';
            else if (CharType.CHINESE == charType) {
                label = CharClassifier.toPinyinInitial(label);
            } else if (CharType.ELSE == charType) label = '?';
            else if (CharType.ALPHABET == charType) {
                label = Character.toUpperCase(label);
            }
            appInfo.name = String.valueOf(label);
            // Rows for the package ScreenUtils.getLauncherPackageName returns are built but left
            // out.
            if (!packageName.equalsIgnoreCase(ScreenUtils.getLauncherPackageName(getApplicationContext()))) {
                selectableApps.add(appInfo);
            }
        }
        // Collections.sort is stable, so the selected-first sort keeps the name order within each
        // group.
        Collections.sort(selectableApps, new DefaultAppNameComparator(this));
        Collections.sort(selectableApps, new DefaultSelectedFirstComparator(this));
    }

    /**
     * Turns each installed package from RECOMMENDED_APPS into a preselected row, with an index
     * letter from its application label, then sorts the rows the same way isAppInForeground does.
     * The first package whose info lookup throws NameNotFoundException ends the loop.
     */
    public void loadRecommendedApps() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        String[] apps = PrefKeys.RECOMMENDED_APPS.split(";");
        LauncherAppInfo app;
        for (String appPackage : apps) {
            if (ScreenUtils.isAppInstalled(this, appPackage)) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appPackage, 0);
                final String appLabel = packageManager.getApplicationLabel(applicationInfo).toString();
                if (TextUtils.isEmpty(appPackage) || TextUtils.isEmpty(appLabel))
                    continue;
                app = new LauncherAppInfo();
                app.setPackageName(appPackage);
                app.setLabel(appLabel);
                app.setSelected(true);

                // Index letter taken from the first character of the label
                char label;
                if (appLabel.toString().trim().length() > 0)
                    label = appLabel.toString().trim().charAt(0);
                else
                    label = ' ';
                CharType charType = CharClassifier.classify(label);

                // A NUM first character becomes '#', CHINESE its pinyin initial, ELSE '?', and
                // ALPHABET is upper-cased, so "mail" gives "M".
                if (CharType.NUM == charType) label = '#';
                else if (CharType.CHINESE == charType) {
                    label = CharClassifier.toPinyinInitial(label);
                } else if (CharType.ELSE == charType) label = '?';
                else if (CharType.ALPHABET == charType) {
                    label = Character.toUpperCase(label);
                }
                app.name = String.valueOf(label);


                selectableApps.add(app);
            }
        }
        Collections.sort(selectableApps, new DefaultAppNameComparatorAlt(this));
        Collections.sort(selectableApps, new DefaultSelectedFirstComparatorAlt(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both branches end by storing separator as LOCKED_APPS and sending "SelectAppForLockDone";
     * finish() in the second branch does not stop those lines from running.
     */
    final void onNextClicked() {

        if (isSpecialRom()) {
            startActivity(new Intent(this, AppLockNotificationActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            LockGuideLogger.logAuthorityGuideOnce();

        } else {
            // Setting lockEnabled first makes the parent's onResume in AppLockedActivity skip the
            // password prompt right after setup.
            PrivacyguardApplication.lockEnabled = true;
            PrefsHelper.putBoolean(PrefKeys.LOCK_SETUP_DONE, true);
            PrefsHelper.putBoolean(PrefKeys.APP_LOCK_ENABLED, true);
            AppLockService.startLockService(getApplicationContext());
            startActivity(new Intent(this, AppLockedActivity.class));
            finish();
            overridePendingTransition(R.anim.hold, R.anim.fade_out);
            LockGuideLogger.logGuideFinishedDenied(pageType);
        }
        // separator holds the ";a;b;" list that SaveDefaultSelectionClickListener built.
        PrefsHelper.putString(PrefKeys.LOCKED_APPS, separator);
        sendBroadcast(new Intent("SelectAppForLockDone"));
    }

    /**
     * True for two brand names matched in lower case, one of them only when Build.DISPLAY starts
     * with a given prefix, or when SystemUtil.isSpecialRom says so.
     */
    private boolean isSpecialRom() {
        String brand = Build.BRAND;
        return (brand.toLowerCase().contains("xiaomi") ||(brand.toLowerCase().contains("meizu") && Build.DISPLAY.startsWith("Flyme OS 4")) || SystemUtil.isSpecialRom(this));
    }

    /**
     * Leaves without saving, so LOCKED_APPS keeps its previous value.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
