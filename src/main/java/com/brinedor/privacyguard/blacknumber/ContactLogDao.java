/*
 * Stores a record of each blocked call for a number in the contactlog table and reads those
 * records back, newest first. Inserts, deletes and single-value reads open and close the database
 * within the call. queryContactLogs instead returns a live cursor, and the caller must close it.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ContactLogDao {

	private BlackNumberDBOpenHelper dbHelper;
	private Cursor cursor;

	public ContactLogDao(Context context) {
		dbHelper = new BlackNumberDBOpenHelper(context);
	}

	public boolean addContactLog(String name, String number, Long date) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("phone", number);
		values.put("name", name);
		values.put("date", date);

		long result = db.insert("contactlog", null, values);

		db.close();

		if (result == -1)
			return false;
		else
			return true;
	}

	public boolean removeContactLogs(String number) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int result = db.delete("contactlog", "phone=?", new String[] { number });

		db.close();

		if (result > 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns 0 when the number has no logged call, so a caller that formats the result as a date
	 * gets the start of the epoch.
	 */
	public Long getLastCallDate(String phone) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Long date = Long.valueOf(0);

		// The three column names are passed as one comma-joined string, which SQLite reads as the
		// same column list. "date desc" puts the latest call in the first row.
		Cursor cursor = db.query("contactlog",
				new String[] { "_id,name,date" }, "phone=?",
				new String[] { phone }, null, null, "date desc");
		
		if (cursor.moveToNext()) {
			date = Long.valueOf(cursor.getLong(cursor.getColumnIndex("date")));
		}

		cursor.close();
		db.close();

		return date;
	}
	
	/**
	 * The database is left open so the cursor stays readable. The cursor is also kept in the
	 * cursor field, which each call replaces.
	 */
	public Cursor queryContactLogs(String phone) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		cursor = db.query("contactlog",
				new String[] { "_id,name,date" }, "phone=?",
				new String[] { phone }, null, null, "date desc");
		return cursor;
	}
}
