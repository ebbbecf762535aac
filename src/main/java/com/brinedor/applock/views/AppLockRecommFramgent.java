/*
 * Shows recommended lock themes in a list seeded from ThemeManager's user themes and extended from
 * a cached or downloaded theme list. onCreateView wires the views, builds the adapter and list,
 * then calls loadThemes. That method tries the cache first, then either waits for connectivity
 * with a banner shown or fetches the theme list over HTTP. The shared themes list backs the
 * adapter, and merged remote themes are appended after the local ones. openWebUrl opens a URL in
 * TWebRedirectViewActivity.
 */
package com.brinedor.applock.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.brinedor.applock.activity.TWebRedirectViewActivity;
import com.brinedor.applock.theme.LockerThemeParser;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.theme.ThemeAdapter;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.mobilesafe8.xiaoyaorou.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

public class AppLockRecommFramgent extends Fragment {
	private final String TAG = "AppLockRecommFramgent";
    Context context;
    private ListView listView;
    private ThemeAdapter themeAdapter;
    private ViewGroup rootView;
    private ArrayList<ThemeInfo> themes = new ArrayList<ThemeInfo>();
    CacheManager themeCache;
    RelativeLayout networkLayout;
    BroadcastReceiver networkReceiver;
    /**
     * Set when the offline path registers networkReceiver; the receiver reloads only while it is
     * true and then clears it.
     */
    private boolean networkPending = true;
    private LinearLayout headerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtils.warn(TAG, "AppLockRecommFramgentonCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.warn(TAG, "AppLockRecommFramgentonCreateView");
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_app_lock_theme_lock, container, false);
        listView = (ListView) rootView.findViewById(R.id.theme_simple_list_view);
        networkLayout = (RelativeLayout) rootView.findViewById(R.id.network_layout);
        context = getActivity();
        themeCache = CacheManager.getInstance(context);
        // A new receiver is made on every view creation. Only the offline path in loadThemes
        // registers it, and onDestroy unregisters whichever one the field holds last.
        networkReceiver = new NetWorkReceiver();
        bindListeners();
        initListView();
        loadThemes();
        return rootView;
    }

    public AppLockRecommFramgent() {
    }

    private void bindListeners() {
        networkLayout.setOnClickListener(new RecommSettingsClickListener(this));
    }

    /**
     * Shows or hides the banner and sets headerView to 56 dp or 0 to match. headerView must exist
     * first, so initListView has to run before this.
     */
    final void setNetworkLayoutVisible(RelativeLayout layout, boolean b) {
        if (b) {
            layout.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams params = ((AbsListView.LayoutParams) headerView.getLayoutParams());
            params.height = ScreenUtils.dip2px(this.context, 56f);
            headerView.setLayoutParams(params);
        } else {
            layout.setVisibility(View.GONE);
            if (networkLayout.getVisibility() == View.GONE) {
                AbsListView.LayoutParams params = ((AbsListView.LayoutParams) headerView.getLayoutParams());
                params.height = 0;
                headerView.setLayoutParams(params);
            }

        }

    }

    /**
     * A cached list giving at least one theme ends the load. Otherwise, offline registers
     * networkReceiver and shows the banner, while online fetches the locker theme list URL with a
     * 20000 ms timeout. The response goes to RecommResponseHandler along with this fragment.
     */
    private void loadThemes() {
        boolean hasCache = false;
        JSONObject cachedData = themeCache.getCachedJson(PrefKeys.RECOMMEND_THEME_CACHE_KEY);
        if (cachedData != null) {
            LogUtils.warn(TAG, "AppLockRecommFramgentget data from Cache");
            // A cache that parses to nothing leaves hasCache false, so the network path still
            // runs.
            hasCache = mergeThemes(cachedData);
        }
        if (!hasCache) {
            // send download request
            boolean connected = TCommUtil.checkNetWorkConnection(context);
            if (!connected) {
                IntentFilter intfilter = new IntentFilter();
                intfilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                intfilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                intfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(networkReceiver, intfilter);
                setNetworkLayoutVisible(networkLayout, true);
                networkPending = true;
            } else {
                String url = LockerThemeParser.getLockerThemeListUrl();
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(20000);
                client.get(url, null, new RecommResponseHandler(this));
            }
        }
    }

    private void initListView() {
        // Local themes and the adapter are set up once; each new list view gets its own header,
        // footer and the adapter. Unlike the pattern fragment, the adapter is always created,
        // even with no local themes.
        if (themeAdapter == null) {

            ArrayList<ThemeInfo> localThemes = ThemeManager.getInstance().getUserThemes();
            if (localThemes != null && localThemes.size() > 0)
                themes.addAll(localThemes);

            themeAdapter = new ThemeAdapter(context, themes);
        }
        if (listView.getAdapter() == null) {
            headerView = new LinearLayout(context);
            // The header starts at height 0 and is the spacer resized with the banner; the footer
            // below adds 10 dp and is not selectable.
            AbsListView.LayoutParams headerparams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            headerView.setLayoutParams(headerparams);
            headerView.setEnabled(false);
            listView.addHeaderView(headerView);
            LinearLayout footerView = new LinearLayout(context);
            int height = TCommUtil.dip2px(context, 10f);
            AbsListView.LayoutParams footerparams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            footerView.setLayoutParams(footerparams);
            footerView.setEnabled(false);
            listView.addFooterView(footerView, null, false);
            // The selection listener is attached each time a list view receives the adapter.
            themeAdapter.setOnThemeSelectedListener(createItemListener());
            listView.setAdapter(themeAdapter);
        }

    }

	/**
	 * Appends the parsed themes after the current ones; local [A, B] and parsed [C] give [A, B,
	 * C]. It returns true only for a non-empty parse. It builds the adapter if none exists yet, so
	 * it does not depend on initListView having run.
	 */
	boolean mergeThemes(JSONObject jData) {
		boolean flag = false;
		ArrayList<ThemeInfo> remoteThemes = LockerThemeParser
				.parseThemeList(this.themes, jData);
		if (remoteThemes != null && remoteThemes.size() > 0) {

			themes.addAll(remoteThemes);

			if (themeAdapter == null) {
				themeAdapter = new ThemeAdapter(context, themes);
			}
			themeAdapter.updateThemes(themes);
			flag = true;
		}
		return flag;
	}

    private ThemeAdapter.OnThemeSelectedListener createItemListener() {
        return new StoreThemeClickListener(this);
    }

    public class NetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION) || intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION) || intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Only CONNECTIVITY_ACTION leads to a check; the Wi-Fi actions pass the outer test
                // but do nothing.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    boolean isNetworkConnect = TCommUtil.checkNetWorkConnection(context);
                    if (isNetworkConnect) {
                        LogUtils.warn(TAG, "AppLockRecommFramgent  有网络连接");
                        if (networkPending) {
                            loadThemes();
                            setNetworkLayoutVisible(networkLayout, false);
                        }
                        networkPending = false;
                    } else {
                        LogUtils.warn(TAG, "AppLockRecommFramgent  无网络连接");
                        // Once a reconnect has cleared networkPending, a later reconnect neither
                        // reloads nor hides the banner again.
                        setNetworkLayoutVisible(networkLayout, true);
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        LogUtils.warn(TAG, "AppLockRecommFramgentonDetach");
        super.onDetach();
        try {
            // Clears Fragment's private mChildFragmentManager field by reflection; any failure is
            // ignored and leaves the field as it was.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only networkReceiver is unregistered. If it was never registered, the resulting
            // exception is swallowed.
            if (networkReceiver != null) context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
    }

	/**
	 * Does nothing for a null or empty url. Otherwise it logs a Flurry event and starts
	 * TWebRedirectViewActivity with the url in the "webUriString" extra. Any exception, including
	 * one from a null getActivity() after detach, is printed and dropped.
	 */
	void openWebUrl(String url) {

		if (!TextUtils.isEmpty(url)) {

			Intent intent = new Intent(context, TWebRedirectViewActivity.class);
			intent.putExtra("webUriString", url);
			try {

				FlurryAgent
						.logEvent("recomendOtherAppInThemeList_素材主题推荐点击");

				getActivity().startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
