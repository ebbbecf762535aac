/*
 * Shows user-installed apps sorted by storage size, largest first, and lets the user open the
 * system uninstaller for any of them. onCreate starts a background load through AppInfoLoader,
 * which posts back to the UI thread to hide the loading view, attach AppListAdapter and sort. Size
 * callbacks from the loader keep calling sortApps, which sorts installedApps again and refreshes
 * the list on the UI thread. A receiver registered for package-removed broadcasts drops the
 * uninstalled app from installedApps, and onDestroy unregisters that receiver and clears the list.
 */
package com.brinedor.privacyguard.activity.appuninstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.model.AppInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//AppUninstallActivity 应用卸载界面
public class AppUninstallActivity extends FullscreenNeedPasswordActivity {
     
	private ImageView backButton;
	ListView appListView;//已安装应用的列表
	/**
	 * Assigned on the background thread in isAppInForeground and null until that load finishes;
	 * the adapter, the receiver and sortApps all read it.
	 */
	List<AppInfo> installedApps;//已安装的应用信息列表
	/**
	 * Stays null until the load posts back, and both sortApps and the receiver check for that
	 * before refreshing.
	 */
	AppListAdapter appAdapter;//列表适配器
	RelativeLayout loadingLayout;//正在加载的提示界面（载入图标）
	private PackageRemovedReceiver removedReceiver;//广播接收器,监听有新应用卸载时调用
	
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_uninstall);
        
        backButton=(ImageView)findViewById(R.id.iv_app_uninstall_back);
        appListView=(ListView)findViewById(R.id.lv_app_uninstall);
        loadingLayout=(RelativeLayout) findViewById(R.id.rl_uninstall_loading);
     
        // Must come after the findViewById calls, because the posted runnable uses loadingLayout
        // and appListView.
        isAppInForeground();//调用该方法加载已安装应用列表信息并执行列表适配器添加数据操作
         
        backButton.setOnClickListener(new View.OnClickListener(){//返回按钮

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.hold, R.anim.fade_out);
			}
        	
        });
        removedReceiver = new PackageRemovedReceiver();//注册广播接收器
        
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // ACTION_PACKAGE_REMOVED intents carry a package: URI, so without this data scheme the
        // filter would match none of them.
        receiverFilter.addDataScheme("package");
        registerReceiver(removedReceiver, receiverFilter);
    }
    public void isAppInForeground(){//该方法加载已安装应用列表信息并执行列表适配器添加数据操作
    	new Thread(){
             
			@Override
			public void run() {
				// The size callbacks started inside the loader may still be arriving after this,
				// so each arriving size sorts the list again (sortApps).
				installedApps=AppInfoLoader.loadInstalledApps(AppUninstallActivity.this);
				// Views may only be touched on the UI thread, so the adapter is created and
				// attached there.
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						loadingLayout.setVisibility(View.INVISIBLE);  
						appAdapter = new AppListAdapter();  
						appListView.setAdapter(appAdapter);
						sortApps();
					}
				});
			}
		}.start();
    	
    }
    /**
     * Sorts the shown list by size and refreshes its rows, on the UI thread; before the adapter is
     * set there is nothing to sort, and setting it sorts.
     */
    void sortApps(){
    	// Posted to the UI thread because size callbacks arrive on other threads.
    	runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(appAdapter!=null){
					Collections.sort(installedApps, new AppSizeComparator());//列表信息按应用大小降序排列
					appAdapter.notifyDataSetChanged();
				}
			}
		});
    }
    /**
     * Orders AppInfo entries by getAppSize, largest first.
     */
    class AppSizeComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareBySize((AppInfo)lhs,(AppInfo)rhs);
		}
		public int compareBySize(AppInfo lhs,AppInfo rhs){
			if(lhs.getAppSize()==rhs.getAppSize()){
				return 0;
			}
			// For sizes 300 and 100 the difference is positive, giving -1, so the 300 entry sorts
			// ahead of the 100 entry; equal sizes already returned 0 above.
			return (lhs.getAppSize()-rhs.getAppSize())>0?-1:1;
		}
	}
    class AppListAdapter extends BaseAdapter{
 
		@Override
		public int getCount() {
			return installedApps.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
				final AppInfo uninstallApp = installedApps.get(position);
				AppViewHolder holder;
				if(convertView!=null){
					// A reused row carries the AppViewHolder in its tag, set when that row was
					// first inflated below.
					holder=(AppViewHolder)convertView.getTag();
				}else{
					convertView=View.inflate(getApplicationContext(), R.layout.item_app_uninstall,null);
					holder=new AppViewHolder();
					holder.icon=(ImageView)convertView.findViewById(R.id.iv_app_icon);
					holder.nameView=(TextView)convertView.findViewById(R.id.tv_app_name);
					holder.sizeView=(TextView)convertView.findViewById(R.id.tv_app_size);
					holder.uninstallLayout=(RelativeLayout)convertView.findViewById(R.id.rl_app_uninstall);
					convertView.setTag(holder);
				}
				holder.icon.setImageDrawable(uninstallApp.getAppIcon());
				
				String appName=uninstallApp.getAppName();
				// Names longer than 18 characters are cut to their first 16 plus "...", so a
				// 20-character name shows as 19 characters; names of 17 or 18 characters stay
				// whole.
				if(appName.length()>18){
					appName=uninstallApp.getAppName().substring(0,16)+"...";
				}
				holder.nameView.setText(appName);
				holder.sizeView.setText(Formatter.formatFileSize(getApplicationContext(), uninstallApp.getAppSize()));
				// The listener is replaced on every bind, so a recycled row uninstalls the app now
				// at this position.
				holder.uninstallLayout.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						uninstallApp(uninstallApp.getPackName());  
					}
				});
			return convertView;
		}
		/**
		 * Returning false makes rows non-selectable list items; a click reaches only the uninstall
		 * area's own listener.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}
    }
        /**
         * Hands the package to the system uninstall screen through ACTION_DELETE with a package:
         * URI; the list changes only when the removal broadcast arrives.
         */
        final void uninstallApp(String packageName){
           Intent uninstallIntent = new Intent();
           uninstallIntent.setAction(Intent.ACTION_DELETE);
           uninstallIntent.addCategory(Intent.CATEGORY_DEFAULT);
           uninstallIntent.setData(Uri.parse("package:"+packageName));
           startActivity(uninstallIntent);
       }
        class AppViewHolder {
   		 ImageView icon;//应用图标
   		 TextView nameView;//应用名字
   		 TextView sizeView;//应用大小
   		 RelativeLayout uninstallLayout;//卸载应用的点击事件
   	 }
    private class PackageRemovedReceiver extends BroadcastReceiver {//广播接受者
    	 
		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent data has the form package:<name>, so stripping the prefix leaves the bare
			// name to match against packName.
			String packageName = intent.getData().toString().replace("package:", "");
			 if(installedApps == null){
				 return;
			 }
			 AppInfo checkApp =null;
			 // The whole list is scanned; if several entries share the name, the last match is the
			 // one removed.
			 for (AppInfo element : installedApps) {
				 if(element.getPackName().equals(packageName)){
					 checkApp = element;
				 }
			}
			 if(checkApp != null){
				 installedApps.remove(checkApp);
			 }
			// If the list is loaded but has not yet been posted back, appAdapter is still null
			// at this point.
			if(appAdapter != null){
				appAdapter.notifyDataSetChanged();
			}
		}
    }
   @Override 
   protected void onDestroy() {
   	
   	// Pairs with registerReceiver in onCreate.
   	unregisterReceiver(removedReceiver);
   	removedReceiver = null;
   	if(installedApps !=null){
   		installedApps.clear();
   	}
   	super.onDestroy();
   }
   public void onBackPressed(){
		super.onBackPressed();
		// Plays the same hold and fade_out transition as the header back button.
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}
}
