package com.brinedor.privacyguard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.blacknumber.SwitchImageView;
import com.brinedor.privacyguard.wifi.WifiProtectService;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * One switch: whether the Wi-Fi protection service watches the gateway (WIFI_PROTECT_ENABLED).
 */
public class WifiProtectSettingActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener {

	private SwitchImageView protectSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_protect_setting);
		protectSwitch = (SwitchImageView) findViewById(R.id.siv_wifi_protect);
		// A missing key reads as true, so the service counts as on until the switch is turned off
		// once.
		protectSwitch.setSwitchStatus(PrefsHelper.getBoolean(PrefKeys.WIFI_PROTECT_ENABLED, true));
		protectSwitch.setOnClickListener(this);
		findViewById(R.id.iv_wifi_protect_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_wifi_protect_back) {
			onBackPressed();
			return;
		}
		// Toggle first, then read the switch back, so the saved flag and the service always match
		// what the switch now shows.
		protectSwitch.toggle();
		boolean enabled = protectSwitch.getSwitchStatus();
		PrefsHelper.putBoolean(PrefKeys.WIFI_PROTECT_ENABLED, enabled);
		Intent service = new Intent(this, WifiProtectService.class);
		// The change takes effect at once: the service is started or stopped to match the flag
		// just saved.
		if (enabled) {
			startService(service);
		} else {
			stopService(service);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}
