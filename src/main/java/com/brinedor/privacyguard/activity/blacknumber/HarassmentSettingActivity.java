/*
 * Settings screen with a single switch for the call-interception service. On start it asks
 * ServiceUtil whether CallInterceptService is running and shows that state on the switch. It then
 * hands the switch's click listener an intent aimed at that service, with a separate listener for
 * the back button.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.blacknumber.CallInterceptService;
import com.brinedor.privacyguard.blacknumber.ServiceUtil;
import com.brinedor.privacyguard.blacknumber.SwitchImageView;
import com.mobilesafe8.xiaoyaorou.R;

public class HarassmentSettingActivity extends FullscreenNeedPasswordActivity {
	private RelativeLayout settingLayout;//点击开关的背景布局
	private ImageView backButton;//返回按钮
	SwitchImageView serviceSwitch;//自定义开关控件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_harassment_setting);
		serviceSwitch=(SwitchImageView)findViewById(R.id.siv_harassment_service);
		settingLayout=(RelativeLayout)findViewById(R.id.rl_harassment_setting);
		backButton=(ImageView)findViewById(R.id.iv_harassment_setting_back);
		
		final Intent switchServie=new Intent(this,CallInterceptService.class);
		// The service is named by a string, which must stay in step with CallInterceptService's
		// full class name if that class is renamed or moved.
		boolean isServiceRunning=ServiceUtil.isServiceRunning(this,"com.brinedor.privacyguard.blacknumber.CallInterceptService");							
		serviceSwitch.setSwitchStatus(isServiceRunning);
		serviceSwitch.setOnClickListener(new HarassmentSwitchClickListener(this,switchServie));
		backButton.setOnClickListener(new HarassmentBackClickListener(this));
	}
	@Override
	public void onBackPressed(){
		// Finishes without calling super and uses slide_left_in with slide_right_out, so the
		// screen slides back out the way the intercept screen's slide_right_in brought it in.
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	
}
