package com.brinedor.applock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

/**
 * The app lock's main list: each installed app with a check that shows whether it is in the
 * locked-apps list. The list's own item click toggles the lock.
 */
public class AppLockAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<LauncherAppInfo> apps;

	public AppLockAdapter(Context context, ArrayList<LauncherAppInfo> apps) {
		this.context = context;
		this.apps = apps;
	}

	public void setApps(ArrayList<LauncherAppInfo> apps) {
		this.apps = apps;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView are never asked for a row of it.
		return apps != null ? apps.size() : 0;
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
		if (convertView == null) {
			// Rows are reused by the list, so every view below is set on each call.
			convertView = View.inflate(context, R.layout.appsdefaultlist_item, null);
		}
		LauncherAppInfo app = apps.get(position);
		// A package that cannot be found only leaves the icon unset. The label and check are still
		// filled in.
		try {
			((ImageView) convertView.findViewById(R.id.img_appsIcon))
					.setImageDrawable(context.getPackageManager().getApplicationIcon(app.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) convertView.findViewById(R.id.tv_appName)).setText(app.getLabel());
		// LOCKED_APPS wraps each package in ';'. Matching ";" + name + ";" stops a.b from matching
		// inside a.bc, as in ";a.bc;x.y;".
		String locked = PrefsHelper.getString(PrefKeys.LOCKED_APPS, "");
		((CheckBox) convertView.findViewById(R.id.cb_appLock))
				.setChecked(locked.contains(";" + app.getPackageName() + ";"));
		return convertView;
	}
}
