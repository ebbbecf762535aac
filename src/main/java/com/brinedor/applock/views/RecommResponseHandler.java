/*
 * Receives the recommended theme list for AppLockRecommFramgent. A 200 reply whose JSON
 * mergeThemes accepts stops the fragment's network receiver and stores the JSON in the theme
 * cache; failures are only logged.
 */
package com.brinedor.applock.views;

import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RecommResponseHandler extends JsonHttpResponseHandler {
    final AppLockRecommFramgent fragment;

    RecommResponseHandler(AppLockRecommFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
        if (statusCode == 200 && json != null && fragment.mergeThemes(json)) {
            try {
                // unregisterReceiver throws when the receiver is not registered, for example after
                // an earlier success, so that exception is ignored.
                fragment.context.unregisterReceiver(fragment.networkReceiver);
            } catch (Exception e) {
            }

            // Removing the key first makes the put replace any older list; 600 is passed to the
            // cache as given.
            fragment.themeCache.remove(PrefKeys.RECOMM_THEME_LIST);
            fragment.themeCache.put(PrefKeys.RECOMM_THEME_LIST, json, 600);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        if (errorResponse != null)
            LogUtils.warn("AppLockRecommFramgent", "AppLockRecommFramgent" + "onFailure errorResponse:" + errorResponse.toString());
    }
}
