/*
 * Reads and writes the blacklist table. It adds and removes numbers, looks up the stored name for
 * one number, and lists every entry as BlackNumberInfo objects. Each method opens the database
 * through the helper, runs one statement and closes it before returning, so no connection or
 * cursor lasts past a call.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinedor.privacyguard.model.BlackNumberInfo;

import java.util.ArrayList;
import java.util.List;

public class BlackNumberDao {

	private BlackNumberDBOpenHelper dbHelper;

	public BlackNumberDao(Context context) {
		dbHelper = new BlackNumberDBOpenHelper(context);
	}

	/**
	 * Returns whether the insert produced a row, because SQLiteDatabase.insert reports failure as
	 * -1. Nothing here stops the same number from being added twice.
	 */
	public boolean addBlackNumber(String number, String name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("phone", number);
		values.put("name", name);

		long result = db.insert("blacknumber", null, values);

		db.close();

		if (result == -1)
			return false;
		else
			return true;
	}

	/**
	 * Deletes every row whose phone text equals this number, and returns true when at least one
	 * row went.
	 */
	public boolean removeBlackNumber(String number) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int result = db.delete("blacknumber", "phone=?", new String[]{number});

		db.close();

		if (result > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns null only when the number is not listed. A listed number with no name gives "blank",
	 * so callers can treat any non-null result as a match. When a number has duplicate rows, only
	 * the first row's name is used.
	 */
	public String getBlackNumberName(String number) {
		String blackName = null;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		Cursor cursor = db.query("blacknumber", new String[]{"name"}, "phone=?", new String[]{number}, null, null, null);
		while(cursor.moveToNext()) {
			blackName = cursor.getString(0);

			if(blackName == null)
				blackName = "blank";

			break;
		}
		
		cursor.close();
		db.close();
		
		return blackName;
	}
		
	public List<BlackNumberInfo> getAllBlackNumbers() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<BlackNumberInfo> blackNumberInfoList = new ArrayList<BlackNumberInfo>();
		
		// No ordering is given, so entries come back in the table's own order.
		Cursor cursor = db.query("blacknumber", new String[]{"_id","name","phone"}, null, null, null,null, null);
		while(cursor.moveToNext()) {
			String blackId = cursor.getString(0);
			String blackName = cursor.getString(1);
			String blackNumber = cursor.getString(2);
			BlackNumberInfo blackNumberInfo = new BlackNumberInfo();
			blackNumberInfo.setId(blackId);
			blackNumberInfo.setPhone(blackNumber);
			blackNumberInfo.setName(blackName);
			blackNumberInfoList.add(blackNumberInfo);
		}
		
		cursor.close();
		db.close();
		
		return blackNumberInfoList;
	}
}
