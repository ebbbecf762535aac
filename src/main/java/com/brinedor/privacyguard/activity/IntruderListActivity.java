/*
 * Lists intruder records grouped by their intruderLongTime value. onCreate starts
 * IntruderListLoadTask and each restart starts IntruderListUpdateTask, both on background threads.
 * collectTimeKeys, groupIntruders and initListView must run in that order, because grouping reads
 * timeKeys and the adapter takes both lists. Tapping a picture opens IntruderDetailActivity at the
 * flat index that openDetail computes. The static instance lets other activities finish this one,
 * and onStop closes it when isApplicationBroughtToBackground returns false.
 */
package com.brinedor.privacyguard.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.applock.views.CustomStyleBigDialog;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.intruder.view.IntruderListAdapter;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class IntruderListActivity extends FullscreenActivity {

	/**
	 * Set in onCreate; IntruderDetailActivity reads it to finish this screen.
	 */
	public static IntruderListActivity instance = null;

	private ImageView backButton, cleanButton;

	private ListView listView;

	/**
	 * Parallel to timeKeys: group i holds the records whose time equals timeKeys.get(i).
	 */
	ArrayList<ArrayList<IntruderModel>> groupedIntruders;
	private ArrayList<String> timeKeys;
	IntruderListAdapter adapter;

	private boolean launchedFromLock;

	private CustomStyleBigDialog confirmDialog = null;

	int firstRequestCode = 101;
	int secondRequestCode = 102;

	@SuppressLint("HandlerLeak")
	Handler handler = new IntruderListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intruder_list);

		instance = this;

		launchedFromLock = getIntent().getBooleanExtra(PrefKeys.LAUNCHED_FROM_LOCK, false);

		new Thread(new IntruderListLoadTask(this)).start();

		initBackButton();
		initCleanButton();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		new Thread(new IntruderListUpdateTask(this)).start();
	}

	private void initBackButton() {
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(new IntruderListBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(
				R.anim.hold,
				R.anim.fade_out);
	}

	private void initCleanButton() {
		cleanButton = (ImageView) findViewById(R.id.img_clean);

		cleanButton.setOnClickListener(new IntruderListDeleteClickListener(this));
	}

	final void initListView() {
		listView = (ListView) findViewById(R.id.listview);
		adapter = new IntruderListAdapter(this, timeKeys, groupedIntruders);
		listView.setAdapter(adapter);
		adapter.setOnGridClickListener(new IntruderListItemListener(this));
	}

	final void openDetail(int position, int imgViewtag) {
		// position of the tapped picture across all earlier time groups
		int index = 0;
		// Example: with groups of sizes 2, 3 and 1, tapping the second picture (tag 1) in group 2
		// gives index 2 + 3 + 1 = 6.
		for (int i = 0; i < position; i++) {
			index += groupedIntruders.get(i).size();
		}
		Intent intent = new Intent(this,
				IntruderDetailActivity.class);
		intent.putExtra("index", index + imgViewtag);
		if(launchedFromLock){
			// Added only when the screen was opened with the LAUNCHED_FROM_LOCK extra set to true.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		startActivity(intent);
		overridePendingTransition(
				R.anim.center_scale_in,
				R.anim.hold);
	}

	/**
	 * Collects the distinct times in first-seen order; for example, times T1, T2, T1 give the keys
	 * [T1, T2]. An existing list is cleared rather than replaced, so an adapter that already holds
	 * it sees the new keys.
	 */
	void collectTimeKeys(ArrayList<IntruderModel> intruders) {

		if (timeKeys != null) {
			timeKeys.clear();
		} else {
			timeKeys = new ArrayList<String>();
		}

		for (int i = 0; i < intruders.size(); i++) {
			String time = intruders.get(i).intruderLongTime;
			if (!timeKeys.contains(time)) {
				timeKeys.add(time);
			}
		}
	}

	final void groupIntruders(ArrayList<IntruderModel> intruders) {

		// Reused in place, like timeKeys, so the reference the adapter holds stays valid.
		if (groupedIntruders != null) {
			groupedIntruders.clear();
		} else {
			groupedIntruders = new ArrayList<ArrayList<IntruderModel>>();
		}

		// One empty group is created per key first so that records can then be added by index.
		for (int i = 0; i < timeKeys.size(); i++) {
			ArrayList<IntruderModel> timePaths = new ArrayList<IntruderModel>();
			groupedIntruders.add(timePaths);
		}

		for (int i = 0; i < intruders.size(); i++) {
			int index = indexOfTime(intruders.get(i));
			// A record whose time is not among the keys is skipped; when collectTimeKeys has just
			// run on the same list, every record has a key.
			if (index >= 0) {
				groupedIntruders.get(index).add(intruders.get(i));
			}
		}
	}

	/**
	 * Linear search; returns -1 when no key matches.
	 */
	private int indexOfTime(IntruderModel intruder) {

		for (int i = 0; i < timeKeys.size(); i++) {
			if (timeKeys.get(i).equals(intruder.intruderLongTime)) {
				return i;
			}
		}

		return -1;
	}

	final void showClearDialog() {
		CustomStyleBigDialog.Builder resultDialog = new CustomStyleBigDialog.Builder(
				this);
		resultDialog.setMessage(getResources().getString(
				R.string.clear_all_intruders_photo));
		resultDialog.setNegativeButton(getResources().getString(R.string.cance),
				new IntruderListDismissListener(this));
		resultDialog.setPositiveButton(getResources().getString(R.string.confirm),
				new IntruderListClearListener(this));
		confirmDialog = resultDialog.create();
		// Only the two buttons can close the dialog.
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!isApplicationBroughtToBackground()) {
			PrivacyguardApplication.lockEnabled = false;
			finish();
			try {
				// The try keeps a null instance from interrupting onStop.
				IntruderShowActivity.instance.finish();
			} catch (Exception e) {
			}
		}
	}
}
