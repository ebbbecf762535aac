/*
 * Main intruder screen: it previews up to three stored intruder records. It shows an empty-state
 * layout when there are none and a more button when there are more than three. It also edits two
 * preferences: the wrong-password count and whether intruder photos are taken, which defaults to
 * on. The count is kept between 1 and 5 by enabling or disabling the sub and add buttons. onCreate
 * calls initViews first because every later step uses the views, and it loads the records before
 * the refresh methods that read them. onRestart reloads the records and refreshes only the empty
 * state and the more button.
 */
package com.brinedor.privacyguard.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.applock.views.CustomStyleBigDialog;
import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.intruder.view.CustomIntruderView;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class IntruderMainActivity extends FullscreenNeedPasswordActivity {

	private ImageView backButton, cleanButton, takePhotoSwitch;
	private TextView takePhotoText, wrongTimesText, setTimeText;

	private Button subButton, addButton;
	/**
	 * The three preview slots in on-screen order; slot i shows intruders.get(i) and its listener
	 * receives index i.
	 */
	private ArrayList<CustomIntruderView> intruderViews;

	ArrayList<IntruderModel> intruders;

	LinearLayout intruderLayout;
	RelativeLayout noIntruderLayout;
	private Button moreButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intruder_main);

		initViews();

		bindBackButton();

		loadIntruders();
		bindIntruderViews();
		refreshNoIntruderLayout();
		refreshMoreButton();
		bindMoreButton();

		// Falls back to the default constant when no count has been saved.
		int wrongTimes = PrefsHelper.getInt(
				PrefKeys.WRONG_PASSWORD_TIMES, PrefKeys.DEFAULT_WRONG_PASSWORD_TIMES);

		updateWrongTimeButtons(wrongTimes);
		showWrongTimes(wrongTimes);

		bindAddButton();
		bindSubButton();

		refreshTakePhotoState();
		bindTakePhotoSwitch();

		bindCleanButton();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadIntruders();
		refreshNoIntruderLayout();
		refreshMoreButton();
	}

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.img_back);
		cleanButton = (ImageView) findViewById(R.id.img_clean);
		takePhotoText = (TextView) findViewById(R.id.tv_take_photo);
		takePhotoSwitch = (ImageView) findViewById(R.id.switch_take_photo);
		addButton = (Button) findViewById(R.id.btn_add);
		subButton = (Button) findViewById(R.id.btn_sub);
		wrongTimesText = (TextView) findViewById(R.id.wrong_password_times);
		setTimeText = ((TextView) findViewById(R.id.tv_set_time));
		intruderLayout = (LinearLayout) findViewById(R.id.lin_intruder_layout);
		noIntruderLayout = (RelativeLayout) findViewById(R.id.no_intruder_layout);
		moreButton = (Button) findViewById(R.id.btn_more);
		intruderViews = new ArrayList<CustomIntruderView>();
		intruderViews.add((CustomIntruderView) findViewById(R.id.one_intruder_view));
		intruderViews.add((CustomIntruderView) findViewById(R.id.two_intruder_view));
		intruderViews
				.add((CustomIntruderView) findViewById(R.id.three_intruder_view));

	}

	final void refreshNoIntruderLayout() {
		// With no records, the empty layout is shown and IntruderMainLayoutTask is queued on the
		// layout's message queue, so it runs after the current UI work.
		if (intruders.size() > 0) {
			noIntruderLayout.setVisibility(View.GONE);
		} else {
			noIntruderLayout.setVisibility(View.VISIBLE);
			noIntruderLayout.post(new IntruderMainLayoutTask(this));
		}
	}

	final void updateWrongTimeButtons(int wrongTimes) {

		// Example: 1 disables only sub, 5 disables only add, and 3 enables both. The count stays
		// within 1 to 5 as long as every change goes through these buttons.
		if (wrongTimes > 1) {
			subButton.setEnabled(true);
		} else {
			subButton.setEnabled(false);
		}

		if (wrongTimes < 5) {
			addButton.setEnabled(true);
		} else {
			addButton.setEnabled(false);
		}
	}

	private void bindAddButton() {
		addButton.setOnClickListener(new IntruderMainIncrementListener(this));
	}

	private void bindSubButton() {
		subButton.setOnClickListener(new IntruderMainDecrementListener(this));
	}

	final void showWrongTimes(int times) {
		String timeValue = String.valueOf(times);
		// The count is formatted into the string resource, and the first occurrence of its digits
		// is coloured main blue. For 3, the span covers the first "3" in the formatted text and is
		// one character long.
		String template = String.format(getResources().getString(R.string.wrong_password_times), timeValue);
		int start = template.indexOf(timeValue);
		int end = start + timeValue.length();

		SpannableStringBuilder style = new SpannableStringBuilder(template);
		style.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.main_blue)), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		wrongTimesText.setText(style);

		// The plain number is also shown on its own in setTimeText.
		setTimeText.setText(timeValue);
	}

	final void refreshTakePhotoState() {

		// A missing preference counts as on.
		if (PrefsHelper.getBoolean(
				PrefKeys.TAKE_INTRUDER_PHOTO, true)) {
			takePhotoSwitch.setImageDrawable(getResources().getDrawable(
					R.drawable.take_photo_on));
			takePhotoText.setText(getResources().getString(
					R.string.take_photo_on));

		} else {
			takePhotoSwitch.setImageDrawable(getResources().getDrawable(
					R.drawable.take_photo_off));
			takePhotoText.setText(getResources().getString(
					R.string.take_photo_off));
		}
	}

	private void bindTakePhotoSwitch() {
		takePhotoSwitch
				.setOnClickListener(new IntruderMainToggleListener(this));
	}

	private void bindCleanButton() {
		cleanButton
				.setOnClickListener(new IntruderMainDeleteClickListener(this));
	}

	private CustomStyleBigDialog confirmDialog = null;

	final void showClearDialog() {
		CustomStyleBigDialog.Builder resultDialog = new CustomStyleBigDialog.Builder(
				this);
		resultDialog.setMessage(getResources().getString(
				R.string.clear_all_intruders_photo));
		resultDialog.setNegativeButton(getResources().getString(R.string.cance),
				new IntruderMainDismissListener(this));
		resultDialog.setPositiveButton(getResources().getString(R.string.confirm),
				new IntruderMainClearListener(this));
		confirmDialog = resultDialog.create();
		// Only the two buttons can close the dialog.
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	final void loadIntruders() {

		// The first call keeps the manager's list itself; later calls clear and refill that same
		// object, so the intruders field never changes identity.
		if (intruders != null) {
			intruders.clear();
			intruders.addAll(IntruderManager.instance()
					.getAllIntruderModel());
		} else {
			intruders = IntruderManager.instance()
					.getAllIntruderModel();
		}

		ArrayList<IntruderModel> currentIntruders = new ArrayList<IntruderModel>();
		// At most three records are previewed; with five records, slots 0 to 2 are filled and
		// refreshMoreButton shows the more button.
		int length = intruders.size() > 3 ? 3 : intruders.size();
		for (int i = 0; i < length; i++) {
			currentIntruders.add(intruders.get(i));
		}

		// the time is shown only on the first view of each time group
		String itemTime = "";
		for (int i = 0; i < 3; i++) {
			if (i < length) {
				intruderViews.get(i).setVisibility(View.VISIBLE);
				// Example: the times A, A, B give the flags true, false, true, so the second slot
				// hides its repeated time.
				if (intruders.get(i).intruderLongTime.equals(itemTime)) {
					intruderViews.get(i).setIntruder(intruders.get(i), false);
				} else {
					itemTime = intruders.get(i).intruderLongTime;
					intruderViews.get(i).setIntruder(intruders.get(i), true);
				}
			} else {
				// Slots past the record count are hidden, so fewer than three records leave no old
				// previews visible.
				intruderViews.get(i).setVisibility(View.GONE);
			}
		}
	}

	private void bindIntruderViews() {
		for (int i = 0; i < intruderViews.size(); i++) {
			// Each listener receives its slot index, from 0 to 2.
			intruderViews.get(i).setCustomIntruderViewListener(
					new IntruderMainItemListener(this, i));
		}
	}

	private void bindBackButton() {
		backButton.setOnClickListener(new IntruderMainBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(
				R.anim.hold,
				R.anim.fade_out);
	}

	private void bindMoreButton() {
		moreButton.setOnClickListener(new IntruderMainOpenListListener(this));
	}

	final void refreshMoreButton() {
		// Visible only when there are records beyond the three previews.
		if (intruders.size() > 3) {
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
	}
}
