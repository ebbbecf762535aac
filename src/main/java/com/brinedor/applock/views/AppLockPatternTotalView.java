/*
 * Hosts the pattern-drawing grid and a tips line, sizes the grid to the screen, and checks a drawn
 * pattern against a stored password. patternToString turns a pattern into a digit string.
 * checkPassword encrypts that string with the key from LockerKeyStore and compares it with the
 * value set through setValidatePassWord. Drawing events go to a PatternDrawListener built with
 * this view, and PatternListener is the callback interface exposed for results.
 */
package com.brinedor.applock.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.security.LockerKeyStore;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class AppLockPatternTotalView extends FrameLayout {
	public  interface PatternListener {
		void onPatternResult(boolean resultViewHide);
		void onPatternStart();
		void onPatternComplete(String passwordString);
	}

	AppLockPatternView patternView;

	public  TextView tipsView;
	PatternListener listener;

	public void setListener(PatternListener listener) {
		this.listener = listener;
	}

	public AppLockPatternTotalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AppLockPatternTotalView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	public AppLockPatternTotalView(Context context) {
		super(context);
		init();
	}

	int attemptCount = 0;
	int failCount = 0;
	boolean isFirstSetup = true;
	String patternString = "";
	private String validatePassword = "";

	/**
	 * Empty input is ignored, so isFirstSetup stays true until a non-empty stored password is
	 * given.
	 */
	public void setValidatePassWord(String passWord) {
		if (!TextUtils.isEmpty(passWord)) {
			this.validatePassword = passWord;
			isFirstSetup = false;
		}
	}

	public void init() {
		// inflate the layout
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_app_lock_pattern, this, true);
		patternView = (AppLockPatternView) this.findViewById(R.id.lockSettingView);
		tipsView = (TextView) this.findViewById(R.id.tv_tips);
		tipsView.setTextColor(Color.WHITE);
		// setup lock view
		patternView.setOnPatternListener(patternListener);

		// The grid side is 260 dp, or 300 dp on screens wider than 720 px, then 3/5 of the screen
		// width if the screen is more than twice that. For example, if 300 dp is 450 px on a 1080
		// px screen, 1080 > 900 gives 648 px.
		int widthSize = TCommUtil.dip2px(getContext(), 260);
		int screenW = TCommUtil.screenWidth(getContext());
		if (screenW > 720) {
			widthSize = TCommUtil.dip2px(getContext(), 300);
		}
		if (screenW > widthSize * 2) {
			widthSize = screenW * 3 / 5;
		}

		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(widthSize, widthSize);

		layParams.gravity = Gravity.CENTER_HORIZONTAL;

		layParams.bottomMargin = TCommUtil.dip2px(getContext(), 20);

		patternView.setLayoutParams(layParams);

		if (patternView != null) {
			// Vibration on touch follows the "ClickPasswordVibrate" preference, which is on by
			// default.
			boolean clickPwdVibrate = PrefsHelper.getBoolean("ClickPasswordVibrate", true);
			patternView.setTactileFeedbackEnabled(clickPwdVibrate);
		}

	}

	final String getPasswordKey() {
		return LockerKeyStore.getKey("PASSWORD_KEY");
	}

	/**
	 * Each cell becomes row * 3 + column, so with rows and columns 0 to 2 each cell gives one
	 * digit: cells (0,0), (1,1), (2,2) give "048". A null pattern gives "".
	 */
	public static String patternToString(List<AppLockPatternView.Cell> pattern) {
		if (pattern == null) {
			return "";
		}
		final int patternSize = pattern.size();

		StringBuilder res = new StringBuilder(patternSize);
		for (int i = 0; i < patternSize; i++) {
			AppLockPatternView.Cell dot = pattern.get(i);
			res.append(dot.getRow() * 3 + dot.getColumn());
		}
		return res.toString();
	}

	private AppLockPatternView.OnPatternListener patternListener = new PatternDrawListener(this);

	/**
	 * Returns false if either the stored password or the candidate is empty. Otherwise the
	 * candidate is encrypted with the password key, spaces and newlines are stripped from the
	 * output, and the result must equal the stored string exactly.
	 */
	boolean checkPassword(String candidate) {
		boolean isEmptyPassword = TextUtils.isEmpty(this.validatePassword);
		if (isEmptyPassword || TextUtils.isEmpty(candidate)) {
			return false;
		}
		final String decryptedPassword;

		String key = getPasswordKey();
		decryptedPassword = CryptoUtils.encrypt(key, candidate);

		return decryptedPassword.replace(" ", "").replace("\n", "").equals(this.validatePassword);
	}

	public void setStyleByThemeId(int themeId) {
		if(patternView!=null){
			patternView.setPatternStyleByThemeId(themeId);
		}
	}

	public void setTipsColorByThemeId(int themeId){
		AppLockPatternThemeInfo theme = AppLockThemeManager
				.getInstance().getPatternTheme(themeId);
		// A theme unknown to the manager, or a color value of 0, keeps the current text color.
		int tipsColor = theme != null ? theme.numberInfo.tipTextColor : 0;
		if (tipsColor != 0) {
			tipsView.setTextColor(tipsColor);
		}
	}

	/**
	 * Clears the attempt count and the drawn string but leaves failCount as it is.
	 */
	public void resetPattern() {
		this.attemptCount = 0;
		this.patternString = "";
		tipsView.setText(R.string.reset_passcode);
	}

}
