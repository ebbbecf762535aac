/*
 * Shows the list of number-keypad themes in a ListView and keeps it in step with the shared
 * AppLockThemeManager. onCreateView registers the theme-broadcast receiver and builds the list
 * with a header spacer and a footer. It seeds the list from the manager's installed themes, then
 * applies the theme list JSON from CacheManager, falling back to an HTTP request. When the device
 * is offline it shows a network notice and registers NetWorkReceiver, which retries the load on
 * the first connected broadcast. Each change to themeInfos is copied into the manager's cached
 * list, and whichever of initListAdapter or applyThemeJson first has themes creates the adapter.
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
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.theme.ThemeInfoParser;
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

public class AppLockNumBtnThemeFramgent extends Fragment {

    private ViewGroup rootView;
    private ListView themeListView;
    private final String tag = "AppLockNumBtnThemeFramgent";
    private AppLockNumThemeAdapter adapter;
    private LinearLayout headerView;
    /**
     * Backing list handed to the adapter; newly parsed themes are inserted at its front and
     * downloaded themes replace their entry in place.
     */
    private ArrayList<AppLockNumThemeInfo> themeInfos = new ArrayList<AppLockNumThemeInfo>();
    private AppLockNumThemeAdapter.OnNumThemeItemClickListener itemClickListener;

    RelativeLayout networkLayout;
    Context context;
    /**
     * Gate for NetWorkReceiver: true means the next connected broadcast runs one reload, after
     * which it is cleared so further connectivity changes do not refetch.
     */
    private boolean needLoadOnConnect = true;

    CacheManager dataCache;
    BroadcastReceiver netWorkReceiver;
    private BroadcastReceiver themeReceiver;
    private CustomStyleDialog dialog = null;


    /**
     * Stores the given context, but onCreateView replaces it with the hosting activity, so the
     * argument only matters for code that runs before the view is created.
     */
    public static AppLockNumBtnThemeFramgent newInstance(Context cxt) {
        AppLockNumBtnThemeFramgent fragment = new AppLockNumBtnThemeFramgent();
        fragment.context = cxt;
        return fragment;
    }


    public AppLockNumBtnThemeFramgent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(tag, "AppLockNumBtnThemeFramgentonCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(tag, "AppLockNumBtnThemeFramgentonCreateView");
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_app_lock_num_theme, container, false);
        themeListView = (ListView) rootView.findViewById(R.id.theme_simple_list_view);
        networkLayout = (RelativeLayout) rootView.findViewById(R.id.network_layout);

        // The activity becomes the context before the receivers are registered, since
        // registerThemeReceivers skips registration when context is null.
        context = getActivity();
        dataCache = CacheManager.getInstance(context);
        netWorkReceiver = new NetWorkReceiver();
        registerThemeReceivers();

        setupNetworkClick();

        // initListAdapter must run before loadThemeData because it creates headerView, whose
        // layout params setNetworkLayoutVisible resizes when the device is offline.
        initListAdapter();
        loadThemeData();

        return rootView;
    }

    private void setupNetworkClick() {
        networkLayout.setOnClickListener(new NumThemeSettingsClickListener(this));
    }


    /**
     * Shows or hides the offline notice and resizes the list's header spacer to match, so the list
     * keeps 56dp of empty space at its top only while the notice is visible.
     */
    final void setNetworkLayoutVisible(RelativeLayout networkLayout, boolean isvisible) {
        if (isvisible) {
            networkLayout.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
            params.height = ScreenUtils.dip2px(context, 56f);
            headerView.setLayoutParams(params);

        } else {

            networkLayout.setVisibility(View.GONE);
            // The header collapses only when the fragment's own networkLayout field is gone; every
            // call in this class passes that same field as the argument.
            if (this.networkLayout.getVisibility() == View.GONE) {
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
                params.height = 0;
                headerView.setLayoutParams(params);
            }
        }
    }

    /**
     * If applying the cached JSON adds at least one theme, no request is made; an absent cache, or
     * one that adds nothing, falls through to the network path.
     */
    private void loadThemeData() {

        boolean needLoadFromNet = true;
        //try to get cached data
        JSONObject data = dataCache.getCache(PrefKeys.NUM_THEME_LIST_CACHE);
        if (data != null) {
            Log.v(tag, "AppLockNumBtnThemeFramgentget data from Cache");
            needLoadFromNet = !applyThemeJson(data);
        }

        //need to load from net, first check network state
        if (needLoadFromNet) {

            // Offline: listen for Wi-Fi and connectivity broadcasts, show the notice and arm
            // needLoadOnConnect so NetWorkReceiver calls this method again once a connection
            // appears.
            if (!TCommUtil.checkNetWorkConnection(context)) { // 无网络
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(netWorkReceiver, intentFilter);

                setNetworkLayoutVisible(networkLayout, true);
                needLoadOnConnect = true;
            } else {
                String url = ThemeInfoParser.buildThemeListUrl();
                AsyncHttpClient client = new AsyncHttpClient();
                // 20-second timeout; the response handler is given this fragment so it can act on
                // the result.
                client.setTimeout(20000);
                client.get(url, null, new AppLockNumThemeResponseHandler(this));
            }
        }
    }

    /**
     * 应用主题列表Json，true表示有新主题，false表示无新主题
     */
    boolean applyThemeJson(JSONObject jsonObject) {
        boolean hasNewTheme = false;
        ArrayList<AppLockNumThemeInfo> newthemes =
                ThemeInfoParser.parseThemeList(themeInfos, jsonObject);
        if (newthemes != null && newthemes.size() > 0) {

            // New themes go before the existing ones: with themeInfos [A, B] and parsed [C] the
            // list becomes [C, A, B], and the manager's cached list is then overwritten in that
            // order.
            themeInfos.addAll(0, newthemes);
            AppLockThemeManager themeManager2 = AppLockThemeManager.getInstance();
            if (themeManager2.getCachedNumThemes() != null){
                themeManager2.getCachedNumThemes().clear();
                themeManager2.getCachedNumThemes().addAll(themeInfos);
            }

            // Creates the adapter here when initListAdapter left it null because the manager had
            // no themes.
            if (adapter == null) {
                adapter = new AppLockNumThemeAdapter(context, themeInfos);
                initItemClickListener();
                adapter.setItemListener(itemClickListener);
                themeListView.setAdapter(adapter);
            } else {
                // The existing adapter receives the same list object again after the in-place
                // insert.
                adapter.setThemes(themeInfos);
            }

            hasNewTheme = true;
        }

        return hasNewTheme;
    }

    private void initItemClickListener() {
        itemClickListener = new NumThemeDetailsItemListener(this);
    }

    /**
     * The body runs only while no adapter exists. The header starts at zero height and the footer
     * is a 10dp non-selectable spacer, both added before setAdapter as older ListView versions
     * require. If the manager has no themes, the adapter stays null here and applyThemeJson
     * creates it later.
     */
    private void initListAdapter() {
        if (adapter == null) {
            if (context == null) {
                context = getActivity();
            }
            headerView = new LinearLayout(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 0);
    headerView.setLayoutParams(params);
     headerView.setEnabled(false);
            themeListView.addHeaderView(headerView);


            LinearLayout footerView = new LinearLayout(context);
            int footerViewHeight = TCommUtil.dip2px(context, 10);
    AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(
    AbsListView.LayoutParams.MATCH_PARENT, footerViewHeight);
            footerView.setLayoutParams(footerParams);
            footerView.setEnabled(false);
            themeListView.addFooterView(footerView, null, false);

            // Themes already known to the manager seed the list, and the manager's cached copy is
            // reset to mirror it.
            ArrayList<AppLockNumThemeInfo> arrayList = AppLockThemeManager.getInstance().getNumThemes();
            if (arrayList != null && arrayList.size() > 0){
                themeInfos.addAll(arrayList);
                if (AppLockThemeManager.getInstance().getCachedNumThemes() != null) {
                    AppLockThemeManager.getInstance().getCachedNumThemes().clear();
                    AppLockThemeManager.getInstance().getCachedNumThemes().addAll(themeInfos);
                }
                adapter = new AppLockNumThemeAdapter(context, themeInfos);
                initItemClickListener();
                adapter.setItemListener(itemClickListener);
                themeListView.setAdapter(adapter);
            }


        }

    }

    public class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction()
                    .equals(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION)
                    || intent.getAction()
                    .equals(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    || intent.getAction()
                    .equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {

                // Only CONNECTIVITY_ACTION leads to work; the two Wi-Fi actions pass the outer
                // check but stop here.
                if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    if (TCommUtil.checkNetWorkConnection(context)) {
                        Log.v(tag, "AppLockNumBtnThemeFramgent " + " 有网络连接");

                        if (needLoadOnConnect) // 网络恢复后只加载一次
                        {
                            loadThemeData();
                            setNetworkLayoutVisible(networkLayout, false);

                        }
                        // Cleared even when no load ran, so later connected broadcasts do nothing
                        // until loadThemeData finds the device offline again and re-arms it.
                        needLoadOnConnect = false;
                    } else {
                        Log.e(tag, "AppLockNumBtnThemeFramgent " + " 无网络连接");

                    }
                }

            }

        }
    }

    /**
     * Registered on the fragment's context and unregistered in onDestroy.
     */
    private void registerThemeReceivers() {
        themeReceiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.ACTION_NUM_THEME_CHANGED);
        filter.addAction(PrefKeys.ACTION_NUM_THEME_DOWNLOADED);
        if (context != null) {
            context.registerReceiver(themeReceiver, filter);
        }
    }

    /**
     * A theme change just redraws the rows; a download swaps the list entry for the manager's
     * current copy of that theme.
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PrefKeys.ACTION_NUM_THEME_CHANGED)) {
                adapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(PrefKeys.ACTION_NUM_THEME_DOWNLOADED)) {
                // A missing extra gives -1, and any id not above 0 is ignored.
                int themeId = intent.getIntExtra("downloadThemeId", -1);
                if (themeId > 0) {
                    AppLockNumThemeInfo mthemeInfo = AppLockThemeManager.getInstance().getNumTheme(themeId);
                    if (mthemeInfo != null) {
                        // Only the first entry with the same themeId is replaced; if none matches,
                        // themeInfos is unchanged but the manager's cached list is still rewritten
                        // from it.
                        for (int k = 0; k < themeInfos.size(); k++) {
                            if (themeInfos.get(k).themeId == mthemeInfo.themeId){
                                themeInfos.set(k, mthemeInfo);
                                adapter.setThemes(themeInfos);
                                break;
                            }
                        }

                        AppLockThemeManager themeManager2 = AppLockThemeManager.getInstance();
                        if (themeManager2.getCachedNumThemes() != null){
                            themeManager2.getCachedNumThemes().clear();
                            themeManager2.getCachedNumThemes().addAll(themeInfos);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // netWorkReceiver is registered only when loadThemeData found the device offline;
        // unregistering a receiver that was never registered throws IllegalArgumentException,
        // which the empty catch absorbs. themeReceiver is unregistered first, so that exception
        // cannot skip it.
        try {
            context.unregisterReceiver(themeReceiver);
            context.unregisterReceiver(netWorkReceiver);
        } catch (Exception e) {
        }
    }



    @Override
    public void onDetach() {
        /*** 通过反射清空 support v4 的 mChildFragmentManager  start**/
        Log.v(tag, "AppLockNumBtnThemeFramgentonDetach");
        super.onDetach();

        Field childFragmentManager = null;
        try {
            // The field is looked up on the support Fragment class by its private name, and any
            // failure to find or write it is ignored so detaching still completes.
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");

            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        } catch (Exception e) {
        }
        /*** 通过反射清空 support v4 的 mChildFragmentManager  end**/
    }



}
