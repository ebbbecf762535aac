package com.brinedor.applock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

/**
 * Checkable list of the apps offered on first run. A row click flips that app's selection and
 * tells the listener.
 */
public class AppSelectAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<LauncherAppInfo> apps;
	/**
	 * May be null. It is called after each toggle, before the list redraws.
	 */
	private RefreshCallback listener;

	public interface RefreshCallback {
		void refreshList();
	}

	public AppSelectAdapter(Context context, ArrayList<LauncherAppInfo> apps) {
		this.context = context;
		this.apps = apps;
	}

	public void setSelectListener(RefreshCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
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
			convertView = View.inflate(context, R.layout.appsdefaultlist_item, null);
		}
		// Final so that the click listener captures this row's app.
		final LauncherAppInfo app = apps.get(position);
		try {
			((ImageView) convertView.findViewById(R.id.img_appsIcon))
					.setImageDrawable(context.getPackageManager().getApplicationIcon(app.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) convertView.findViewById(R.id.tv_appName)).setText(app.getLabel());
		((CheckBox) convertView.findViewById(R.id.cb_appLock)).setChecked(app.isSelected());
		// Set on every bind, because a reused row must toggle the app it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selection lives in the app model, not in the row, so it survives row reuse.
				app.setSelected(!app.isSelected());
				if (listener != null) {
					listener.refreshList();
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
