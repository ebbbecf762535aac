package com.brinedor.locker.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import tyrantgit.explosionfield.ExplosionField;

/**
 * Header of the password screen: the three password types (none, number, pattern), each with an
 * on/off mark for the stored type, and the switches for key vibration and the explosion effect.
 */
public class PasswordTypeHeaderView extends LinearLayout implements View.OnClickListener {

	/** Called when a type row is tapped: none resets, number is type one, pattern type two. */
	public interface OnPasswordTypeListener {
		void selectTypeOne();

		void selectTypeTwo();

		void resetPasswordAndRefresh();
	}

	private OnPasswordTypeListener listener;
	private ImageView noneImageView;
	private ImageView numberImageView;
	private ImageView patternImageView;
	View hapticView;
	View explodeTarget;

	public PasswordTypeHeaderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_password_type_header, this, true);
		noneImageView = (ImageView) findViewById(R.id.img_password_none);
		numberImageView = (ImageView) findViewById(R.id.img_password_number);
		patternImageView = (ImageView) findViewById(R.id.img_password_pattern);
		findViewById(R.id.rel_password_none).setOnClickListener(this);
		findViewById(R.id.rel_password_number).setOnClickListener(this);
		findViewById(R.id.rel_password_pattern).setOnClickListener(this);

		// The values are 0 none, 1 number and 2 pattern; with nothing stored it reads 0, so none
		// is marked.
		int type = PrefsHelper.getInt(PrefKeys.PASSWORD_TYPE, 0);
		// Exactly one mark shows on; a stored value outside 0-2 leaves all three off.
		noneImageView.setImageResource(type == 0 ? R.drawable.l_setting_password_on : R.drawable.l_setting_password_off);
		numberImageView.setImageResource(type == 1 ? R.drawable.l_setting_password_on : R.drawable.l_setting_password_off);
		patternImageView.setImageResource(type == 2 ? R.drawable.l_setting_password_on : R.drawable.l_setting_password_off);

		CheckBox haptic = (CheckBox) findViewById(R.id.check_vibrate);
		hapticView = haptic;
		// Vibration defaults to on and the explosion effect to off while the keys are unwritten.
		haptic.setChecked(PrefsHelper.getBoolean("ClickPasswordVibrate", true));
		haptic.setOnCheckedChangeListener(new HapticCheckListener(this));

		CheckBox explosion = (CheckBox) findViewById(R.id.check_explosion);
		explodeTarget = findViewById(R.id.explode_target);
		// Read under this exact key, case included; any other spelling finds no stored value.
		explosion.setChecked(PrefsHelper.getBoolean("CLickPasswordExplosion", false));
		// ExplosionField.attach runs once here, whether or not the effect is switched on.
		explosion.setOnCheckedChangeListener(new ExplosionCheckListener(this, ExplosionField.attach(this, context)));
	}

	public void setHeaderClick(OnPasswordTypeListener listener) {
		this.listener = listener;
	}

	public ImageView getNoneImageView() {
		return noneImageView;
	}

	public ImageView getNumberImageView() {
		return numberImageView;
	}

	public ImageView getPatternImageView() {
		return patternImageView;
	}

	@Override
	public void onClick(View v) {
		// Taps that come before setHeaderClick are ignored.
		if (listener == null) {
			return;
		}
		// The marks are not changed here; only the listener is told.
		int id = v.getId();
		if (id == R.id.rel_password_none) {
			listener.resetPasswordAndRefresh();
		} else if (id == R.id.rel_password_number) {
			listener.selectTypeOne();
		} else if (id == R.id.rel_password_pattern) {
			listener.selectTypeTwo();
		}
	}
}
