/*
 * Lets the user pick which launcher apps are locked. On creation it reads the saved locked set and
 * rebuilds the shared PrefKeys.launcherApps list from the launcher activities, marking each
 * entry's selected flag. It then fills an alphabetical side pane, plus a recent-apps group, and a
 * grid that shows only the selected apps. Each toggle rewrites the LOCKED_APPS preference,
 * broadcasts the change and refreshes both views. Leaving through the back key sends a refresh
 * broadcast before finishing.
 */
package com.brinedor.applock.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.brinedor.applock.views.AppLockCommWallpaperView;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.notification.reminder.AppIndexGrouper;
import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.notification.reminder.BubbleView;
import com.brinedor.locker.notification.reminder.SortAppsCustomizeView;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAppForLockedActivity extends FullscreenActivity {
	private GridView appGrid;
	private ImageView cancelButton;
	private SortAppsCustomizeView sortPane;

	/**
	 * Package names the user has chosen, loaded from LOCKED_APPS before the views are built; its
	 * size drives the chosen-count text.
	 */
	private ArrayList<String> selectedPackages = new ArrayList<String>();
	RelativeLayout selectedBarLayout;
	FrameLayout maskLayout;
	private TextView numberText;
	private TextView numberText2;
	private RelativeLayout numberLayout;
	RelativeLayout numberLayout2;
	private AppAdapter appAdapter;
	boolean flagged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first: initViews reads the selection count, and initSortPane and initGrid both
		// read PrefKeys.launcherApps, which this call clears and refills.
		loadLockedSelection();
		setContentView(R.layout.activity_not_locked);
		initViews();
		initSortPane();
		initBlurBackground();
		initCancelButton();
		initGrid();
		Intent i = new Intent();
		i.setAction(PrefKeys.SELECT_APP_SHOWN_ACTION);
		// The broadcast goes out only after the whole screen is set up.
		sendBroadcast(i);
	}

	private void initGrid() {
		appGrid = (GridView) findViewById(R.id.gridview);
		// The adapter copies only the entries whose selected flag is set, so the grid starts out
		// listing the locked apps.
		appAdapter = new AppAdapter(SelectAppForLockedActivity.this,
				PrefKeys.launcherApps);
		appGrid.setAdapter(appAdapter);
	}

	private void initBlurBackground() {
		AppLockCommWallpaperView wallpaper = (AppLockCommWallpaperView) findViewById(R.id.blur_bg);
		wallpaper.loadCustomWallpaper();
	}

	private void initViews() {
		selectedBarLayout = (RelativeLayout) findViewById(R.id.rel_has_select);
		maskLayout = (FrameLayout) findViewById(R.id.ly_mask);
		numberText = (TextView) findViewById(R.id.txt_number);
		numberText2 = (TextView) findViewById(R.id.txt_number2);
		String values = getResources().getString(R.string.have_chose);
		// Every literal N in the resource string is replaced by the count; for example, three
		// selected apps turn N into 3.
		values = values
				.replace("N", String.valueOf(selectedPackages.size()) + "");

		numberText.setText(values);
		numberText2.setText(values);

		numberLayout2 = (RelativeLayout) findViewById(R.id.lin_number2);
		numberLayout = (RelativeLayout) findViewById(R.id.lin_number);

		numberLayout2
				.setOnClickListener(new SelectAppSlideInClickListener(this));
		numberLayout.setOnClickListener(new SelectAppListClickListener(this));
		maskLayout.setOnClickListener(new SelectAppFabClickListener(this));

	}

	/**
	 * The bar is set to GONE before the fade-out starts. SelectAppTransitionAnimationListener gets
	 * the end of the animation.
	 */
	final void hideSelectedBar() {
		Animation animeFadeOut = AnimationUtils.loadAnimation(
				SelectAppForLockedActivity.this, R.anim.push_down_out);
		animeFadeOut.setAnimationListener(new SelectAppTransitionAnimationListener(this));
		selectedBarLayout.setVisibility(View.GONE);
		selectedBarLayout.startAnimation(animeFadeOut);
	}

	final void toggleAppSelection(LauncherAppInfo appInfo) {
		// Deselecting removes the first package that matches ignoring case. Selecting adds the
		// name only if that exact string is not already listed, so repeated taps create no
		// duplicates.
		if (appInfo.isSelected()) {
			appInfo.setSelected(false);
			for (int i = 0; i < selectedPackages.size(); i++) {
				if (selectedPackages.get(i).equalsIgnoreCase(
						appInfo.getPackageName())) {
					selectedPackages.remove(i);
					break;
				}
			}
		} else {
			appInfo.setSelected(true);
			if (!selectedPackages.contains(appInfo.getPackageName())) {
				selectedPackages.add(appInfo.getPackageName());
			}
		}

		// Rebuilds the whole preference in the form ;pkg;pkg; from the current selection, skipping
		// packages that are no longer installed. For example, a.b and c.d give ;a.b;c.d;, and an
		// empty selection stores ;.
		String oldStr = ";";
		for (int i = 0; i < selectedPackages.size(); i++) {
			if (ScreenUtils.isAppInstalled(SelectAppForLockedActivity.this, selectedPackages.get(i))) {
				oldStr += selectedPackages.get(i) + ";";
			}
		}

		PrefsHelper.putString(PrefKeys.LOCKED_APPS, oldStr);
		sendBroadcast(new Intent("SelectAppForLockDone"));
		String values = getResources().getString(R.string.have_chose);
		values = values
				.replace("N", String.valueOf(selectedPackages.size()) + "");
		numberText.setText(values);
		numberText2.setText(values);

		// Both views read the same shared app objects: the side pane only needs a redraw, while
		// the grid rebuilds its filtered list so the toggled app appears or disappears.
		sortPane.getAppListAdatper().notifyDataSetChanged();
		appAdapter.updateApps(PrefKeys.launcherApps);
	}

	private void initSortPane() {
		sortPane = (SortAppsCustomizeView) findViewById(R.id.foto_sort_customize_pane_content);
		sortPane.setClickViewLisener(new SelectAppSortListener(this));
		SortAppsCustomizeView.SectionAdapter adapter = sortPane
				.getAppListAdatper();
		// Groups are built only when the pane supplies an adapter; groupByInitial buckets the
		// shared list by first character, and an empty recent list adds no extra group.
		if (adapter != null) {
			HashMap<Character, List<LauncherAppInfo>> map = AppIndexGrouper
					.groupByInitial(PrefKeys.launcherApps);
			List<LauncherAppInfo> list = getRecentLockableApps(
					SelectAppForLockedActivity.this, PrefKeys.launcherApps);
			if (list != null && list.size() > 0) {
				// the '%' section holds recently used apps
				map.put('%', list);
			}
			adapter.updateGroups(map);
		}
	}

	private void initCancelButton() {
		cancelButton = (ImageView) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new SelectAppRefreshBroadcastListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	/**
	 * Returns the entries of items whose package matches one of up to 8 recent tasks, in the order
	 * the tasks are reported, skipping this app's own package. A null items gives an empty list,
	 * and a task with no matching entry adds nothing.
	 */
	public static List<LauncherAppInfo> getRecentLockableApps(Context context,
			List<LauncherAppInfo> items) {
		List<LauncherAppInfo> apps = new ArrayList<LauncherAppInfo>();
		if (items != null) {
			ActivityManager mActivityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RecentTaskInfo> frontTasks = mActivityManager
					.getRecentTasks(8, 0);
			for (int i = 0; i < frontTasks.size(); ++i) {
				ActivityManager.RecentTaskInfo ras = frontTasks.get(i);
				String pkg = ras.baseIntent.getComponent().getPackageName();
				if (pkg.equals(context.getPackageName())) {
					continue;
				}
				for (int j = 0; j < items.size(); ++j) {
					LauncherAppInfo appInfo = items.get(j);
					if (pkg.equals(appInfo.getPackageName())) {
						apps.add(appInfo);
						// Stops at the first match, so each task contributes at most one entry.
						break;
					}
				}
			}
		}
		return apps;
	}

	/**
	 * Fills selectedPackages from the ;-separated preference, then refills the shared launcher
	 * list and marks the entries already chosen.
	 */
	public void loadLockedSelection() {
		String oldStr = PrefsHelper.getString(PrefKeys.LOCKED_APPS, "");
		// split drops trailing empty strings but keeps the leading one from ;a.b;, which the check
		// below discards along with uninstalled packages.
		String[] strs = oldStr.split(";");
		for (int i = 0; i < strs.length; i++) {
			if (!strs[i].equals("") && ScreenUtils.isAppInstalled(SelectAppForLockedActivity.this, strs[i])) {
				selectedPackages.add(strs[i]);
			}
		}

		// An existing shared list is reused rather than replaced, so every holder of that
		// reference sees the new contents.
		if (PrefKeys.launcherApps == null) {
			PrefKeys.launcherApps = new ArrayList<LauncherAppInfo>();
		} else {
			PrefKeys.launcherApps.clear();
		}
		final PackageManager pm = getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Each activity that answers MAIN with the LAUNCHER category is returned, so a package
		// with several launcher activities appears more than once here.
		List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
		if (PrefKeys.launcherApps == null) {
			return;
		}
		for (ResolveInfo res : apps) {

			String packageName = res.activityInfo.packageName;
			String label = res.loadLabel(pm).toString();

			// Entries with an empty package name or label are skipped.
			if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(label)) {
				LauncherAppInfo info = new LauncherAppInfo();
				info.setPackageName(packageName);
				info.setLabel(label);

				// Matching against the saved selection ignores case.
				for (int i = 0; i < selectedPackages.size(); i++) {
					if (selectedPackages.get(i).equalsIgnoreCase(packageName)) {
						info.setSelected(true);
						break;
					}
				}
				// Only the first launcher activity of a package is kept; later ones with the same
				// package name are dropped.
				int count = PrefKeys.launcherApps.size();
				boolean exist = false;
				for (int i = 0; i < count; i++) {
					if (PrefKeys.launcherApps.get(i).getPackageName()
							.equals(packageName)) {
						exist = true;
						break;
					}
				}
				if (!exist) {
					PrefKeys.launcherApps.add(info);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flagged;
		// The back key is consumed here and returns true, so the refresh broadcast is sent and the
		// activity finishes without passing the event on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithRefresh();
			flagged = true;
		} else {
			flagged = super.onKeyDown(keyCode, event);
		}
		return flagged;
	}

	private void exitWithRefresh() {
		Intent i = new Intent();
		i.setAction("refreshAppLocked");
		sendBroadcast(i);
		finish();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	/**
	 * Grid adapter holding only the selected entries. It keeps references to the shared objects,
	 * but its list changes only through updateApps.
	 */
	class AppAdapter extends BaseAdapter {
		Context context;
		List<LauncherAppInfo> apps = new ArrayList<LauncherAppInfo>();

		public AppAdapter(Context context, ArrayList<LauncherAppInfo> data) {
			apps.clear();
			for (int i = 0; i < data.size(); ++i) {
				if (data.get(i).isSelected()) {
					apps.add(data.get(i));
				}
			}
			this.context = context;
		}

		/**
		 * A null list leaves the current entries in place but still notifies the grid.
		 */
		public void updateApps(List<LauncherAppInfo> newdata) {
			if (newdata != null) {
				apps.clear();
				for (int i = 0; i < newdata.size(); ++i) {
					if (newdata.get(i).isSelected()) {
						apps.add(newdata.get(i));
					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public Object getItem(int position) {
			return apps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;

			// A fresh row view is inflated for every position, and its bubble gets the app model
			// and a click listener tied to this adapter.
			v = View.inflate(context, R.layout.foto_apps_customize_application,
					null);

			BubbleView view = (BubbleView) v.findViewById(R.id.bubb);
			view.setClickViewLisener(new SelectAppBubbleListener(this));
			view.setModel(apps.get(position));
			return v;
		}
	}
}
