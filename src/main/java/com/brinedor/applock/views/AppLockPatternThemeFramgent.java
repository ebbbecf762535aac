/*
 * Shows a list of pattern-lock themes and fills it from a cached theme list or, failing that, a
 * network download. onCreateView builds the list with a spacer header, seeds it from the themes
 * AppLockThemeManager already holds, then calls loadThemes. That order matters because mergeThemes
 * needs themeAdapter and setNetworkLayoutVisible needs headerView. When offline, a connectivity
 * receiver waits and retries loadThemes once the network returns, while the network banner is
 * shown and the header grows to make room for it. The themes list is shared by the adapter, both
 * receivers and the manager, whose pattern list is rewritten from it after each merge or download.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.theme.PatternThemeParser;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.views.CustomStyleDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.mobilesafe8.xiaoyaorou.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

public class AppLockPatternThemeFramgent extends Fragment {
	private final String TAG = "AppLockPatternThemeFramgent";
    Context context;
    private ListView themeListView;
    private AppLockThemePatternAdapter themeAdapter;
    private ViewGroup rootView;
    /**
     * Backing list handed to the adapter when it is built; later changes reach the rows through
     * updateItems or notifyDataSetChanged.
     */
    private ArrayList<AppLockPatternThemeInfo> themes = new ArrayList<AppLockPatternThemeInfo>();
    private AppLockThemePatternAdapter.OnThemeClickListener themeClickListener;
    private BroadcastReceiver themeReceiver;

    CacheManager themeCache;
    RelativeLayout networkLayout;
    BroadcastReceiver networkReceiver;
    /**
     * True while a load is waiting for connectivity. NetWorkReceiver reloads only while it is true
     * and then clears it, so later connectivity broadcasts do not fetch again.
     */
    private boolean networkPending = true;
    private LinearLayout headerView;
    private CustomStyleDialog styleDialog = null;
    
    

    public static AppLockPatternThemeFramgent newInstance(Context context) {
    	AppLockPatternThemeFramgent fragment = new AppLockPatternThemeFramgent();
        // The context stored here is replaced with getActivity() in onCreateView before any list
        // or receiver work uses it.
        fragment.context = context;
        return fragment;
    }

    public AppLockPatternThemeFramgent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "AppLockPatternThemeFramgentonCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "AppLockPatternThemeFramgentonCreateView");
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_app_lock_pattern_theme, container, false);
        themeListView = (ListView) rootView.findViewById(R.id.theme_simple_list_view);
        networkLayout = (RelativeLayout) rootView.findViewById(R.id.network_layout);
        context = getActivity();
        themeCache = CacheManager.getInstance(context);
        // The receiver is only created here. It is registered later, and only when loadThemes
        // finds neither a usable cache nor a connection.
        if (networkReceiver == null) networkReceiver = new NetWorkReceiver();
        // The theme receiver is registered once, before the adapter exists.
        if (themeReceiver == null) registerThemeReceiver();
        bindListeners();
        setupListAdapter();
        loadThemes();
        return rootView;
    }

    private void bindListeners() {
        networkLayout.setOnClickListener(new SettingsOpenClickListener(this));
    }

    /**
     * Shows or hides the banner and sizes headerView to match: 56 dp when shown, 0 when hidden, so
     * the space above the first row follows the banner. headerView must already exist, so this may
     * run only after setupListAdapter.
     */
    final void setNetworkLayoutVisible(RelativeLayout layout, boolean b) {
        if (b) {
            layout.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams params = ((AbsListView.LayoutParams) headerView.getLayoutParams());
            params.height = ScreenUtils.dip2px(context, 56f);
            headerView.setLayoutParams(params);
        } else {
            layout.setVisibility(View.GONE);
            // Callers pass networkLayout itself, so after it is set to GONE this check holds and
            // the header collapses to 0.
            if (networkLayout.getVisibility() == View.GONE) {
                AbsListView.LayoutParams params = ((AbsListView.LayoutParams) headerView.getLayoutParams());
                params.height = 0;
                headerView.setLayoutParams(params);
            }

        }

    }

    /**
     * A cached JSON that yields at least one theme ends the load. Otherwise, with no connection,
     * networkReceiver is registered for Wi-Fi and connectivity broadcasts and the banner is shown.
     * With a connection, the theme list URL is fetched with a 20000 ms timeout and the response
     * goes to ThemeListResponseHandler, which is given this fragment.
     */
    private void loadThemes() {
        boolean hasCache = false;
        JSONObject cachedData = themeCache.getCachedJson(PrefKeys.PATTERN_THEME_CACHE_KEY);
        if (cachedData != null) {
            Log.v(TAG, "AppLockPatternThemeFramgentget data from Cache");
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
                String url = PatternThemeParser.getPatternThemeListUrl();
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(20000);
                client.get(url, null, new ThemeListResponseHandler(this));
            }
        }
    }

	/**
	 * Parses json_data against the current themes and prepends the result, so remote themes come
	 * before local ones; local [A, B] and parsed [C] give [C, A, B]. It returns true only when the
	 * parse gave a non-empty list; null or empty leaves everything untouched. themeAdapter must be
	 * set before this runs.
	 */
	boolean mergeThemes(JSONObject json_data) {
		boolean flag = false;
		ArrayList<AppLockPatternThemeInfo> remoteThemes = PatternThemeParser.parseThemeList(themes, json_data);
		if (remoteThemes != null && remoteThemes.size() > 0) {
		    themes.addAll(0, remoteThemes);
		    // The manager's list is refilled in place with the merged list, but only when the
		    // manager returns one.
		    if (AppLockThemeManager.getInstance().getPatternThemes() != null) {
		        AppLockThemeManager.getInstance().getPatternThemes().clear();
		        AppLockThemeManager.getInstance().getPatternThemes().addAll(themes);
		    }
		    themeAdapter.updateItems(themes);
		    flag = true;
		}
		return flag;
	}

    private void createClickListener() {
        themeClickListener = new ThemeItemClickListener(this);
    }

    /**
     * Builds the header and footer for each new list view. The adapter and click listener are
     * created once, with any local themes the manager holds.
     */
    private void setupListAdapter() {
        if (themeListView.getAdapter() == null) {
            if (context == null)
                context = getActivity();
            headerView = new LinearLayout(context);
            // The header starts at height 0 and serves as the banner spacer that
            // setNetworkLayoutVisible resizes.
            AbsListView.LayoutParams headerparams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            headerView.setLayoutParams(headerparams);
            headerView.setEnabled(false);
            themeListView.addHeaderView(headerView);
            LinearLayout footerView = new LinearLayout(context);
            int height = TCommUtil.dip2px(context, 10f);
            AbsListView.LayoutParams footerparams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            footerView.setLayoutParams(footerparams);
            footerView.setEnabled(false);
            // The footer adds 10 dp of space below the last row and is passed as not selectable.
            themeListView.addFooterView(footerView, null, false);

            // An existing adapter is reused, so the local themes are added to themes only the
            // first time.
            if (themeAdapter == null) {
                ArrayList<AppLockPatternThemeInfo> localThemes = AppLockThemeManager.getInstance().getPatternThemes();
                if (localThemes != null && localThemes.size() > 0) {
                    themes.addAll(localThemes);
                }
                themeAdapter = new AppLockThemePatternAdapter(context, themes);
                createClickListener();
                themeAdapter.setItemClickListener(this.themeClickListener);
            }
            themeListView.setAdapter(themeAdapter);
        }


    }

    /**
     * Listens for ACTION_THEME_CHANGED and ACTION_THEME_DOWNLOADED. With a null context,
     * registration is skipped but themeReceiver stays set, so it is not retried.
     */
    private void registerThemeReceiver() {
        themeReceiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.ACTION_THEME_CHANGED);
        filter.addAction(PrefKeys.ACTION_THEME_DOWNLOADED);
        if (context != null) context.registerReceiver(themeReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both unregisters share one try. Unregistering a receiver that was never registered
        // throws IllegalArgumentException, which is swallowed, and if the first call throws,
        // networkReceiver is not unregistered.
        try {
            context.unregisterReceiver(themeReceiver);
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach() {
        Log.v(TAG, "AppLockPatternThemeFramgentonDetach");
        super.onDetach();
        try {
            // Clears Fragment's private mChildFragmentManager field by reflection. If the field is
            // missing or inaccessible, the exception is ignored and nothing changes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }

    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A theme change only redraws the rows from the existing list.
            if (intent.getAction().equals(PrefKeys.ACTION_THEME_CHANGED)) {
                themeAdapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(PrefKeys.ACTION_THEME_DOWNLOADED)) {
                // A missing extra gives -1, so only positive ids are handled.
                int downloadId = intent.getIntExtra("downloadThemeId", -1);
                if (downloadId > 0) {
                    AppLockPatternThemeInfo themeInModel = AppLockThemeManager.getInstance().getPatternTheme(downloadId);

                    if (themeInModel != null) {
                        // Replaces the first entry whose themeId matches with the manager's object
                        // and refreshes the adapter. With no match, the list is unchanged.
                        for (int index = 0; index < themes.size(); index++) {
                            AppLockPatternThemeInfo theme = themes.get(index);
                            if (theme.themeId == themeInModel.themeId) {
                                themes.set(index, themeInModel);
                                themeAdapter.updateItems(themes);
                                break;
                            }
                        }
                        // The manager's list is rewritten from themes even when no entry matched.
                        if (AppLockThemeManager.getInstance().getPatternThemes() != null) {
                            AppLockThemeManager.getInstance().getPatternThemes().clear();
                            AppLockThemeManager.getInstance().getPatternThemes().addAll(themes);
                        }
                    }
                }
            }

        }
    }

	public class NetWorkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// If the action is a network state change.
			if (intent.getAction().equals(
					WifiManager.WIFI_STATE_CHANGED_ACTION)
					|| intent.getAction().equals(
							WifiManager.NETWORK_STATE_CHANGED_ACTION)
					|| intent.getAction().equals(
							ConnectivityManager.CONNECTIVITY_ACTION)) {
				// Only CONNECTIVITY_ACTION leads to a check; the two Wi-Fi actions pass the outer
				// test but do nothing.
				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
						.getAction())) {
					boolean isNetworkConnect = TCommUtil
							.checkNetWorkConnection(context);
					if (isNetworkConnect) {
						Log.v(TAG, "AppLockPatternThemeFramgent  有网络连接");
						// The receiver stays registered until onDestroy, so this flag is what
						// stops repeat loads. A lost connection is only logged, and the banner is
						// not shown again.
						if (networkPending) {
							loadThemes();
							setNetworkLayoutVisible(networkLayout, false);
						}
						networkPending = false;
					} else {
						Log.e(TAG, "AppLockPatternThemeFramgent  无网络连接");
					}
				}
			}
		}
	}

}
