/*
 * Screen for adding a number and a name to the blacklist through BlackNumberDao. submit strips
 * spaces from both inputs and rejects an empty number or an empty name with a toast. It also
 * rejects a number that already has a stored name. On a successful add it broadcasts
 * com.brinedor.privacyguard.ADDBYYOU and closes with the fade transition.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.blacknumber.BlackNumberDao;
import com.mobilesafe8.xiaoyaorou.R;

public class AddBlackNumberActivity extends FullscreenNeedPasswordActivity {
	private ImageView commitButton;
	private ImageView backButton;
	private EditText nameInput;
	private EditText numberInput;
	private BlackNumberDao blackNumberDao;//黑名单数据操作类
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_blacknumber);
		
		blackNumberDao=new BlackNumberDao(this);
		
		backButton=(ImageView)findViewById(R.id.iv_add_blacknumber_back);	
		commitButton=(ImageView)findViewById(R.id.iv_commit_blacknumber);
		nameInput=(EditText)findViewById(R.id.et_blacknumber_name);
		numberInput=(EditText)findViewById(R.id.et_blacknumber);
		
		
		backButton.setOnClickListener(new CancelClickListener(this));
		
		commitButton.setOnClickListener(new SubmitClickListener(this));
		
	}
	public void submit(){

		// Only space characters are removed, so "138 0013 8000" becomes "13800138000"; other
		// separators such as dashes stay.
		String blackNumber=numberInput.getText().toString().replace(" ", "");//对输入的电话号码进行预处理
		String nameString=nameInput.getText().toString().replace(" ", "");//对输入的名字进行预处理
		// The number is checked before the name, so with both fields empty only the number toast
		// appears.
		if(TextUtils.isEmpty(blackNumber)){//通过布尔值来处理，为空弹出土司，不为空获取数据并关闭界面返回上一界面
			Toast.makeText(AddBlackNumberActivity.this, getResources().getString(R.string.toast_number_null), Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(nameString)){
			Toast.makeText(AddBlackNumberActivity.this, getResources().getString(R.string.toast_name_null), Toast.LENGTH_SHORT).show();
		}
		else{
			// A null name means the number is not yet listed; any non-null result leads to the
			// number-exists toast.
			String name=blackNumberDao.getBlackNumberName(blackNumber);
			if((name == null)){
				// If addBlackNumber returns false, no message is shown and the screen stays open.
				if(blackNumberDao.addBlackNumber(blackNumber,nameString)){
					Intent backToPhoneIntent=new Intent();  
					backToPhoneIntent.setAction("com.brinedor.privacyguard.ADDBYYOU");
					// The broadcast carries the extra byyou with the fixed value nani.
					backToPhoneIntent.putExtra("byyou", "nani");
					sendBroadcast(backToPhoneIntent);
					finish();
			    	overridePendingTransition(R.anim.hold, R.anim.fade_out);
				}		
			}
			else Toast.makeText(AddBlackNumberActivity.this, getResources().getString(R.string.toast_number_exist), Toast.LENGTH_SHORT).show();
    	}
		   
	
	}
		public void onBackPressed(){
			super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

}
