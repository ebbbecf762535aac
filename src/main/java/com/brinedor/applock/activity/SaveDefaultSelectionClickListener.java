/*
 * Gathers the selected apps on the default selection screen into the activity's separator string
 * and counts them in pageType. It moves on only if at least one app is selected; otherwise it
 * shows a toast.
 */
package com.brinedor.applock.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.mobilesafe8.xiaoyaorou.R;

class SaveDefaultSelectionClickListener implements View.OnClickListener {
	final DefaultToSelectActivity activity;

	SaveDefaultSelectionClickListener(DefaultToSelectActivity activity){
		this.activity = activity;
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View view) {

		activity.pageType = 0;
        // Both fields are rebuilt on each click, so with "a" and "c" selected the separator
        // becomes ";a;c;" and pageType ends at 2.
        activity.separator = ";";
        
		for(int i=0;i<activity.selectableApps.size();i++)
        {
            if(activity.selectableApps.get(i).isSelected()==true)
            {
                activity.pageType++;
                activity.separator += activity.selectableApps.get(i).getPackageName() + ";";
            }
        }
        
        if (activity.pageType > 0 && activity.pageType <= activity.selectableApps.size()) {
            activity.onNextClicked();
        } else {
            Toast.makeText(activity, activity.getText(R.string.toast_defauletselect), Toast.LENGTH_SHORT).show();
        }
    
	}
}
