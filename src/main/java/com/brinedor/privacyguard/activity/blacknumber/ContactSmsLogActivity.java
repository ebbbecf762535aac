/*
 * Shows the stored SMS log for one blacklisted contact, named by the name and phone intent extras.
 * loadSmsLog queries SmsLogDao by phone and attaches an SmsLogAdapter when there is at least one
 * row. The clear area opens a delete dialog showing the contact. Its confirm and cancel listeners
 * are built around this activity, and the shown dialog is kept in dialog.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.blacknumber.ContactsCallDao;
import com.brinedor.privacyguard.blacknumber.SmsLogDao;
import com.mobilesafe8.xiaoyaorou.R;

public class ContactSmsLogActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener {
	private ImageView backButton;//返回按钮
	private TextView nameView;//当前查看的短信记录的联系人姓名显示
	private TextView phoneView;//当前查看的短信记录的联系人电话显示
	private RelativeLayout clearLayout;//右上角的删除点击区域
	private ListView smsList;//短信记录的列表
	SmsLogDao smsDao;//当前联系人短信记录的数据操作对象
	ContactsCallDao callDao;//黑名单统计类
	AlertDialog dialog;//删除短信记录的对话框
	
	private TextView dialogNameView;//对话框里的显示联系人姓名
	private TextView dialogPhoneView;//对话框里的显示联系人电话
	private TextView sureButton;//对话框确认按钮数据
	private TextView cancelButton;//对话框取消按钮数据
	
	private String contactName;//联系人姓名
	String contactPhone;//联系人号码
	private CursorAdapter logAdapter;//列表适配器
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_sms_log);
		backButton=(ImageView)findViewById(R.id.iv_contact_sms_log_back);
		nameView=(TextView)findViewById(R.id.tv_sms_log_name);
		phoneView=(TextView)findViewById(R.id.tv_sms_log_phone);
		clearLayout=(RelativeLayout)findViewById(R.id.rl_contact_sms_log_clear);
		smsList=(ListView)findViewById(R.id.lv_sms_log);
		
		smsDao=new SmsLogDao(this);//获取当前联系人短信记录的数据操作对象
		callDao=new ContactsCallDao(this);//获取黑名单统计表
		
		Intent getIntent=getIntent();
		contactName=getIntent.getStringExtra("name");
		// contactPhone keys the SMS query and is shown both in the header and in the dialog.
		contactPhone=getIntent.getStringExtra("phone");
		nameView.setText(contactName);
		phoneView.setText(contactPhone);
		
		loadSmsLog();
		backButton.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
	}
	class SmsLogViewHolder{
		TextView nameView;
		TextView phoneView;
		
	}
	private void loadSmsLog(){//调用SmsLogDao加载该联系人的短信记录数据
		Cursor cursor=smsDao.querySmsLogs(contactPhone);
		// With zero rows the list gets no adapter and stays empty.
		if(cursor.getCount()>=1){
			logAdapter=new SmsLogAdapter(this, this, cursor, cursor);
			smsList.setAdapter(logAdapter);
		}
	}
	/**
	 * A fresh dialog is inflated on every click on the clear area, and dialog points to the latest
	 * one.
	 */
	public void isAppInForeground(){
		
		AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(this);
		View dialogView=View.inflate(this, R.layout.dialog_delete_sms_log, null);
		// Cancelable, so the back key or an outside tap dismisses it without calling either
		// listener.
		dialogBuilder.setCancelable(true);
		dialogBuilder.setView(dialogView);
		
		dialogNameView=(TextView)dialogView.findViewById(R.id.tv_dialog_sms_log_name);
		dialogPhoneView =(TextView)dialogView.findViewById(R.id.tv_dialog_sms_log_phone);
		sureButton=(TextView)dialogView.findViewById(R.id.tv_dialog_sms_log_sure);
		cancelButton =(TextView)dialogView.findViewById(R.id.tv_dialog_sms_log_cancel);
		dialogNameView.setText(contactName);
		dialogPhoneView.setText(contactPhone);
		
		sureButton.setOnClickListener(new SmsLogDeleteClickListener(this));
		cancelButton.setOnClickListener(new SmsLogDismissClickListener(this));
		dialog=dialogBuilder.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_contact_sms_log_back:
			// The header back button closes without a transition, unlike the system back key
			// below.
			finish();
			break;
		case R.id.rl_contact_sms_log_clear:
			isAppInForeground();
			break;

		default:
			break;
		}
		
	}
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

}
