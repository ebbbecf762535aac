/*
 * Shows each stored intruder record on its own page, built as an IntruderDetailsFragment by the
 * nested adapter. onCreate wires the back and delete buttons, then copies all records from
 * IntruderManager, and only then builds the pager, which reads that list. The first page shown
 * comes from the "index" extra. When the activity stops and isApplicationBroughtToBackground
 * returns false, it sets PrivacyguardApplication.lockEnabled to false. It then finishes itself and
 * the static instances of IntruderShowActivity and IntruderListActivity.
 */
package com.brinedor.privacyguard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brinedor.applock.views.CustomStyleBigDialog;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.intruder.view.IntruderDetailsFragment;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class IntruderDetailActivity extends FullscreenActivity {

	private ImageView backButton, deleteButton;
	ViewPager viewPager;

	ArrayList<IntruderModel> intruders;
	IntruderPagerAdapter pagerAdapter;

	private CustomStyleBigDialog confirmDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intruder_details);

		initBackButton();
		initDeleteButton();
		loadIntruders();
		initViewPager();
	}

	private void initBackButton() {
		backButton = (ImageView) findViewById(R.id.img_back);

		backButton.setOnClickListener(new IntruderBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold,
				R.anim.fade_out);
	}

	private void initDeleteButton() {
		deleteButton = (ImageView) findViewById(R.id.img_delete);
		deleteButton.setOnClickListener(new IntruderActionClickListener(this));
	}

	private void loadIntruders() {
		intruders = new ArrayList<IntruderModel>();
		// Records are copied into a new list, so removing them from intruders does not change the
		// list the manager returned.
		intruders.addAll(IntruderManager.instance().getAllIntruderModel());
	}

	@SuppressLint("InflateParams")
	private void initViewPager() {

		pagerAdapter = new IntruderPagerAdapter(getSupportFragmentManager(),
				intruders, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new IntruderDetailPageListener(this));

		int index = getIntent().getIntExtra("index", 0);
		// The modulo keeps an out-of-range extra on a valid page: index 5 with 3 records opens
		// page 2. With no records, getCount is 0 and the modulo throws ArithmeticException.
		viewPager.setCurrentItem(index % pagerAdapter.getCount());
	}

	class IntruderPagerAdapter extends FragmentStatePagerAdapter {

		private ArrayList<IntruderModel> intruderList;
		private Context context;

		public IntruderPagerAdapter(FragmentManager fm,
				ArrayList<IntruderModel> intruderList, Context context) {

			super(fm);
			this.intruderList = intruderList;
			this.context = context;
		}

		@Override
		public Fragment getItem(int position) {

			return IntruderDetailsFragment.newInstance(context,
					intruderList.get(position));
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return intruderList != null ? intruderList.size() : 0;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager drop and rebuild every page on
			// notifyDataSetChanged, so removed records disappear and later pages move up.
			return POSITION_NONE;
		}
	}

	final void showDeleteDialog() {
		CustomStyleBigDialog.Builder resultDialog = new CustomStyleBigDialog.Builder(
				this);
		resultDialog.setMessage(getResources().getString(
				R.string.delete_intruder_photo));
		resultDialog.setNegativeButton(getResources().getString(R.string.cance),
				new IntruderDetailDismissListener(this));
		resultDialog.setPositiveButton(getResources().getString(R.string.confirm),
				new IntruderDetailDeleteListener(this));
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
				// Each finish call has its own try, so a null instance of one activity does not
				// stop the other from being finished.
				IntruderShowActivity.instance.finish();
			} catch (Exception e) {
			}
			try {
				IntruderListActivity.instance.finish();
			} catch (Exception e) {
			}
		}
	}
}
