package com.brinedor.privacyguard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.adapter.AppListAdapter;
import com.brinedor.privacyguard.model.SoftInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

/**
 * The apps installed since the last scan (extra EXTRA_SCANNED_APPS), to choose which to add to the
 * app lock's list.
 */
public class NewAppsLockActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener {

	private ArrayList<SoftInfo> apps;
	private Button lockButton;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_apps_lock);
		apps = (ArrayList<SoftInfo>) getIntent().getSerializableExtra(PrefKeys.EXTRA_SCANNED_APPS);
		// A missing extra gives an empty list, so the lock button stays disabled.
		if (apps == null) {
			apps = new ArrayList<SoftInfo>();
		}
		AppListAdapter adapter = new AppListAdapter(this, apps);
		adapter.setSelectionListener(new NewAppsRefreshListener(this));
		((ListView) findViewById(R.id.lv_new_apps)).setAdapter(adapter);
		lockButton = (Button) findViewById(R.id.btn_new_apps_lock);
		lockButton.setOnClickListener(this);
		findViewById(R.id.iv_new_apps_back).setOnClickListener(this);
		refreshView();
	}

	private int selectedCount() {
		int count = 0;
		for (SoftInfo app : apps) {
			if (app.isSelected) {
				count++;
			}
		}
		return count;
	}

	final void refreshView() {
		int count = selectedCount();
		lockButton.setEnabled(count > 0);
		// For example, three selected apps show "label (3)". None selected shows the bare label.
		lockButton.setText(getResources().getString(R.string.app_lock_now) + (count > 0 ? " (" + count + ")" : ""));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_new_apps_lock) {
			// Appends to the app lock's list, kept as ";a;b;".
			String locked = PrefsHelper.getString(PrefKeys.LOCKED_APPS, "");
			if (locked.length() == 0) {
				// The leading ";" puts every entry, the first included, between two semicolons,
				// which the contains check relies on.
				locked = ";";
			}
			for (SoftInfo app : apps) {
				// Matching ";pkg;" keeps com.a from matching inside com.ab.
				if (app.isSelected && !locked.contains(";" + app.packageName + ";")) {
					locked += app.packageName + ";";
				}
			}
			PrefsHelper.putString(PrefKeys.LOCKED_APPS, locked);
			setResult(RESULT_OK);
		}
		// The back icon also ends up here and finishes without setting a result.
		finish();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}
}
