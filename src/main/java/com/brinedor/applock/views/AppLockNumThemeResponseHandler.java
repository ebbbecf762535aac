package com.brinedor.applock.views;

import com.brinedor.locker.prefs.PrefKeys;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the number theme list download, caching the response only when the fragment takes new
 * themes from it.
 */
class AppLockNumThemeResponseHandler extends JsonHttpResponseHandler {
    final AppLockNumBtnThemeFramgent fragment;

    AppLockNumThemeResponseHandler(AppLockNumBtnThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        // Only a 200 whose themes the fragment accepts ends the network watch and replaces the
        // cache. Any other reply keeps both.
        if (statusCode == 200 && jsonObject != null && this.fragment.applyThemeJson(jsonObject)) {
            try {
                // The receiver may already be unregistered. The exception that raises is ignored.
                this.fragment.context.unregisterReceiver(this.fragment.netWorkReceiver);
            } catch (Exception ignored) {
            }
            this.fragment.dataCache.remove(PrefKeys.NUM_THEME_LIST_CACHE);
            // 600 is the lifetime given to the cache entry.
            this.fragment.dataCache.put(PrefKeys.NUM_THEME_LIST_CACHE, jsonObject, 600);
        }
    }
}
