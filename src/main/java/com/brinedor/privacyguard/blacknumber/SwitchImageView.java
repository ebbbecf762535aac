/*
 * An image view that holds an on/off flag and shows the harass_on or harass_off drawable to match
 * it.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mobilesafe8.xiaoyaorou.R;

public class SwitchImageView extends ImageView {

	/**
	 * Starts as on, but no drawable is set until setSwitchStatus or toggle runs, so whatever image
	 * the layout gives shows first.
	 */
	private boolean switchOn = true;

	public SwitchImageView(Context context) {
		super(context);
	}

	public SwitchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean getSwitchStatus() {
		return switchOn;
	}

	public void setSwitchStatus(boolean status) {
		switchOn = status;

		if (switchOn) {
			setImageResource(R.drawable.harass_on);
		} else {
			setImageResource(R.drawable.harass_off);
		}
	}

	/**
	 * Flips the flag and redraws through setSwitchStatus.
	 */
	public void toggle() {
		setSwitchStatus(!switchOn);
	}

}
