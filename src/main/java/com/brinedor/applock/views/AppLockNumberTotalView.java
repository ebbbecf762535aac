/*
 * Combines a number pad and the four-dot indicator into four-digit PIN entry that either sets a
 * new PIN or checks an existing one. NumberClickListener appends digits to inputBuffer and lights
 * one dot per digit. On the fourth digit it runs the setting flow (enter, then confirm against
 * firstInput) or the verify flow (encrypt and compare with validatePassword), reports the outcome
 * through TotalViewListener and starts a new entry. Setting mode is the default and ends only when
 * setValidatePassWord gets a non-empty value. mode and failCount persist across entries, while
 * inputCount and inputBuffer restart after every four digits.
 */
package com.brinedor.applock.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brinedor.applock.model.AppLockNumberButtonInfo;
import com.brinedor.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.applock.model.AppLockNumberViewInfo;
import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.security.LockerKeyStore;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class AppLockNumberTotalView extends FrameLayout {
	
	private AppLockNumberButtonView buttonView;
	private AppLockNumberIndicatorView indicatorView;
	TotalViewListener listener;
	
	private AppLockNumberViewInfo viewInfo;
	
	/**
	 * Step of the setting flow: 0 expects the first entry, 1 expects the confirmation.
	 */
	private int mode = 0;
	/**
	 * Consecutive wrong verify entries; it resets on success or once it reaches 3.
	 */
	private int failCount = 0;
	
	private int inputCount = 0;
	private String inputBuffer = "";
	private boolean settingMode = true;
	private String firstInput = "";
	
	private String validatePassword = "";

	public AppLockNumberTotalView(Context context) {
		super(context);
		initViews();
	}

	public AppLockNumberTotalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AppLockNumberTotalView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	/**
	 * set the valiate password
	 * 
	 * @param pwd
	 */
	public void setValidatePassWord(String pwd) {
		if (!TextUtils.isEmpty(pwd)) {
			this.validatePassword = pwd;
			this.settingMode = false;
		}
	}
	// 设置主题的
	public void setThemeNumberInfo(AppLockNumberViewInfo info) {
		this.viewInfo = info;
		if (this.viewInfo != null) {
			List<AppLockNumberButtonInfo> buttonInfos = this.viewInfo.numberInfos;
			int[] selectedColors = this.viewInfo.selectBgColor;
			// 设置数字按钮
			buttonView.setData(info, selectedColors);
			List<AppLockNumberIndicatorInfo> indicatorInfos = this.viewInfo.indicatorInfos;
			// 设置4个点的视图
			indicatorView.setInfos(indicatorInfos);
		}
	}
	public void setListener(TotalViewListener listener) {
		this.listener = listener;
	}
	public AppLockNumberButtonView getButtonView() {
		return this.buttonView;
	}

	public AppLockNumberIndicatorView getIndicatorView() {
		return this.indicatorView;
	}
	/**
	 * 回到初始状态
	 */
	public void reset() {
		// Returns only the setting flow to its first step; settingMode, validatePassword and
		// failCount are kept.
		this.mode = 0;
		this.firstInput = "";
		resetInput();
	}

	public void initViews() {
		
		// 参考view的xml文件的定义
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_app_lock_number, this, true);
		this.buttonView = (AppLockNumberButtonView) findViewById(R.id.lock_number_view);
		this.indicatorView = (AppLockNumberIndicatorView) findViewById(R.id.forIndicator);
		this.buttonView.setItemClickListener(new NumberClickListener());

		if (buttonView != null) {
			boolean clickVibrate = PrefsHelper.getBoolean(
					"ClickPasswordVibrate", true);
			buttonView.setTactileFeedbackEnabled(clickVibrate);
		}
	}

	public void release() {
		if (this.buttonView != null) {
			this.buttonView.removeButtons();
			this.buttonView = null;
		}
		if (this.indicatorView != null) {
			this.indicatorView.recycleIndicators();
			this.indicatorView = null;
		}
	}

	public void resetInput() {
		this.inputCount = 0;
		this.inputBuffer = "";
		if (this.indicatorView != null) {
			this.indicatorView.clearAllIndicators();
		}
	}

	private String getPasswordKey() {
		return LockerKeyStore.getKey("PASSWORD_KEY");
	}
	private boolean checkPassword(String password) {
		boolean rel = false;
		if (!TextUtils.isEmpty(this.validatePassword)
				&& !TextUtils.isEmpty(password)) {
			// Input is encrypted with the LockerKeyStore key and stripped of spaces and newlines
			// the same way as the value passed to onPasswordSet, so both share one format. Empty
			// input, or no stored value, always fails.
			String encPass = CryptoUtils.encrypt(getPasswordKey(), password).replace(" ", "").replace("\n", "");
			rel = encPass.equals(this.validatePassword);
		}
		return rel;
	}
	/**
	 * 接收输入的数字点击事件，并根据设置模式的不同回复消息或者显示更新指示器
	 * 
	 */
	public class NumberClickListener implements AppLockNumberButtonView.ItemClickListener {
		@Override
		public void onNumberClick(String number, int color) {
			boolean needReset = true;
			if (inputCount < 4) {
				indicatorView.showNumberAt(inputCount, number, color);
				inputBuffer += number;
				inputCount++;
			}
			if (inputCount == 4) {	
				if (settingMode) {
					Log.v("setModeNumber", "setModeNumber:"+mode);
					if (mode == 0) {

						if (listener != null) {
							listener.onMessage(getResources().getString(R.string.enter_password_again));
							
						}
						firstInput = inputBuffer;
						mode++;
					} else if (mode == 1) {
						// On a mismatch the flow stays at the confirmation step and keeps
						// firstInput, so the next four digits are compared with the same first
						// entry and the dots shake.
						if (!firstInput.equals(inputBuffer)) {
							if (listener != null) {
								listener.onMessage(getResources().getString(R.string.dipassword_enter_again));
							}
							mode = 1;
							needReset = false;
						} else {
							if (listener != null) {
								listener.onMessage(getResources().getString(R.string.set_password_success));
							}
							// A match restarts the setting flow, and the encrypted PIN only goes
							// to the listener; nothing here stores it.
							mode = 0;
							if (listener != null) {
								String encPass = CryptoUtils.encrypt(
										getPasswordKey(), inputBuffer).replace(
										" ", "").replace("\n", "");
								listener.onPasswordSet(encPass);
							}
						}
					}
				} else {
					if (checkPassword(inputBuffer)) {
						failCount = 0;
						if (listener != null) {
							// Success is reported after 400 ms so the filled dots stay visible
							// briefly.
							new Handler().postDelayed(new Runnable(){						
								@Override
								public void run() {
									listener.onVerified(true);
								}
							}, 400);
						}
					} else {
						failCount++;
						if (listener != null) {
							listener.onVerified(false);
							// The third consecutive miss also calls onTooManyFailures and resets
							// the count, so misses 1, 2 and 3 trigger it and a fourth miss counts
							// as 1.
							if (failCount >= 3) {
								listener.onTooManyFailures();
								failCount = 0;
							}
						}
						needReset = false;
					}
				}
				inputCount = 0;
				inputBuffer = "";
				// Count and buffer reset at once so the next digit starts a new entry, while the
				// dots clear 300 ms later so the fourth digit is seen lit.
				new Handler().postDelayed(new Runnable(){						
					@Override
					public void run() {
						indicatorView.clearAllIndicators();
					}
				}, 300);
				// needReset is false only for a confirmation mismatch or a wrong PIN, and only
				// those two cases shake the dots.
				if (!needReset) {
					indicatorView.playShakeAnimations();
				}
			}
		}

		@Override
		public void onCancel() {
			// Steps back one digit with the count held in 0..3. With three digits entered, the
			// count goes from 3 to 2 and indicator 2 is cleared; on an empty entry, indicator 0 is
			// cleared again.
			inputCount--;
			inputCount = inputCount > 3 ? 3 : inputCount;
			inputCount = inputCount < 0 ? 0: inputCount;
			if (!inputBuffer.equals("")) {
				inputBuffer = inputBuffer.substring(0, inputBuffer.length() - 1);
			}
			indicatorView.clearNumberAt(inputCount);
		}
	}
	/**
	 * AppLock总视图的事件监听类
	 * 
	 */
	public interface TotalViewListener {
		void onVerified(boolean matched);

		void onTooManyFailures();
		
		void onPasswordSet(String password);
		
		void onMessage(String message);
	}
   
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	};
}
