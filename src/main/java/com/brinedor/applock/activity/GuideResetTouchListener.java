/*
 * Touch handler for the guide's reset label. Pressing tints it; releasing clears both the pattern
 * grid and the number pad and shows the reset tip.
 */
package com.brinedor.applock.activity;

import android.view.MotionEvent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class GuideResetTouchListener implements View.OnTouchListener {

	final GuideSetupPasswordActivity activity;

	GuideResetTouchListener(GuideSetupPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN:
    		activity.resetView.setTextColor(activity.getResources().getColor(R.color.comm_bar_bg));
    		break;
    	case MotionEvent.ACTION_UP:
    		activity.resetView.setTextColor(0xFF000000);
    		activity.patternView.resetPattern();
            activity.numberView.reset();
            activity.tipsView.setText(R.string.reset_passcode);
    		break;
    	default:
    		break;
    	}

    	// Consuming each event, including the down event, keeps the up event coming to this
    	// listener.
    	return true;
	}
}
