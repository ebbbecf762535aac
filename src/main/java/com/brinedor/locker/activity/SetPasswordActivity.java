/*
 * Lets the user choose a password type and a keypad style from one list. The list shows a
 * password-type header, then the styles from KeypadStyleManager, then a spacer footer.
 * refreshSelection redraws the list and moves the "on" image in the header to the stored type. It
 * runs when the style-changed broadcast arrives and when request 101 returns. A screen opened with
 * the "isFromBox" extra reopens MainActivity when the user backs out.
 */
package com.brinedor.locker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.custom.PasswordPhotoSelectorActivity;
import com.brinedor.locker.custom.KeypadStyleManager;
import com.brinedor.locker.custom.StyleGridAdapter;
import com.brinedor.locker.custom.StyleImage;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.views.PasswordTypeHeaderView;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.obrora.model.TPhotoComposeInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class SetPasswordActivity extends FullscreenActivity {

	private StyleGridAdapter styleAdapter;
	private ListView styleList;
	private ImageView cancelButton;

	private PasswordTypeHeaderView headerView;
	StyleImage currentStyle;
	/**
	 * Read once from the launching intent's "isFromBox" extra in onCreate. It is cleared in
	 * onBackPressed after MainActivity has been started.
	 */
	private boolean isFromBox = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_set_password);

		WallPaperBlurView wallPaperBlurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
		wallPaperBlurView.applyBlur();

		this.styleList = (ListView) findViewById(R.id.list_customer_style);

		initCancel();
		initStyleList();

		// The receiver is registered here and stays active until onDestroy unregisters it, so
		// style changes broadcast while this screen is open reach refreshSelection.
		styleChangeReceiver = new Receiver();
		IntentFilter styleIntentFilter = new IntentFilter();
		styleIntentFilter.addAction(PrefKeys.ACTION_PASSWORD_STYLE_CHANGED);
		this.registerReceiver(styleChangeReceiver, styleIntentFilter);
		try {
			Intent ints = getIntent();
			if (ints != null) {
				isFromBox = ints.getBooleanExtra("isFromBox", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing if the style is null or the manager has no compose info for its styleId.
	 * Otherwise the selector receives both the image count and the style id, because it needs both
	 * to know which style it is filling and how many photos to ask for.
	 */
	final void openPhotoSelector(StyleImage style) {

		if (style != null) {
			TPhotoComposeInfo style2Info = KeypadStyleManager.getInstance()
					.getComposeInfoByStyle(style.styleId);

			if (style2Info != null) {
				Intent intent = new Intent(SetPasswordActivity.this,
						PasswordPhotoSelectorActivity.class);
				intent.putExtra("SelectedComposeInfoImageCount",
						style2Info.imageCount);
				intent.putExtra("SelectedStyleId", style.styleId);
				SetPasswordActivity.this.startActivity(intent);
			}
		}
	}

	/**
	 * The header and footer are added before setAdapter, which older ListView versions require.
	 * Passing false as the selectable flag keeps both from reacting to taps as list items.
	 */
	private void initStyleList() {
		ArrayList<StyleImage> list = KeypadStyleManager.getInstance()
				.getStyles();
		this.styleAdapter = new StyleGridAdapter(this, list);
		styleAdapter.setListener(new SetPasswordResultListener(this));

		headerView = new PasswordTypeHeaderView(this);
		headerView
				.setHeaderClick(new PasswordTypeSelectListener(SetPasswordActivity.this));
		styleList.addHeaderView(headerView, null, false);

		// empty footer used as bottom spacing
		LinearLayout ap = new LinearLayout(this);
		// A 10 dp spacer is converted to pixels for the current screen density, so the bottom gap
		// has the same physical size on every device.
		int height = TCommUtil.dip2px(this, 10.0f);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, height);
		ap.setLayoutParams(layoutParams);
		ap.setEnabled(false);

		styleList.addFooterView(ap, null, false);

		styleList.setAdapter(this.styleAdapter);
	}

	private void initCancel() {
		this.cancelButton = (ImageView) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new SetPasswordBackListener(
				SetPasswordActivity.this));
	}

	private BroadcastReceiver styleChangeReceiver;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from PasswordDetailActivity (rc 101): the header marks the type now stored.
		if (requestCode == 101) {
			refreshSelection();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity first, and only then is the fade-out
		// transition set.
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
		if (isFromBox) {
			try {
				// The flag is cleared before MainActivity is started, so a second back press
				// cannot start it again.
				isFromBox = false;
				Intent mainIntent = new Intent(this, MainActivity.class);
				// NEW_TASK is needed because the start goes through the application context rather
				// than this activity.
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PrivacyguardApplication.getAppContext().startActivity(
						mainIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The filter registers only this one action, so the check passes for every broadcast
			// this receiver gets.
			if (intent.getAction().equals(PrefKeys.ACTION_PASSWORD_STYLE_CHANGED)) {
				refreshSelection();
			}
		}
	}

	/**
	 * The adapter is notified first, and then the header is redrawn from KEY_PASSWORD_TYPE, which
	 * defaults to 0. Type 0 lights the "none" image, 1 lights the number image and 2 lights the
	 * pattern image. Any other value, such as 5, leaves all three off. For example, a stored 1
	 * turns the number image on and the none and pattern images off.
	 */
	final void refreshSelection() {

		this.styleAdapter.notifyDataSetChanged();
		int num = PrefsHelper.getInt(PrefKeys.KEY_PASSWORD_TYPE, 0);
		if (num == 0) {
			headerView.getNoneImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_on));
			headerView.getNumberImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
			headerView.getPatternImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
		} else if (num == 1) {
			headerView.getNoneImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
			headerView.getNumberImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_on));
			headerView.getPatternImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
		} else if (num == 2) {
			headerView.getNoneImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
			headerView.getNumberImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
			headerView.getPatternImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_on));
		} else {
			headerView.getNoneImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
			headerView.getNumberImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
			headerView.getPatternImageView().setImageDrawable(
					this.getResources().getDrawable(
							R.drawable.l_setting_password_off));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			this.unregisterReceiver(styleChangeReceiver);
		} catch (Exception e) {
			// ignored when the receiver is not registered
		}
	}
}
