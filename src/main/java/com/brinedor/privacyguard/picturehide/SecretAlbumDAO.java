/*
 * Hides pictures by copying each one into a mobilesecurity/pics folder on external storage and
 * recording it in picturetable. Each row holds an id, the original path, the hidden path and a
 * name. Pictures are restored by copying back, and rows and hidden files are deleted separately.
 * Most methods find their target by scanning a list of string maps for one containing the given id
 * or path as a value, then reading fields by key into one shared ImageBean.
 */
package com.brinedor.privacyguard.picturehide;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.brinedor.privacyguard.model.ImageBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SecretAlbumDAO {

	private List<HashMap<String, String>> records;
	private PictureDbHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Scratch bean that hidePicture, restoreFile, removeFromAlbum and deleteFile each overwrite.
	 * When no map matches, a method uses whatever values an earlier call left here.
	 */
	ImageBean imageBean = new ImageBean();
	/**
	 * Reassigned by copyFile and copyWithTimestamp for each copy.
	 */
	private InputStream inputStream;
	/**
	 * 上下文对象
	 */
	private Context context;

	public SecretAlbumDAO(Context context) {
		dbHelper = new PictureDbHelper(context, "picturetable", null, 1);
		this.context = context;
	}

	
	/**
	 * 从媒体库中删除文件的记录
	 * @param path
	 */
	public void removeFromMediaStore(String path) {
		// 获取ContentResolver对象
		ContentResolver cr = context.getContentResolver();
		//删除多媒体数据库中记录
		cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA
				+ " = ?", new String[] {path});
		//向媒体库发出广播
		Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// The scan broadcast for a path whose MediaStore row was just deleted lets the scanner
		// recheck that file.
		File file=new File(path);
		Uri uri=Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);
	}

	/**
	 * 
	 * @return records
	 * @category 得到隐藏的图片的数据
	 */
	public List<HashMap<String, String>> listPictures() {
		// Builds a fresh list on each call; the keys id, origpath, newpath and imagesname are the
		// same ones restoreFile and removeFromAlbum look up.
		records = new ArrayList<HashMap<String, String>>();
		// Columns are read by position 0 to 3, so the table must keep the order id, origpath,
		// newpath, imagesname, the order hidePicture inserts.
		database = dbHelper.getWritableDatabase();
		Cursor query = database.rawQuery("select * from picturetable", null);
		if (query != null) {
			while (query.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();

				imageBean.id = query.getString(0);
				imageBean.origpath = query.getString(1);
				imageBean.newpath = query.getString(2);
				imageBean.imagesname = query.getString(3);

				map.put("id", imageBean.id);
				map.put("origpath", imageBean.origpath);
				map.put("newpath", imageBean.newpath);
				map.put("imagesname", imageBean.imagesname);

				records.add(map);
			}
			query.close();
			database.close();
		}
		return records;

	}

	/**
	 * 
	 * @param id
	 * @param data
	 * @category 图片的隐藏
	 */
	public boolean hidePicture(String id, List<HashMap<String, String>> data) {
		// Reads the picture from data, whose maps use the keys data, imageID and imageName. It
		// copies the file under the hidden root and inserts a row, returning false if any step
		// fails.
		File externalStorageDirectory = Environment
				.getExternalStorageDirectory().getAbsoluteFile();
		imageBean.newpath = externalStorageDirectory.getPath()
				+ "/mobilesecurity/pics";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		for (int j = 0; j < data.size(); j++) {
			HashMap<String, String> map = data.get(j);

			Iterator<String> iterator = map.keySet().iterator();

			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = map.get(key);

				// containsValue matches id under any key. When several maps match, the last one's
				// values are kept.
				if (map.containsValue(id)) {
					if (key.equals("data")) {
						imageBean.origpath = value;
					}
					if (key.equals("imageID")) {
						imageBean.id = value;
					}
					if (key.equals("imageName")) {
						imageBean.imagesname = value;
					}
				}

			}

		}

		db.beginTransaction();
		try {

			// 创建隐藏图片的根目录
			ensureDirectory(buildDirPath(imageBean.origpath), imageBean.newpath);
			// Example: with root /storage/emulated/0 and origpath /storage/emulated/0/DCIM/a.jpg,
			// this gives /DCIM/a.jpg. joinPath then gives
			// /storage/emulated/0/mobilesecurity/pics/DCIM/a.jpg, and buildDirPath gives
			// /storage/emulated/0/mobilesecurity/pics/DCIM/.
			String internalStorageDirectory = stripExternalRoot(imageBean.origpath);
			String hiddenFilePath = joinPath(internalStorageDirectory,
					imageBean.newpath);
			// 创建新路径的文件夹
			String buildDirPath2 = buildDirPath(hiddenFilePath);
			ensureDir(buildDirPath2);

			// 复制当前图片
			imageBean.newpath = copyWithTimestamp(buildDirPath2,
					imageBean.origpath);
			// newpath now holds the hidden file path, for example .../pics/DCIM/a followed by the
			// current milliseconds, with no extension. Returning here still runs finally, which
			// ends the transaction without committing.
			if (imageBean.newpath == null) {
				return false;
			}

			// The row is inserted only after the copy returned a path.
			db.execSQL(
					"INSERT INTO picturetable VALUES (?,?,?,?)",
					new Object[] { imageBean.id, imageBean.origpath,
							imageBean.newpath, imageBean.imagesname });
			db.setTransactionSuccessful();
			
		} catch (Exception e) {
			// An exception from any step, such as stripExtension on a name with no dot, becomes
			// false, and endTransaction rolls back the unmarked transaction.
			return false;
		} finally {
			db.endTransaction();
			db.close();

		}

		return true;

	}

	/**
	 * Copies the hidden file back to its original path, taking origpath and newpath from the map
	 * in data that contains id. The hidden copy and its row stay in place.
	 */
	public boolean restoreFile(String id, List<HashMap<String, String>> data) {
		database = dbHelper.getReadableDatabase();
		// 获得原始地址和隐藏后的地址
		for (int j = 0; j < data.size(); j++) {
			HashMap<String, String> map = data.get(j);

			Iterator<String> iterator = map.keySet().iterator();

			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = map.get(key);
				if (map.containsValue(id)) {
					if (key.equals("origpath")) {
						imageBean.origpath = value;
					}
					if (key.equals("newpath")) {
						imageBean.newpath = value;
					}
				}

			}

		}

		try {
			// 复制图片
			return copyFile(imageBean.newpath, imageBean.origpath);
		} finally {
			database.close();
		}

	}

	/**
	 * 文件copy
	 * 
	 * @param oldPath
	 * @param newPath
	 */
	public boolean copyFile(String oldPath, String newPath) {
		FileOutputStream fileOutputStream;
		File file = new File(oldPath);
		File file2 = new File(newPath);
		// Example: a 2,500-byte file is copied in reads of 1024, 1024 and 452 bytes, after which
		// read returns -1.
		int byteCount = 0;
		// A missing source or a read or write error gives false; the media scanner is told only
		// after a full copy.
		if (file.exists() == true) {
			try {
				inputStream = new FileInputStream(file);
				fileOutputStream = new FileOutputStream(file2);

				byte[] buffer = new byte[1024];
				while ((byteCount = inputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, byteCount);
				}
				inputStream.close();
				fileOutputStream.close();
				
				Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File file4=new File(newPath);
				Uri uri=Uri.fromFile(file4);
				intent.setData(uri);
				context.sendBroadcast(intent);
				return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 文件复制，为文件的添加时间戳
	 * 
	 * @param toPath
	 *            外部目的路径
	 * @param origpath
	 *            原始路径
	 * @return newPathName
	 */
	private String copyWithTimestamp(String toPath, String origpath) {
		// toPath is prepended without a separator, so it must end with "/", as buildDirPath's
		// result does.
		String filename = new File(origpath).getName();
		// 文件名后加时间戳
		long timeMillis = System.currentTimeMillis();
		// a.jpg becomes "a" plus the current milliseconds. Hiding the same name twice gives two
		// names unless both calls fall in the same millisecond.
		String newFilename = stripExtension(filename) + timeMillis;
		
		String newPathName = toPath + newFilename;
		int byteCount = 0;
		File file2 = new File(origpath);
		// 复制原始路径的图片到新路径
		if (file2.exists() == true) {
			FileOutputStream fos;
			try {
				inputStream = new FileInputStream(file2);
				fos = new FileOutputStream(newPathName);
				byte[] buffer = new byte[1024];

				while ((byteCount = inputStream.read(buffer)) != -1) {
					fos.write(buffer, 0, byteCount);
				}
				inputStream.close();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		// A missing original still gives the path, so the caller stores it; a failed copy gives
		// null.
		return newPathName;

	}

	private void ensureDir(String directoryPath) {
		File f = new File(directoryPath);
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	/**
	 * joinPath(a, b) returns b + a.
	 */
	private String joinPath(String path, String rootPath) {
		return rootPath + path;
	}

	/**
	 * Removes the external storage root from the path, e.g. /storage/emulated/0/DCIM/a.jpg becomes
	 * /DCIM/a.jpg.
	 */
	private String stripExternalRoot(String filePath) {
		return filePath.replaceAll(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), "");
	}

	/**
	 * 创建目标文件夹
	 * 
	 * @param imagesPath
	 * @param externalStorageDirectory
	 */
	public void ensureDirectory(String imagesPath,
			String externalStorageDirectory) {

		// Creates the directory given as the second argument, with any missing parents; in
		// hidePicture that directory is the hidden root.
		File file = new File(externalStorageDirectory);
		if (file.exists() == false) {
			file.mkdirs();
		}
		
		File destFile = new File(externalStorageDirectory);
		destFile.mkdirs();
	}

	/**
	 * Joins the parent directories of imagesPath with slashes and adds a trailing one, e.g.
	 * /storage/emulated/0/DCIM/a.jpg gives /storage/emulated/0/DCIM/. The loop stops at the root,
	 * whose name is empty, and a bare file name gives "/".
	 */
	public String buildDirPath(String imagesPath) {

		File file = new File(imagesPath);
		StringBuilder builder = new StringBuilder();
		while (file.getParentFile() != null
				&& file.getParentFile().getName().length() != 0) {
			File parentFile = file.getParentFile();
			builder.insert(0, "/" + parentFile.getName());
			file = file.getParentFile();

		}
		return builder.toString() + "/";

	}

	// 去掉后缀名
	private String stripExtension(String filePath) {
		File file = new File(filePath);
		String fullFileName = file.getName();
		// The last dot splits off the extension, so a.b.jpg becomes a.b. With no dot the index is
		// -1 and substring throws StringIndexOutOfBoundsException.
		int firstDot = fullFileName.lastIndexOf(".");
		return fullFileName.substring(0, firstDot);
	}

	/**
	 * 
	 * @param id
	 * @param data
	 * @category 删除记录
	 */
	public void removeFromAlbum(String id, List<HashMap<String, String>> data) {
		// Deletes the row whose id is the "id" value of each map in data that contains the given
		// id, logging every map and value it visits. Files are untouched.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		for (int j = 0; j < data.size(); j++) {
			HashMap<String, String> map = data.get(j);

			Iterator<String> iterator = map.keySet().iterator();
			Log.i("xxx", "list2" + data.get(j));
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = map.get(key);
				Log.i("xxx", "list1" + value);
				if (map.containsValue(id) && key.equals("id")) {
					imageBean.id = value;
					db.delete("picturetable", "id=?",
							new String[] { imageBean.id });
				}
			}
		}
		db.close();

	}

	/**
	 * 
	 * @param path
	 * @param data
	 * @category 删除文件
	 */
	public void deleteFile(String path, List<HashMap<String, String>> data) {
		// For each map in data containing path as a value, deletes the existing regular file at
		// its newpath and that path's MediaStore row. The table row stays.
		for (int j = 0; j < data.size(); j++) {
			HashMap<String, String> map = data.get(j);

			Set<String> keySet = map.keySet();
			Iterator<String> iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = map.get(key);
				if (map.containsValue(path)) {
					if (key.equals("newpath")) {
						imageBean.newpath = value;
						File file = new File(imageBean.newpath);
						if(file.exists() && file.isFile()){
							file.delete();
							
							// 获取ContentResolver对象
							ContentResolver cr = context.getContentResolver();
							//删除多媒体数据库中记录
							cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA
									+ "=?", new String[] {imageBean.newpath});
						}
					}
				}
				
			}
		}
	}

	/**
	 * Returns the original path stored for a hidden path, or null when no row has that newpath.
	 */
	public String getHiddenName(String imagePath) {
		database = dbHelper.getWritableDatabase();
		String sql = "select origpath from picturetable where newpath=?";
		Cursor cursor = database.rawQuery(sql, new String[] { imagePath });
		String path = null;
		if(cursor.moveToNext())
			path = cursor.getString(0);
		cursor.close();
		return path;
	}
	public String getDisplayName(String imagePath) {
		database = dbHelper.getWritableDatabase();
		String sql = "select imagesname from picturetable where newpath=?";
		Cursor cursor = database.rawQuery(sql, new String[] { imagePath });
		String imageName = null;
		if(cursor.moveToNext())
			imageName = cursor.getString(0);
		cursor.close();
		return imageName;
	}

	/**
	 * Removes only the row for newpath; the single-argument deleteFile removes the file itself.
	 */
	public void deleteRecord(String newpath) {
		database = dbHelper.getReadableDatabase();
		// 删除新地址为新地址的图片在数据库中的记录
		database.delete("picturetable", "newpath=?", new String[] { newpath });
	}

	public void deleteFile(String newPath) {
		File file = new File(newPath);
		if(file.exists() && file.isFile()){
			file.delete();
			
			// 获取ContentResolver对象
			ContentResolver cr = context.getContentResolver();
			//删除多媒体数据库中记录
			cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA
					+ "=?", new String[] {newPath});
		}
	}
}
