/*
 * Stores each blocked message for a number in the smslog table, with the sender's name, the time
 * and the body, and returns them newest first. Inserts and deletes open and close the database
 * within the call. querySmsLogs returns an open cursor that the caller closes, as
 * PhoneInterceptFragment does.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SmsLogDao {

	private BlackNumberDBOpenHelper dbHelper;
	private Cursor cursor;

	public SmsLogDao(Context context) {
		dbHelper = new BlackNumberDBOpenHelper(context);
	}

	public boolean addSmsLog(String name, String number, Long date, String body) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("phone", number);
		values.put("name", name);
		values.put("date", date);
		values.put("body", body);

		long result = db.insert("smslog", null, values);

		db.close();

		if (result == -1)
			return false;
		else
			return true;
	}

	/**
	 * Deletes every message row whose phone equals this number, and returns false when there were
	 * none.
	 */
	public boolean removeSmsLogs(String number) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int result = db.delete("smslog", "phone=?", new String[] { number });

		db.close();

		if (result > 0)
			return true;
		else
			return false;
	}

	public Cursor querySmsLogs(String phone) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The column list is one comma-joined string, which SQLite reads as four columns. The
		// cursor is also kept in the cursor field, which each call replaces.
		cursor = db.query("smslog",
				new String[] { "_id,name,date,body" }, "phone=?",
				new String[] { phone }, null, null, "date desc");
		return cursor;
	}
}
