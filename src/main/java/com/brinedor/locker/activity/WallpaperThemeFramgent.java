/*
 * Fragment that lists the preset themes in a ListView with a small empty footer and redraws the
 * list when a theme-changed broadcast arrives. onCreateView inflates the layout, fills the list
 * and registers the receiver, which onDestroy unregisters. The receiver, adapter and context are
 * shared through fields. Theme taps go to a select listener that is created together with the
 * adapter.
 */
package com.brinedor.locker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.theme.ThemeAdapter;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class WallpaperThemeFramgent extends Fragment {
    private ThemeAdapter adapter;
    private ListView listView;

    private BroadcastReceiver receiver;
    private ViewGroup rootView;

    /**
     * Backing list handed to the adapter; filled from the preset themes only when the adapter is
     * first built.
     */
    private ArrayList<ThemeInfo> themes = new ArrayList<>();
    /**
     * Set by newInstance, then replaced by the host activity in onCreateView; the same object
     * registers and later unregisters the receiver.
     */
    Context context;
    private ThemeAdapter.OnThemeSelectedListener themeListener;
    private final String TAG = "WallpaperThemeFramgent";

    /**
     * The context stored here is only used until onCreateView replaces it with the attached
     * activity.
     */
    public static WallpaperThemeFramgent newInstance(Context context) {
        WallpaperThemeFramgent contactFragment = new WallpaperThemeFramgent();
        contactFragment.context = context;
        return contactFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "WallpaperThemeFramgentonCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "WallpaperThemeFramgentonCreateView");

        // Inflate the layout for this fragment
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_simple_theme, container, false);
        listView = (ListView)rootView.findViewById(R.id.theme_simple_list_view);
        // Taken before setupList and registerReceiver, which both rely on context.
        context = getActivity();
        setupList();
        registerReceiver();
        return rootView;
    }

    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.ACTION_THEME_CHANGED);
        filter.addAction(PrefKeys.ACTION_STATE_UPDATE);
        filter.addAction(PrefKeys.ACTION_STATE_REFRESH);
        filter.addAction(PrefKeys.ACTION_CONFIG_UPDATE);
        // onDestroy unregisters through the same context field, so it must still hold this object
        // then.
        context.registerReceiver(receiver, filter);
    }


    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PrefKeys.ACTION_THEME_CHANGED)) {
                // Redraws the rows from the same themes list; no themes are reloaded here.
                adapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(PrefKeys.ACTION_STATE_REFRESH) || intent.getAction().equals(PrefKeys.ACTION_STATE_UPDATE)) {
            } else if (intent.getAction().equals(PrefKeys.ACTION_CONFIG_UPDATE)) {
            }
        }
    }

    private void createListener() {
        // Made only alongside the adapter, so theme taps are reported back with this fragment as
        // their target.
        themeListener = new WallpaperThemeSelectListener(WallpaperThemeFramgent.this);
    }

    private void setupList() {

        // Falls back to the host activity when no context was set, e.g. for a fragment built
        // without newInstance.
        if(context == null){
            context = getActivity();
        }

        LinearLayout linearLayout = new LinearLayout(context);
        // 10 dp converted to pixels gives the footer height, e.g. 20 px at a display density of 2.
        int bottomPadding = TCommUtil.dip2px(context,10);
        linearLayout.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.FILL_PARENT, bottomPadding));
        // Disabled and added as non-selectable, so the footer only adds space at the end and never
        // reacts to taps.
        linearLayout.setEnabled(false);
        listView.addFooterView(linearLayout, null, false);

        // The adapter is built once; a later setupList reuses it and does not add the presets to
        // themes again.
        if (adapter == null) {
            ArrayList<ThemeInfo> presetThemes = ThemeManager.getInstance().getPresetThemes();
            // With no presets no adapter is made, and the list is left without one.
            if (presetThemes != null && presetThemes.size() > 0) {
                themes.addAll(presetThemes);
                adapter = new ThemeAdapter(context, themes);
                createListener();
                adapter.setOnThemeSelectedListener(themeListener);
            }
        }
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // unregisterReceiver throws if the receiver is not registered; the catch lets
            // destruction finish regardless.
            context.unregisterReceiver(receiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        Log.v(TAG, "WallpaperThemeFramgentonDetach");
        super.onDetach();
        try {
            // After detaching, clears the support Fragment's private child fragment manager field
            // by reflection; if the field is missing or inaccessible the error is ignored.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }
}
