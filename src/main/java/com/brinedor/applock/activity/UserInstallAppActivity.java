/*
 * Asks whether a just-installed app, named by the pkg extra, should be locked. It shows the app's
 * icon and a reminder with the app name coloured, loads the saved locked set into a static list
 * and wires the confirm and cancel texts to listeners. saveSelection writes that list back to
 * LOCKED_APPS.
 */
package com.brinedor.applock.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class UserInstallAppActivity extends FullscreenActivity {
	private TextView titleText;
	private TextView cancelText;
	private TextView okText;
	private ImageView appIcon;
	private Context context;
	/**
	 * Static, so one list is shared by every instance and outlives the activity; loadSelected
	 * clears and reloads it on each creation.
	 */
	static ArrayList<String> selectedPackages = new ArrayList<String>();
	String pkg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinstallapp);
		initViews();
		initListeners();
	}

	private void initViews() {
		this.titleText = (TextView) findViewById(R.id.txt_title);
		this.cancelText = (TextView) findViewById(R.id.txt_cacel);

		this.okText = (TextView) findViewById(R.id.txt_ok);
		this.appIcon = (ImageView) findViewById(R.id.img_app);
		this.context = this;
		loadSelected();

		Bundle bundle = getIntent().getExtras();
		// Precondition: the activity must be started with extras that hold pkg.
		pkg = bundle.getString("pkg");
		String appName = ScreenUtils.getAppName(context, pkg);

		Drawable appDrawable;
		try {
			appDrawable = this.context.getPackageManager().getApplicationIcon(
					pkg);
			appIcon.setImageDrawable(appDrawable);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String values = getResources().getString(R.string.installed_lock_reminder);
		// The app name fills the format string, and its first occurrence in the result is coloured
		// main_blue; for example, Notes found at index 10 is spanned from 10 to 15.
		values = String.format(values, appName);
		int startPos = values.indexOf(appName);
		int endPos = startPos + appName.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(
				values);
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.main_blue));
		builder.setSpan(blueSpan, startPos, endPos,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleText.setText(builder);
	}

	private void initListeners() {
		cancelText.setOnClickListener(new UserInstallCloseListener(this));

		okText.setOnClickListener(new UserInstallConfirmListener(this));
	}

	private void loadSelected() {
		if (selectedPackages != null) {
			selectedPackages.clear();
		}

		String oldStr = PrefsHelper.getString(PrefKeys.LOCKED_APPS, "");
		String[] strs = oldStr.split(";");
		for (int i = 0; i < strs.length; i++) {
			if (!strs[i].equals("") && ScreenUtils.isAppInstalled(UserInstallAppActivity.this, strs[i])) {
				selectedPackages.add(strs[i]);
			}
		}
	}

	final void saveSelection() {

		// Writes the same ;pkg;pkg; form as the app picker, leaving out uninstalled packages, then
		// sends the same change broadcast.
		String oldStr = ";";
		for (int i = 0; i < selectedPackages.size(); i++) {
			if (ScreenUtils.isAppInstalled(context, selectedPackages.get(i))) {
				oldStr += selectedPackages.get(i) + ";";
			}
		}
		PrefsHelper.putString(PrefKeys.LOCKED_APPS, oldStr);
		sendBroadcast(new Intent("SelectAppForLockDone"));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
