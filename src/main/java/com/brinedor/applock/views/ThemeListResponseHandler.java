/*
 * Receives the pattern theme list for AppLockPatternThemeFramgent. A 200 reply whose JSON
 * mergeThemes accepts stops the fragment's network receiver and replaces the cached
 * PATTERN_THEME_LIST entry; a failure only logs any error body.
 */
package com.brinedor.applock.views;

import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ThemeListResponseHandler extends JsonHttpResponseHandler {
    final AppLockPatternThemeFramgent fragment;

    ThemeListResponseHandler(AppLockPatternThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        if (statusCode == 200 && jsonObject != null && this.fragment.mergeThemes(jsonObject)) {
            try {
                // unregisterReceiver throws when the receiver is not registered, for example after
                // an earlier success, so that exception is ignored.
                this.fragment.context.unregisterReceiver(this.fragment.networkReceiver);
            } catch (Exception ignored) {
            }

            // Removing first makes the put replace any older list; 600 is passed to the cache
            // unchanged.
            this.fragment.themeCache.remove(PrefKeys.PATTERN_THEME_LIST);
            this.fragment.themeCache.put(PrefKeys.PATTERN_THEME_LIST, jsonObject, 600);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        if (errorResponse != null)
            Log.v("AppLockPatternThemeFramgent", "AppLockPatternThemeFramgentonFailure errorResponse:" + errorResponse.toString());
    }
}
