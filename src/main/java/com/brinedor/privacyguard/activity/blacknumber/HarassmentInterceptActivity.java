/*
 * Hosts the harassment-interception screen, whose two tabs swap a BlackNumberFragment and a
 * PhoneInterceptFragment inside fl_fragments_container. Each tab switch restyles both tab labels
 * and both underline views. It also disables the selected tab, so clicking that tab again fires
 * nothing, and replaces the container with a newly created fragment. The settings button opens
 * HarassmentSettingActivity with a slide transition.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.blacknumber.BlackNumberFragment;
import com.brinedor.privacyguard.blacknumber.PhoneInterceptFragment;
import com.mobilesafe8.xiaoyaorou.R;

public class HarassmentInterceptActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener{
	private ImageView backButton;//导航栏返回按钮
	private ImageView settingButton;//设置按钮
	private TextView blackNumberTab;//黑名单选项卡
	private TextView interceptTab;//电话拦截选项卡
	private View statusLineOne;//选项卡的蓝色线
	private View statusLineTwo;//选项卡的蓝色线
	private FrameLayout fragmentContainer;//显示两个碎片的容器
	private BlackNumberFragment blackNumberFragment;//黑名单碎片
	private PhoneInterceptFragment phoneInterceptFragment;//电话拦截碎片
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Called before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		setContentView(R.layout.activity_harassment_intercept);

		backButton=(ImageView)findViewById(R.id.iv_harassment_back);
		settingButton=(ImageView)findViewById(R.id.iv_harassment_setting);
		blackNumberTab=(TextView)findViewById(R.id.bt_black_number);
		interceptTab=(TextView)findViewById(R.id.bt_phone_intercept);
		statusLineOne=findViewById(R.id.v_status_line_01);
		statusLineTwo=findViewById(R.id.v_status_line_02);
		
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		blackNumberTab.setOnClickListener(this);
		interceptTab.setOnClickListener(this);

		//初始化导航条
		blackNumberTab.setEnabled(false);
		// Same styling as isAppInForeground: the selected tab is disabled with white text, and the
		// other is enabled with the 169,202,255 colour.
		blackNumberTab.setTextColor(Color.WHITE);
		interceptTab.setEnabled(true);
		interceptTab.setTextColor(Color.argb(255, 169, 202, 255));
		
		// The active tab's line gets 51,187,255 and the inactive one 54,125,241;
		// showPhoneInterceptTab swaps them.
		statusLineOne.setBackgroundColor(Color.argb(255, 51, 187, 255));
		statusLineTwo.setBackgroundColor(Color.argb(255, 54, 125, 241));
		
		fragmentContainer=(FrameLayout)findViewById(R.id.fl_fragments_container);
		blackNumberFragment=new BlackNumberFragment();
		// The first fragment is attached here directly under the tag BlackNumber, with the same
		// steps isAppInForeground repeats on a tab click.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments_container, blackNumberFragment,"BlackNumber").commit();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_harassment_back:
			finish();
			overridePendingTransition(R.anim.hold, R.anim.fade_out);
			break;
		case R.id.iv_harassment_setting:
			Intent goSettingIntent=new Intent(this,HarassmentSettingActivity.class);
			startActivity(goSettingIntent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;

		case R.id.bt_black_number:
			isAppInForeground();
			break;
		case R.id.bt_phone_intercept:
			showPhoneInterceptTab();
			break;
		default:
			break;
		}
	}
	/** * 显示黑名单界面   */
	public void isAppInForeground(){
		// Disabling this tab is what keeps a repeat click from rebuilding the fragment that is
		// already shown.
		blackNumberTab.setEnabled(false);
		blackNumberTab.setTextColor(Color.WHITE);
		interceptTab.setEnabled(true);
		interceptTab.setTextColor(Color.argb(255, 169, 202, 255));
		
		statusLineOne.setBackgroundColor(Color.argb(255, 51, 187, 255));
		statusLineTwo.setBackgroundColor(Color.argb(255, 54, 125, 241));
		
		// A new instance replaces the old one each time, so the previous fragment's view state is
		// not carried over.
		blackNumberFragment=new BlackNumberFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments_container, blackNumberFragment,"BlackNumber").commit();
	}
	/** *  显示电话拦截界面  */
	public void showPhoneInterceptTab(){
		blackNumberTab.setEnabled(true);
		blackNumberTab.setTextColor(Color.argb(255, 169, 202, 255));
		interceptTab.setEnabled(false);
		interceptTab.setTextColor(Color.WHITE);

		statusLineOne.setBackgroundColor(Color.argb(255, 54, 125, 241));
		statusLineTwo.setBackgroundColor(Color.argb(255, 51, 187, 255));


		// The intercept tab likewise gets a fresh fragment, tagged PhoneIntercept.
		phoneInterceptFragment=new PhoneInterceptFragment();						
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments_container, phoneInterceptFragment,"PhoneIntercept").commit();
	}
	public void onBackPressed(){
		super.onBackPressed();
	// Same hold and fade_out transition as the header back button.
	overridePendingTransition(R.anim.hold, R.anim.fade_out);
  }
}
