/*
 * Toggles whether a tapped app is locked. It takes the app from the activity's adapter, then
 * either removes its package from the semicolon-separated locked-apps preference or appends it.
 * Afterwards it refreshes the list and sends a broadcast. The stored string keeps a separator at
 * both ends, as in ";pkg1;pkg2;".
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

import java.util.ArrayList;

class AppLockedItemClickListener implements AdapterView.OnItemClickListener {

	final AppLockedActivity activity;

	AppLockedItemClickListener(AppLockedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
        
        ArrayList<String> lockedAppList = new ArrayList<String>();
        LauncherAppInfo app = (LauncherAppInfo) activity.adapter.getItem(position);

        String component = app.getPackageName();
        // An unset preference reads as ";", so the first lock ever stored becomes ";pkg;".
        String locked = PrefsHelper.getString(PrefKeys.LOCKED_APPS, ";");

        // Unlock: rebuild the list without this package and without empty pieces; matching ignores
        // case, so ";a;B;" minus "b" gives ";a;".
        if(activity.isLocked(component)) {
            String[] aeraays = locked.split(";");
            for (int i = 0; i < aeraays.length; i++) {
                if(aeraays[i].equals("")
                        || aeraays[i].equalsIgnoreCase(component)) {
                    continue;
                }

                lockedAppList.add(aeraays[i]);
            }
            String lockedListString = ";";
            for (int i = 0; i < lockedAppList.size(); i++) {
                lockedListString += lockedAppList.get(i) + ";";
            }
            PrefsHelper.putString(PrefKeys.LOCKED_APPS, lockedListString.toString());

        } else {
            // Lock: append with a trailing separator, so ";a;" becomes ";a;b;".
            locked += component + ";";
            PrefsHelper.putString(PrefKeys.LOCKED_APPS, locked);
        }

        // Redraw the rows once the stored list has changed, then send the plain
        // "SelectAppForLockDone" action so its receivers learn that the selection moved.
        activity.adapter.notifyDataSetChanged();

        Intent intent = new Intent("SelectAppForLockDone");
        activity.sendBroadcast(intent);
    }
}
