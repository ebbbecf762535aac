/*
 * Builds a list of installed non-system apps from PackageManager, and keeps a plain-text record
 * file on external storage with one package name per line. writeInstallRecords saves a snapshot,
 * and readInstallRecords loads it into a map that is used as a set. filterNewApps compares a fresh
 * list against that map to find packages added since the last write. The record path in
 * installApkPath is the only state the methods share, so until a write happens, filterNewApps
 * reports every listed app except this one.
 */
package com.brinedor.privacyguard.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.brinedor.privacyguard.model.SoftInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 处理apk的类
public class ApkListUtils {

	/**
	 * Fixed under the external storage root; writeInstallRecords creates the parent directory if
	 * it is absent, but the reader does not.
	 */
	private static final String installApkPath = Environment
			.getExternalStorageDirectory().getPath()
			+ "/Android/data/com.brinedor.privacyguard/installApk.txt";

	// 获取所有已安装的非系统应用信息，以集合的形式返回
	public static List<SoftInfo> getInstalledApps(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// Flags 0 asks only for basic package data; applicationInfo and its flags are still filled
		// in.
		List<PackageInfo> infos = packageManager.getInstalledPackages(0);
		List<SoftInfo> softInfos = new ArrayList<SoftInfo>();
		;
		for (PackageInfo info : infos) {
			SoftInfo softInfo = new SoftInfo();
			softInfo.packageName = info.packageName;
			softInfo.appName = info.applicationInfo.loadLabel(packageManager)
					.toString();
			softInfo.apkPath = info.applicationInfo.sourceDir;
			File tempFile = new File(softInfo.apkPath);
			// File.length gives 0 when the APK path cannot be read, so size may be 0 instead of
			// failing.
			softInfo.size = tempFile.length();
			// 判断是否安装在SD卡上
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
				softInfo.isInSd = true;
			} else {
				softInfo.isInSd = false;

			}
			// 判断是不是系统软件，系统软件不加入列表
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
				softInfo.isSystemApp = true;
				continue;
			} else {
				softInfo.isSystemApp = false;
				softInfos.add(softInfo);
			}
		}
		for( int i = 0 ; i < softInfos.size();i++){
			Log.w("MyFotoLog",softInfos.get(i).packageName+"::"+softInfos.get(i).appName);
		}

		return softInfos;
	}

	// 读取上次更新扫描之后记录下来的安装过的apk的包名
	public static HashMap<String, Boolean> readInstallRecords() {
		// A missing file raises FileNotFoundException, an IOException caught below, so the result
		// is an empty map and filterNewApps treats every app as new.
		HashMap<String, Boolean> installedRecords = new HashMap<String, Boolean>();
		File file = new File(installApkPath);
		BufferedReader mBufferedReader = null;
		FileReader mFileReader = null;
		try {
			mFileReader = new FileReader(file);
			mBufferedReader = new BufferedReader(mFileReader);
			while (true) {
				String line = mBufferedReader.readLine();
				// readLine returns null at end of file, and isEmpty covers both that and a blank
				// line, so reading stops at the first blank line even if names follow it.
				if (TextUtils.isEmpty(line)) {
					break;
				}
				installedRecords.put(line, true);
				Log.w("MyFotoLog", "apk读取记录："+line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the BufferedReader also closes the FileReader it wraps; the FileReader is
			// closed on its own only when the wrapper was never built.
			if (mBufferedReader != null) {
				try {
					mBufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (mFileReader != null) {
				try {
					mFileReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return installedRecords;
	}

	public static void writeInstallRecords(List<SoftInfo> apkInfos)
			throws Exception {
		
		// currentThreadTimeMillis counts time this thread has run, not elapsed wall time, so the
		// logged cost leaves out time spent blocked.
		long startTime = SystemClock.currentThreadTimeMillis();

		File mInstalledRecordFile = new File(installApkPath);
		BufferedWriter mBufferedWriter = null;
		FileWriter mFileReader = null;
		if (!mInstalledRecordFile.getParentFile().exists()) {
			mInstalledRecordFile.getParentFile().mkdirs();
		}
		try {
			// FileWriter truncates, so the file is replaced by exactly the names in apkInfos;
			// IOExceptions here are printed, not thrown.
			mFileReader = new FileWriter(mInstalledRecordFile);
			mBufferedWriter = new BufferedWriter(mFileReader);

			for (int i = 0; i < apkInfos.size(); i++) {
				// Null entries are skipped and write no blank line, which matters because a blank
				// line ends the read.
				if (apkInfos.get(i) != null) {
					mBufferedWriter.write(new String(apkInfos.get(i).packageName
							.getBytes(), "UTF-8"));
					mBufferedWriter.newLine();

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mBufferedWriter != null) {
				try {
					mBufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (mFileReader != null) {
				try {
					mFileReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long finishTime = SystemClock.currentThreadTimeMillis();

		long costTime = finishTime - startTime;
		LogUtils.warn("MyFotoLog", "apk更新耗时:" + costTime);
	}

	//过滤 程序包名 跟自身相等的
	public static ArrayList<SoftInfo> filterNewApps(List<SoftInfo> currentInfos,
			Context context) {
		String currentPackageName = context.getPackageName();
		ArrayList<SoftInfo> softInfos = new ArrayList<SoftInfo>();
		HashMap<String, Boolean> oldRecord = ApkListUtils.readInstallRecords();
		// 比较currentInfos与oldRecord集合 返回不同的集合，即新增的包
		for (int i = 0; i < currentInfos.size(); i++) {
			// Example: record {a, b}, this app p, current [a, c, p] gives [c]; a is already
			// recorded and p is the app itself.
			if (!oldRecord.containsKey(currentInfos.get(i).packageName) && !currentInfos.get(i).packageName.equals(currentPackageName))
				softInfos.add(currentInfos.get(i));

		}
		return softInfos;
	}


}
