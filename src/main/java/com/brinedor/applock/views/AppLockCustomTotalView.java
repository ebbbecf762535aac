/*
 * Runs a four-digit PIN pad that either sets a new PIN from two matching entries or checks an
 * entered PIN against a stored one. NumberKeyListener collects keys from the button view into
 * inputPassword, lights the matching indicator, and on the fourth key acts by mode and clears the
 * input. DeleteClickListener undoes the last key. Both modes compare PINs after
 * CryptoUtils.encrypt with the LockerKeyStore key and removal of spaces and newlines, so
 * setValidatePassWord needs a value in the form passed to onPasswordSaved. Results go out through
 * Listener.
 */
package com.brinedor.applock.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinedor.applock.model.AppLockCusotmViewInfo;
import com.brinedor.applock.model.AppLockCustomButtonInfo;
import com.brinedor.applock.model.AppLockCustomIndicatorInfo;
import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.security.LockerKeyStore;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class AppLockCustomTotalView extends FrameLayout {

	private AppLockCustomIndicatorView indicatorView;
	private AppLockCusotmButtonView buttonView;
	private Button deleteButton;
	
	Listener listener;
	
	/**
	 * 0 while waiting for the first entry in setting mode, 1 while waiting for the confirming
	 * entry.
	 */
	private int setupStep = 0;
	/**
	 * Consecutive failed unlocks; reset on success and after each lockout at three.
	 */
	private int failCount = 0;
	
	/**
	 * Digits entered so far, 0 to 4; it also indexes the next indicator to fill.
	 */
	private int inputLength = 0;
	private String inputPassword = "";
	
	
	/**
	 * Stays true, and the pad sets a new PIN, until setValidatePassWord receives a non-empty
	 * value.
	 */
	private boolean settingMode = true;
	private String firstPassword = "";
	private String validatePassword = "";
	private AppLockCusotmViewInfo themeInfo;
	
	public AppLockCustomTotalView(Context context) {
		super(context);
		initViews();
	}

	public void setValidatePassWord(String password) {
		if (!TextUtils.isEmpty(password)) {
			this.validatePassword = password;
			this.settingMode = false;
		}
	}
	
	/**
	 * Does nothing for null. Otherwise the button view gets the number styles and selected colors,
	 * and the indicator view gets the indicator styles.
	 */
	public void setThemeNumberInfo(AppLockCusotmViewInfo info){
		themeInfo = info;
		if(themeInfo!=null){
			List<AppLockCustomButtonInfo> les = themeInfo.numberInfos;
			int[] nums = themeInfo.selectBgColor;
			buttonView.setButtons(les,nums);
			
			List<AppLockCustomIndicatorInfo> infos = themeInfo.indicatorInfos;
			indicatorView.setInfos(infos);
		}
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	public AppLockCusotmButtonView getButtonView() {
		return buttonView;
	}
	
	public AppLockCustomIndicatorView getIndicatorView() {
		return indicatorView;
	}
	
	public void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_app_lock_custom, this, true);
		buttonView = (AppLockCusotmButtonView) findViewById(R.id.lock_number_view);
		indicatorView = (AppLockCustomIndicatorView) findViewById(R.id.forIndicator);
		
		deleteButton = (Button)findViewById(R.id.btn_del);

		
		deleteButton.setOnClickListener(new DeleteClickListener());
		buttonView.setItemClickListener(new NumberKeyListener());
		if (buttonView != null) {
			// Key vibration follows the ClickPasswordVibrate preference and is on when it is
			// unset.
			boolean keyVibrate = PrefsHelper.getBoolean("ClickPasswordVibrate", true);
			buttonView.setTactileFeedbackEnabled(keyVibrate);
		}
	}
	
	/**
	 * Only clears pending input; setupStep, firstPassword and failCount are kept, so a half-done
	 * setup continues.
	 */
	public void reset(){
		inputLength = 0;
		inputPassword = "";
		if (indicatorView != null) {
			indicatorView.clearAll();
		}
	}

	private String getPasswordKey() {
		return LockerKeyStore.getKey("PASSWORD_KEY");
	}

	public interface Listener {
		void onPasswordSaved(String validatePassword);

		void onPasswordChecked(boolean success);

		void onLockedOut();

		void onMessage(String message);
	}
	
	private class DeleteClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// With three digits entered, inputLength goes from 3 to 2 and indicator 2, the third
			// dot, is cleared. The clamp keeps the value within 0 to 3.
			if (inputLength != 0) {
				inputLength--;
				final int MAX_DOTS = 3;
				inputLength = inputLength > MAX_DOTS ? MAX_DOTS : inputLength;
				inputLength = inputLength < 0 ? 0 :inputLength;
				if (!inputPassword.equals("")) {
					inputPassword = inputPassword.substring(0,inputPassword.length() - 1);
				}
				indicatorView.clearIndicator(inputLength);
			}
		}
		
	}
	
	public class NumberKeyListener implements AppLockCusotmButtonView.ItemClickListener{

		@Override
		public void onItemClick(String key, int index) {
			boolean inputOk = true;
			// Keys after the fourth are ignored until the block below clears the input.
			if (inputLength < 4) {
				indicatorView.fillIndicator(inputLength, key, index);
				inputPassword += key;
				inputLength += 1;
			}

			if (inputLength == 4) {
				// 设置密码模式
				if (settingMode) {
					Log.v("setModeNumber", "setModeNumber:"+setupStep);
					// 首次输入
					if (setupStep == 0) {
						if (listener != null) {
							listener.onMessage(getResources().getString(R.string.enter_password_again));
						}
						firstPassword = inputPassword;
						setupStep += 1;
					} else if (setupStep == 1) {
						// On a mismatch setupStep stays 1 and firstPassword is kept, so the next
						// four digits are checked against the first entry again.
						if (firstPassword.equals(inputPassword)) {
							if (listener != null) {
								listener.onMessage(getResources().getString(R.string.set_password_success));
							}
							setupStep = 0;
							if (listener != null) {
								String encryptPassworld = com.brinedor.locker.Utils.CryptoUtils.encrypt(getPasswordKey(),inputPassword).replace(" ", "").replace("\n", "");
								listener.onPasswordSaved(encryptPassworld);
							}
						} else {
							// 两次密码输入不匹配
							if (listener != null) {
								listener.onMessage(getResources().getString(R.string.dipassword_enter_again));
							}
							setupStep = 1;
							inputOk = false;
						}
					}
				} else {
					// 解锁模式
					if (checkPassword(inputPassword)) {
						failCount = 0;
						if (listener != null) {
							// Success is reported after 400 ms by a runnable given this view, not
							// by a direct listener call here.
							Handler handler = new Handler();
							handler.postDelayed(new AppLockCustomTotalViewShowRunnable(AppLockCustomTotalView.this), 400);
						}
					} else {
						// 解锁失败
						failCount += 1;
						if (listener != null) {
							listener.onPasswordChecked(false);
							// Lockout fires once failCount reaches three, and the count then
							// restarts, so every third consecutive failure locks out.
							if (failCount >= 3) {
								listener.onLockedOut();
								failCount = 0;
							}
						}
						inputOk = false;
					}
				}

				// Input is cleared at once so the next key starts a fresh entry, while a runnable
				// given this view is posted to run 300 ms later.
				inputLength = 0;
				inputPassword = "";

				Handler refreshHandler = new Handler();
				refreshHandler.postDelayed(new AppLockCustomTotalViewRefreshRunnable(AppLockCustomTotalView.this), 300);

				// A failed confirmation or unlock shakes the four indicators.
				if (!inputOk) {
					indicatorView.startAnimations();
				}
			}
		}
		
	}

	/**
	 * An empty stored or entered PIN always fails. Otherwise the entry is encrypted and normalized
	 * the same way as at save time and compared as strings.
	 */
	private boolean checkPassword(String password) {
		if (TextUtils.isEmpty(validatePassword) || TextUtils.isEmpty(password)) {
			return false;
		}
		String m1 = CryptoUtils.encrypt(getPasswordKey(), password).replace(" ", "").replace("\n", "");
		return m1.equals(validatePassword);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return false;
	}
}
