/*
 * Scans MediaStore images and groups their file paths by parent folder name, and keeps record
 * files of paths under external storage so later scans can spot new images. queryImageGroups
 * yields a map from folder name to path list. writeRecordFile flattens such a map to one path per
 * line, and findNewImages reads that file back through readRecordFile and returns the current
 * paths it lacks. For the comparison to mean anything, the write and the later find must use the
 * same relative path. The context comes from the application when the scanner is built.
 */
package com.brinedor.privacyguard.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.brinedor.privacyguard.PrivacyguardApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 图库扫描
 *
 */
public class GalleryScanner {

	/**
	 * Taken once from the application object at construction; only its ContentResolver is used.
	 */
	private Context context = PrivacyguardApplication.getAppContext();

	public HashMap<String, List<String>> queryImageGroups(Uri uri) {
		long startTime = SystemClock.currentThreadTimeMillis();

		HashMap<String, List<String>> groups = new HashMap<String, List<String>>();
		List<String> group=null;
		int mImageQueryFlag = 0;
		ContentResolver cnt = context.getContentResolver();

		// A null projection fetches all columns; the sort is by modification date ascending, so
		// each folder's list holds paths oldest first.
		Cursor c = cnt.query(uri, null, null, null, MediaStore.Images.Media.DATE_MODIFIED);
		String folder_name;
		if (c != null) {
			while (c.moveToNext()) {
				mImageQueryFlag++;
				String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
				// Grouping uses only the folder's name, so /a/Camera/x.jpg and /b/Camera/y.jpg
				// both land in the "Camera" list.
				folder_name = new File(path).getParentFile().getName();
				if (!groups.containsKey(folder_name)) {
					group = new ArrayList<String>();
					group.add(path); //文件夹是第一次添加才创建
					groups.put(folder_name, group);
				} else {
					groups.get(folder_name).add(path);
				}
				LogUtils.warn("MyFotoLog", "mImageQueryFlag:" + path);

			}
			c.close();
		}else{
			// A null cursor gives null, not an empty map, so callers must check before iterating.
			return null;
		}
		long finishTime = SystemClock.currentThreadTimeMillis();
		long costTime = finishTime - startTime;
		LogUtils.warn("MyFotoLog", "扫描耗时:" + costTime);
		LogUtils.warn("MyFotoLog", "mImageQueryFlag:" + mImageQueryFlag+":---:"+"group:"+groups.size());

		return groups;
	}

	public HashMap<String, Boolean> readRecordFile(String relativePath) {
		long startTime = SystemClock.currentThreadTimeMillis();

		HashMap<String, Boolean> installedRecords = new HashMap<String, Boolean>();
		// relativePath is appended with no separator added, so it must begin with one, e.g.
		// "/dir/rec.txt".
		String path = Environment.getExternalStorageDirectory().getPath() + relativePath;
		File file = new File(path);
		BufferedReader mBufferedReader = null;
		FileReader mFileReader = null;
		try {
			mFileReader = new FileReader(file);
			mBufferedReader = new BufferedReader(mFileReader);
			while (true) {
				String line = mBufferedReader.readLine();
				// As with the install record, the first blank line or end of file ends the read,
				// and a missing file yields an empty map.
				if (TextUtils.isEmpty(line)) {
					break;
				}
				installedRecords.put(line, true);
				Log.w("MyLog", "读取记录：" + line);
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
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
		long finishTime = SystemClock.currentThreadTimeMillis();
		long costTime = finishTime - startTime;
		LogUtils.warn("MyLog", relativePath+"读取记录耗时:" + costTime);
		return installedRecords;
	}

	public void writeRecordFile(HashMap imageInfo, String relativePath)
			throws Exception {
		long startTime = SystemClock.currentThreadTimeMillis();

		String path = Environment.getExternalStorageDirectory().getPath() + relativePath;
		File recordFile = new File(path);
		BufferedWriter mBufferedWriter = null;
		FileWriter mFileReader = null;
		if (!recordFile.getParentFile().exists()) {
			recordFile.getParentFile().mkdirs();
		}
		try {
			mFileReader = new FileWriter(recordFile);
			mBufferedWriter = new BufferedWriter(mFileReader);
			// The raw map type accepts any key, but each value must be a List; keys are not
			// written.
			Iterator iter =  imageInfo.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				if (entry.getValue() instanceof List) {
					List<String> imagePaths = (List<String>) entry.getValue();
					for (int i = 0; i < imagePaths.size(); i++) {
						if (imagePaths.get(i) != null) {
							mBufferedWriter.write(new String(imagePaths.get(i).getBytes(), "UTF-8"));
							mBufferedWriter.newLine();
						}
					}
				} else {
					// This Exception is not an IOException, so it leaves the method after finally
					// closes the writer. The file is left truncated, holding only the paths
					// written before the bad entry.
					throw new Exception("检查传入的数据是否有误");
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
		LogUtils.warn("MyLog",  relativePath+"更新耗时:" + costTime);
	}

	public ArrayList<String> findNewImages(HashMap currentPacks, String oldFilePath) {
		ArrayList<String> images =new  ArrayList<String>();
		// A missing or empty record file gives an empty map, so every current path is reported as
		// new.
		HashMap<String, Boolean> oldRecord = readRecordFile(oldFilePath);
		Iterator iter =  currentPacks.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry entry = (Map.Entry)iter.next() ;
			String groupName = (String) entry.getKey();
			// Values must be lists of path strings, the shape queryImageGroups returns.
			List<String> imagePaths = (List<String>) entry.getValue();

			for (int i = 0; i < imagePaths.size(); i++) {
				// Example: record {p1} and current {"Camera": [p1, p2]} give [p2]; the result
				// order follows HashMap iteration, then list order.
				if (!oldRecord.containsKey(imagePaths.get(i))) {
					images.add(imagePaths.get(i));
					LogUtils.warn("MyLogFoto", "新增图片:" + imagePaths.get(i));
				}
			}
		
		}	
		return images;
		
	}
}
