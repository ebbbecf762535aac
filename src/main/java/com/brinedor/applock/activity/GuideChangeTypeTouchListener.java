/*
 * Touch handler for the setup guide's type switch. Pressing tints the label. Releasing flips
 * between the number pad and the pattern grid, clears the input being hidden, and updates the
 * label, icon and tip to match.
 */
package com.brinedor.applock.activity;

import android.view.MotionEvent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class GuideChangeTypeTouchListener implements View.OnTouchListener {

	final GuideSetupPasswordActivity activity;

	GuideChangeTypeTouchListener(GuideSetupPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN:
    		activity.changeTypeView.setTextColor(activity.getResources().getColor(R.color.comm_bar_bg));
    		break;
    	case MotionEvent.ACTION_UP:
    		// Release restores opaque black text.
    		activity.changeTypeView.setTextColor(0xFF000000);
    		// The number layout's visibility is the only record of the current mode, so GONE means
    		// the pattern grid is showing now.
    		if (activity.numPasswordLayout.getVisibility() == View.GONE) {
    			//Switch to number password mode
    			activity.changeTypeView.setText(R.string.change_to_pattern);
    			activity.changeImage.setBackgroundResource(R.drawable.change_pattern_type);
    			
                activity.numPasswordLayout.setVisibility(View.VISIBLE);
                activity.patternView.setVisibility(View.GONE);
                activity.patternView.resetPattern();
                
                activity.tipsView.setText(R.string.enter_password);
            } else {
            	//Switch to pattern mode
            	activity.changeTypeView.setText(R.string.change_to_number);
    			activity.changeImage.setBackgroundResource(R.drawable.change_number_type);
            	
            	activity.numPasswordLayout.setVisibility(View.GONE);
                activity.numberView.reset();
                activity.patternView.setVisibility(View.VISIBLE);
                activity.patternView.tipsView.setText(R.string.draw_password);
            }
    		break;
    	default:
    		break;
    	}

    	// Returning true consumes every event. Because the down event is claimed, the up event
    	// that follows is still delivered here.
    	return true;
	}
}
