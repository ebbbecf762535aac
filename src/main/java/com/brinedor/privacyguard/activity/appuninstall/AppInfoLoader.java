/*
 * Builds the list of user-installed apps for the uninstall screen and fills in each app's storage
 * sizes asynchronously. loadInstalledApps walks the packages the package manager reports, keeps
 * the non-system ones, and starts fetchPackageSize for each. fetchPackageSize reaches a hidden
 * package-manager method through reflection. Its results arrive later on a callback, are written
 * into the same AppInfo objects already placed in the returned list, and then ask the activity to
 * sort again.
 */
package com.brinedor.privacyguard.activity.appuninstall;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.brinedor.privacyguard.model.AppInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppInfoLoader {//该类是加载应用的安装信息的类 
	public static List<AppInfo> loadInstalledApps(final Context context){
		PackageManager pm = context.getPackageManager();
		// GET_UNINSTALLED_PACKAGES also reports packages that were removed but kept their data, so
		// the list is not limited to fully installed apps.
		List<PackageInfo> packageList = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

		List<AppInfo> installedAppList = new ArrayList<AppInfo>();  
		AppInfo tmpInfo;//单个应用的信息对象
		
		for (PackageInfo pack : packageList) {
			tmpInfo = new AppInfo();
			
			String packName=pack.packageName;			
			Drawable appIcon=pack.applicationInfo.loadIcon(pm);
			String appName=pack.applicationInfo.loadLabel(pm).toString();
			int appFlag=pack.applicationInfo.flags;
			
			// Packages whose name contains the substring cm.security are left out, as is any
			// package with the FLAG_SYSTEM bit set; the rest keep the package manager's order.
			if((!packName.contains("cm.security"))){
				if((appFlag&ApplicationInfo.FLAG_SYSTEM)==0){
					tmpInfo.setAppIcon(appIcon);
					tmpInfo.setAppName(appName);
					tmpInfo.setPackName(packName);
					// Size is filled in asynchronously, so the entry may be added with size still
					// unset; the activity sorts again when it arrives.
					fetchPackageSize(context,packName,tmpInfo);//获取对应应用的大小信息
					installedAppList.add(tmpInfo);
				}
			}
		}		
		return installedAppList;
	}
	public static void fetchPackageSize(final Context context, String packName,final AppInfo appInfo){
		try {
			// getPackageSizeInfo is not on the public PackageManager API, so it is looked up by
			// name; if the lookup or call throws, the catch below drops the exception and the
			// entry keeps whatever sizes it had.
			Method getPackageSizeInfo = PackageManager.class.getMethod(
							"getPackageSizeInfo", String.class, IPackageStatsObserver.class);
			final PackageManager pm = context.getPackageManager(); 

			// The observer runs later, away from the calling thread, so this method returns before
			// any size is known.
			getPackageSizeInfo.invoke(pm, packName, new IPackageStatsObserver.Stub(){
						@Override
						public void onGetStatsCompleted(PackageStats pStats,
								boolean succeeded)
								throws RemoteException {
							// Only a successful result with stats updates the entry and triggers
							// sortApps; the context given to loadInstalledApps must be an
							// AppUninstallActivity, because the callback casts it to one.
							if(succeeded && pStats != null){
								// The four setters run under one lock on the AppInfo class, shared
								// by every entry.
								synchronized (AppInfo.class) {
									appInfo.setCatchSize(pStats.cacheSize);
									appInfo.setDataSize(pStats.dataSize);
									appInfo.setCodeSize(pStats.codeSize);
									// The total is cache plus code plus data; for example 2 MB
									// cache, 10 MB code and 3 MB data give 15 MB.
									appInfo.setAppSize(pStats.cacheSize+pStats.codeSize+pStats.dataSize);
								}
								((AppUninstallActivity)context).sortApps();
							}
						}
						
					});
		} catch (Exception e) {}
	}
	
}
