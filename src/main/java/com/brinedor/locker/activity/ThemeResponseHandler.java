/*
 * Handles the JSON reply of the themes request for MagThemeFramgent. After a parsed success it
 * broadcasts ACTION_THEMES_LOADED, hides the network layout, unregisters networkReceiver and
 * caches the response. On failure it broadcasts ACTION_THEMES_LOAD_FAILED.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ThemeResponseHandler extends JsonHttpResponseHandler {
    ThemeResponseHandler(MagThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // All three conditions must hold; a 200 whose body parseThemes rejects sends no broadcast
        // and leaves the cache untouched.
        if (statusCode == 200 && response != null && fragment.parseThemes(response)) {
            final Intent intent = new Intent(PrefKeys.ACTION_THEMES_LOADED);
            fragment.context.sendBroadcast(intent);
            fragment.updateLayoutVisible(fragment.networkLayout, false);

            try {
                // Exceptions are swallowed because unregisterReceiver throws when the receiver is
                // not registered, as on a second success.
                fragment.context.unregisterReceiver(fragment.networkReceiver);
            } catch (Exception e) {
            }

            // The old entry is removed first, then the response is stored with a lifetime of 60 *
            // 10 = 600 in the cache's time unit.
            fragment.dataCache.remove(PrefKeys.THEMES_CACHE_KEY);
            fragment.dataCache.put(PrefKeys.THEMES_CACHE_KEY, response, 60 * 10);//cache time
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (errorResponse != null) {
            Log.v("MagThemeFramgent", "MagThemeFramgentonFailure errorResponse:" + errorResponse.toString());
        }

        final Intent intent = new Intent(PrefKeys.ACTION_THEMES_LOAD_FAILED);
        fragment.context.sendBroadcast(intent);
    }

    final MagThemeFramgent fragment;
}
