/*
 * Shows the call log kept for one blacklisted contact, whose name and phone arrive as the name and
 * phone intent extras. loadCallLog queries ContactLogDao for that phone, brings the call count
 * stored in ContactsCallDao in line with the number of log rows, and attaches a CallLogAdapter.
 * The clear area opens a delete dialog that shows the same name and phone. Its buttons get
 * listeners built around this activity, and the shown dialog is kept in the dialog field.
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
import com.brinedor.privacyguard.blacknumber.ContactLogDao;
import com.brinedor.privacyguard.blacknumber.ContactsCallDao;
import com.mobilesafe8.xiaoyaorou.R;

public class ContactCallLogActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener{
	private ImageView backButton;//返回按钮
	private TextView nameView;//当前查看的通话记录的联系人姓名显示
	private TextView phoneView;//当前查看的通话记录的联系人电话显示
	private RelativeLayout clearLayout;//右上角的删除点击区域
	private ListView logList;//通话记录的列表
	ContactLogDao logDao;//当前联系人通话记录的数据操作对象
	ContactsCallDao callDao;//黑名单统计类
	AlertDialog dialog;//删除通话记录的对话框
	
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
		setContentView(R.layout.activity_contact_call_log);
		backButton=(ImageView)findViewById(R.id.iv_contact_call_log_back);
		nameView=(TextView)findViewById(R.id.tv_contact_log_name);
		phoneView=(TextView)findViewById(R.id.tv_contact_log_phone);
		clearLayout=(RelativeLayout)findViewById(R.id.rl_contact_call_log_clear);
		logList=(ListView)findViewById(R.id.lv_call_log);
		
		logDao=new ContactLogDao(this);//获取当前联系人通话记录的数据操作对象
		callDao=new ContactsCallDao(this);//获取黑名单统计类
		
		Intent getIntent=getIntent();
		contactName=getIntent.getStringExtra("name");
		// contactPhone is the key for both the log query and the count update; if the extra is
		// absent it is null.
		contactPhone=getIntent.getStringExtra("phone");
		nameView.setText(contactName);
		phoneView.setText(contactPhone);
		
		loadCallLog();
		backButton.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
	}
	
	private void loadCallLog(){//调用ContactLogDao加载该联系人的通话记录数据
		Cursor cursor=logDao.queryContactLogs(contactPhone);
		// With no rows nothing is attached and the stored count is left untouched, even when it is
		// non-zero.
		if(cursor.getCount()>=1){
			// For example, a stored count of 5 against 3 log rows rewrites the count to 3 and
			// sends the broadcast; matching counts skip both steps.
			if(callDao.getCallTime(contactPhone)!=cursor.getCount()){//判断本地通话统计次数和数据库通话记录是否一致，
                 //若不一致，则更新本地黑名单统计表并发送广播
				callDao.updateCallTime(contactPhone,cursor.getCount());
				Intent callDeleteIntent=new Intent();  
				callDeleteIntent.setAction("com.brinedor.privacyguard.BLACKCONTACTDELETE");
				// The broadcast names the affected contact by phone in the blackdelete extra.
				callDeleteIntent.putExtra("blackdelete", contactPhone);
		    	sendBroadcast(callDeleteIntent);
			}
			// The cursor goes to the adapter and stays open while the list shows it.
			logAdapter=new CallLogAdapter(this, this, cursor, cursor);
			logList.setAdapter(logAdapter);
		}
	}
	class CallLogViewHolder{
		TextView nameView;
	}
	/**
	 * Each call inflates and shows a new dialog and replaces the reference held in dialog.
	 */
	public void isAppInForeground(){
		
		AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(this);
		View dialogView=View.inflate(this, R.layout.dialog_delete_call_log, null);
		dialogBuilder.setCancelable(true);
		dialogBuilder.setView(dialogView);
		
		dialogNameView=(TextView)dialogView.findViewById(R.id.tv_dialog_call_log_name);
		dialogPhoneView =(TextView)dialogView.findViewById(R.id.tv_dialog_call_log_phone);
		sureButton=(TextView)dialogView.findViewById(R.id.tv_dialog_log_sure);
		cancelButton =(TextView)dialogView.findViewById(R.id.tv_dialog_log_cancel);
		dialogNameView.setText(contactName);
		dialogPhoneView.setText(contactPhone);
		
		sureButton.setOnClickListener(new CallLogDeleteClickListener(this));
		cancelButton.setOnClickListener(new CallLogDismissClickListener(this));
		// show() both builds and displays the dialog; setCancelable(true) lets the back key or an
		// outside tap close it without either button.
		dialog=dialogBuilder.show();
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_contact_call_log_back:
			finish();
			overridePendingTransition(R.anim.hold, R.anim.fade_out);
			break;
		case R.id.rl_contact_call_log_clear:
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
