/*
 * Lists the app's custom themes from AppLockThemeManager in a ListView, with a spacer header and a
 * spacer footer. onCreateView inflates the layout, registers a receiver for the custom-themes
 * changed and failed actions, wires the network prompt click and then builds the list. themeList
 * is shared between the adapter created at setup and the receiver, which refills it on each change
 * broadcast and notifies the adapter. onDestroy unregisters the receiver. onDetach clears the base
 * Fragment's private child fragment manager field through reflection and ignores any failure.
 */
package com.brinedor.applock.views;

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
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.mobilesafe8.xiaoyaorou.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AppLockCustomBtnThemeFramgent extends Fragment{
	 private static final String TAG = "AppLockCustomBtnThemeFramgent"; // Fragment Tag
	 private AppLockCustomThemeAdapter adapter; //列表适配器
	 private ArrayList<AppLockCustomThemeInfo> themeList = new ArrayList<AppLockCustomThemeInfo>();//列表数据源
	 private ListView listView;
	 private ViewGroup rootView;
	 private LinearLayout headerLayout;// 头部占位View
	 private AppLockCustomThemeAdapter.OnThemeItemClickListener itemClickListener;//列表item点击事件
	 private BroadcastReceiver receiver;
	 Context context;
	 RelativeLayout networkLayout;
	 
	 /**
	  * The context stored here is replaced by the hosting activity in onCreateView.
	  */
	 public static AppLockCustomBtnThemeFramgent newInstance(Context context) {
		 AppLockCustomBtnThemeFramgent fragment = new AppLockCustomBtnThemeFramgent();
	        fragment.context = context;
	        return fragment;
	    }
	 
	    public AppLockCustomBtnThemeFramgent() {
	    }
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	Log.v(TAG, "AppLockCustomBtnThemeFramgentonCreate");
	    }
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
	    	Log.v(TAG, "AppLockCustomBtnThemeFramgentonCreateView");

	        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_app_lock_custom_theme, container, false);
	        listView = (ListView) rootView.findViewById(R.id.theme_simple_list_view);
	        networkLayout = (RelativeLayout)rootView.findViewById(R.id.network_layout);
	        // From here on, context is the hosting activity, used for receiver registration and
	        // list setup.
	        context = getActivity();
	        // Registers before setupListView creates the adapter, so a broadcast arriving in
	        // between finds no adapter yet.
	        registerReceiver();//注册主题列表更新广播
	        setupClickListeners();//设置点击事件
	        setupListView();//设置listView适配器、点击监听器、listFooterView等
	        return rootView;
	    }
	    
	    /**
	     * 设置点击事件
	     */
	    private void setupClickListeners() {
	    	// ThemeSettingsClickListener receives this fragment.
	    	networkLayout.setOnClickListener(new ThemeSettingsClickListener(this));
		}
	    
	    /**
	     * 显示或隐藏网络提示布局，并调整头部占位高度
	     */
	    final void setNetworkLayoutVisible(RelativeLayout networkLayout, boolean boo) {
	        // Showing the layout sets the header spacer to 56dp. headerLayout must already exist,
	        // so setupListView must have run first.
	        if (boo) {
	        	networkLayout.setVisibility(View.VISIBLE);
	            AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerLayout.getLayoutParams();
	            params.height = ScreenUtils.dip2px(context, 56.0f);
	            headerLayout.setLayoutParams(params);
	        }else {
	        	networkLayout.setVisibility(View.GONE);
	            // Checks the field rather than the argument, so the header collapses to 0 only
	            // when this fragment's own network layout is gone.
	            if (this.networkLayout.getVisibility() == View.GONE) {
	                AbsListView.LayoutParams params=(AbsListView.LayoutParams)headerLayout.getLayoutParams();
	                params.height=0;
	                headerLayout.setLayoutParams(params);
	            }
	        }
	    }
	    
	    /**
	     * 设置列表item点击事件
	     */
	    private void initItemListener() {
	    	 // Built with this fragment and handed to the adapter in setupListView.
	    	 itemClickListener = new ThemeDetailsItemListener(this);
		}
	    /**
	     * 设置listView适配器、点击监听器、listFooterView等
	     */
		private void setupListView() {
	    	// Runs once per list view; the adapter is created only once and reused when the view
	    	// is recreated.
	    		if(context==null){
	    			context =getActivity();
	    		}
		        headerLayout =new LinearLayout(context);
		        // Starts at height 0; setNetworkLayoutVisible later switches it between 0 and
		        // 56dp.
		        AbsListView.LayoutParams param=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
		        headerLayout.setLayoutParams(param);
		        headerLayout.setEnabled(false);
		        // Header and footer are added before setAdapter, which older ListView versions
		        // require.
		        listView.addHeaderView(headerLayout);
		        
		        LinearLayout footlayout=new LinearLayout(context);
		        int height=TCommUtil.dip2px(context, 10);
		        param=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		        footlayout.setLayoutParams(param);
		        footlayout.setEnabled(false);
		        // The false flag makes the 10dp footer non-selectable.
		        listView.addFooterView(footlayout,null,false);
				ArrayList<AppLockCustomThemeInfo> customThemes = AppLockThemeManager.getInstance().getCustomThemes();
				// An adapter is built only when at least one custom theme exists. Otherwise the
				// list gets none, and later broadcasts only refill themeList.
				if(adapter==null&&customThemes!=null&&customThemes.size()>0){
				  this.themeList.addAll(customThemes);
	              adapter = new AppLockCustomThemeAdapter(context, themeList);
	              initItemListener();
		          adapter.setItemListener(itemClickListener);
				}
				if(adapter!=null){
			      listView.setAdapter(adapter);
				}
		}
		
		private void registerReceiver() {
			// A receiver already exists, for example when onCreateView runs again after the view
			// is recreated, so it is not registered a second time.
			if (receiver != null) {
				return;
			}
		    IntentFilter filter = new IntentFilter(); 
			filter.addAction(PrefKeys.ACTION_CUSTOM_THEMES_CHANGED);
			filter.addAction(PrefKeys.ACTION_CUSTOM_THEMES_FAILED);
	 		// Without a context nothing is registered and receiver stays null, so a later call can
	 		// try again.
	 		if (context != null) {
	 			receiver = new Receiver();
	 			context.registerReceiver(receiver, filter);
	 		}
		}
	    
	    public class Receiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(PrefKeys.ACTION_CUSTOM_THEMES_CHANGED)) {
					// The adapter is null when no custom themes existed at setup.
					ArrayList<AppLockCustomThemeInfo> customThemes = AppLockThemeManager.getInstance().getCustomThemes();
					// The list object given to the adapter is refilled in place rather than
					// reassigned. A null result leaves it empty.
					themeList.clear();
					if (customThemes != null) {
						themeList.addAll(customThemes);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				} else if (intent.getAction().equals(PrefKeys.ACTION_CUSTOM_THEMES_FAILED)) {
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
			try {
				// Failures, such as a null context or a receiver that was never registered, are
				// ignored.
				context.unregisterReceiver(receiver);
			} catch (Exception localException) { }
		}
		
		@Override
	    public void onDetach() {
			Log.v(TAG, "AppLockCustomBtnThemeFramgentonDetach");
	        super.onDetach();
	        try {
	            // Reflective access to a private field of the support Fragment; any lookup or
	            // access failure is silently ignored.
	            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	            childFragmentManager.setAccessible(true);
	            childFragmentManager.set(this, null);

	        } catch (NoSuchFieldException e) {
	        } catch (IllegalAccessException e) {
	        } catch(Exception e){
	        	
	        }
	    }
}
