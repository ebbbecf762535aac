package com.brinedor.privacyguard.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.locker.Utils.SystemUtil;
import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen the home-screen widget opens: whether app lock and the password are on, how many
 * intruder photos there are, the locked apps, and a tip to grant usage access when app lock
 * needs it.
 */
public class MainActivity extends FullscreenNeedPasswordActivity {

	View tipView;
	private TextView headerText;
	private TextView statusText;
	private TextView contentText;
	private ListView lockedList;
	/**
	 * Created on the UI thread, so the worker's posts run there.
	 */
	private Handler handler = new Handler();
	final List<String> lockedAppNames = new ArrayList<String>();
	int intruderCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guard_widget_main);
		tipView = findViewById(R.id.rl_main_tip);
		headerText = (TextView) findViewById(R.id.tv_main_header);
		statusText = (TextView) findViewById(R.id.tv_main_status);
		contentText = (TextView) findViewById(R.id.tv_main_content);
		lockedList = (ListView) findViewById(R.id.lv_main_locked);
		findViewById(R.id.btn_main_tip_open).setOnClickListener(new UsageAccessClickListener(this));
		findViewById(R.id.iv_main_tip_close).setOnClickListener(new HideSettingTipListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so changes made on other screens show up.
		new Thread(new MainActivityTasks(this)).start();
	}

	final void updateHeader() {
		headerText.setText(PrefsHelper.getBoolean(PrefKeys.APP_LOCK_ENABLED, false)
				? R.string.main_app_lock_on : R.string.main_app_lock_off);
	}

	final void updateStatus() {
		statusText.setText(PrefsHelper.getBoolean(PrefKeys.LOCK_PASSWORD_ENABLED, false)
				? R.string.main_password_on : R.string.main_password_off);
	}

	final void updateContent() {
		contentText.setText(getResources().getString(R.string.main_intruder_count, intruderCount));
	}

	final void updateList() {
		lockedList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lockedAppNames));
	}

	final void updateTip() {
		// The tip shows only where the system requires usage access and it has not been granted.
		tipView.setVisibility(SystemUtil.isPermissionRequired(this) && !SystemUtil.hasPermission(this)
				? View.VISIBLE : View.GONE);
	}

	/**
	 * Reads the locked apps and the intruder count off the UI thread, then posts the updates.
	 */
	static class MainActivityTasks implements Runnable {

		final MainActivity mainActivity;

		MainActivityTasks(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void run() {
			PackageManager pm = mainActivity.getPackageManager();
			final List<String> names = new ArrayList<String>();
			// The list is stored as ";a;b;". Splitting it gives "", "a", "b", because Java drops
			// trailing empty pieces but keeps the leading one.
			for (String pkg : PrefsHelper.getString(PrefKeys.LOCKED_APPS, "").split(";")) {
				if (pkg.length() == 0) {
					continue;
				}
				try {
					names.add(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString());
				} catch (PackageManager.NameNotFoundException e) {
					// Uninstalled since it was locked.
				}
			}
			final int count = IntruderManager.instance().getAllIntruderModel().size();
			// The fields are written only on the UI thread. The handler runs posts in order, so
			// this runs before the updates below that read them.
			mainActivity.handler.post(new Runnable() {
				@Override
				public void run() {
					mainActivity.intruderCount = count;
					mainActivity.lockedAppNames.clear();
					mainActivity.lockedAppNames.addAll(names);
				}
			});
			mainActivity.handler.post(new UpdateHeaderRunnable(this));
			mainActivity.handler.post(new UpdateStatusRunnable(this));
			mainActivity.handler.post(new UpdateContentRunnable(this));
			mainActivity.handler.post(new UpdateListRunnable(this));
			mainActivity.handler.post(new UpdateTipRunnable(this));
		}
	}
}
