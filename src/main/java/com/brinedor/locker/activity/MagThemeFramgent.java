package com.brinedor.locker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brinedor.applock.theme.LockerThemeParser;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.switchbutton.SwitchButton;
import com.brinedor.locker.theme.ThemeAdapter;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.mobilesafe8.xiaoyaorou.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Tab of the online (magazine) themes. The list comes from the cache or the theme server; without
 * a network a banner leads to the settings, and while the locker is off a switch turns it on.
 */
public class MagThemeFramgent extends Fragment {

    Context context;
    RelativeLayout networkLayout;
    RelativeLayout switchLayout;
    BroadcastReceiver networkReceiver;
    CacheManager dataCache;
    private ThemeAdapter adapter;
    private ArrayList<ThemeInfo> themes = new ArrayList<ThemeInfo>();

    public static MagThemeFramgent newInstance(Context context) {
        MagThemeFramgent fragment = new MagThemeFramgent();
        fragment.context = context;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mag_theme, container, false);
        // Replaces the context given to newInstance with the hosting activity.
        context = getActivity();
        dataCache = CacheManager.getInstance(context);
        networkReceiver = new NetworkReceiver();

        networkLayout = (RelativeLayout) rootView.findViewById(R.id.network_layout);
        networkLayout.setOnClickListener(new OpenSettingsClickListener(this));
        switchLayout = (RelativeLayout) rootView.findViewById(R.id.switch_layout);
        SwitchButton lockerSwitch = (SwitchButton) rootView.findViewById(R.id.switch_locker);
        // Starts unchecked, matching its row being shown only while the locker is off.
        lockerSwitch.setChecked(false);
        lockerSwitch.setOnCheckedChangeListener(new ToggleLockerListener(this));
        // The locker counts as on unless the setting says otherwise, so the row stays hidden by
        // default.
        updateLayoutVisible(switchLayout, !PrefsHelper.getBoolean(PrefKeys.KEY_LOCKER_ENABLED, true));

        ListView listView = (ListView) rootView.findViewById(R.id.theme_simple_list_view);
        adapter = new ThemeAdapter(context, themes);
        adapter.setOnThemeSelectedListener(new ThemeClickCallback(this));
        listView.setAdapter(adapter);

        loadThemes();
        return rootView;
    }

    private void loadThemes() {
        JSONObject cached = dataCache.getJson(PrefKeys.THEMES_CACHE_KEY);
        // The cache is used only if it yields at least one theme; otherwise the server is asked.
        if (cached != null && parseThemes(cached)) {
            return;
        }
        if (TCommUtil.checkNetWorkConnection(context)) {
            // Announced before the request starts.
            context.sendBroadcast(new Intent(PrefKeys.ACTION_THEME_LOADING));
            AsyncHttpClient client = new AsyncHttpClient();
            // Timeout in milliseconds: 20000 is 20 seconds.
            client.setTimeout(20000);
            client.get(LockerThemeParser.getLockerThemeListUrl(), null, new ThemeResponseHandler(this));
        } else {
            // Loads the list once the network is back; the response handler unregisters it.
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // The banner opens the settings so the user can turn the network on.
            updateLayoutVisible(networkLayout, true);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row takes no space.
     */
    final void updateLayoutVisible(View layout, boolean visible) {
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the themes of a server answer; false when it holds none.
     */
    final boolean parseThemes(JSONObject response) {
        // Parsed into a fresh list, so a null or empty answer leaves the shown themes untouched.
        ArrayList<ThemeInfo> list = LockerThemeParser.parseThemeList(new ArrayList<ThemeInfo>(), response);
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Refilled in place because the adapter was built on this same list.
        themes.clear();
        themes.addAll(list);
        adapter.updateThemes(themes);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is expected when the network was up from the start.
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            // not registered
        }
    }

    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The broadcast also comes on disconnects; only a working connection triggers a
            // reload.
            if (TCommUtil.checkNetWorkConnection(ctx)) {
                updateLayoutVisible(networkLayout, false);
                loadThemes();
            }
        }
    }
}
