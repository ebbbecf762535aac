/*
 * Filters the locked-apps list as the search text changes. An app matches when the query is a
 * case-insensitive substring of its label, and the matches are handed to the adapter.
 */
package com.brinedor.applock.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

class SearchTextWatcher implements TextWatcher {
	
	final AppLockedActivity activity;

	SearchTextWatcher(AppLockedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence cs, int start, int before, int count) {

		if (cs.length() != 0){
            
            activity.searchResults.clear();
            for (int i = 0; i < activity.allApps.size(); i++) {
                // Both sides are lowercased with the English locale, so matching does not depend
                // on the device locale; for example, "ote" matches "Notes".
                if (activity.allApps.get(i).getLabel().toLowerCase(Locale.ENGLISH).contains(cs.toString().toLowerCase(Locale.ENGLISH))) {
                    activity.searchResults.add(activity.allApps.get(i));
                }
            }

            if (activity.adapter != null) {
                activity.adapter.setApps(activity.searchResults);
                activity.adapter.notifyDataSetChanged();
            }
            
        } else {
            // An empty query drops the results and has the activity rebuild the full list.
            activity.searchResults.clear();
            activity.refreshList();
            activity.adapter.notifyDataSetChanged();
        }
	}
	

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
