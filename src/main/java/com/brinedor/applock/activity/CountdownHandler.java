/*
 * Handles countdown ticks for the number-password screen. Each message's what value is the number
 * shown in the wait tip. The tip goes to the pattern view or to the number prompt, depending on
 * the stored password style. A tick of zero or less restores the normal prompt, clears the running
 * flag and stops the timer.
 */
package com.brinedor.applock.activity;

import android.os.Handler;
import android.os.Message;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class CountdownHandler extends Handler {

	final NumberPasswordSetActivity activity;

	CountdownHandler(NumberPasswordSetActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        // Style 1 selects the pattern views; any other value, including -1 when unset, uses the
        // number prompt.
        int passwordStyle = PrefsHelper.getInt(PrefKeys.PASSWORD_STYLE,-1);
        
        if(msg.what > 0){
        	String tip = String.format(activity.getResources().getString(R.string.after_to_enter),String.valueOf(msg.what));
        	if(passwordStyle == 1){
        		if(activity.patternTotalView!=null){
        			activity.patternTotalView.tipsView.setText(tip);
        		}
        	}else{
        		activity.informationPrompt.setText(tip);
        	}
            
        }else{
            
            if(passwordStyle == 1){
            	
            	if(activity.patternTotalView!=null){
            		activity.patternTotalView.tipsView.setText(activity.getResources().getString(R.string.draw_password));
            	}
            	
            }else{
            	
            	activity.informationPrompt.setText(activity.getResources().getString(R.string.present_password));
            	
            }
            
            PrefsHelper.putBoolean(PrefKeys.COUNTDOWN_RUNNING, false);
            activity.stopTimer();
        }
    }

}
