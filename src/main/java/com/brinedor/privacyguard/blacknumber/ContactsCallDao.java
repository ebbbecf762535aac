/*
 * Keeps one counter row per blocked number in contactsitem, with separate counts for blocked calls
 * and blocked messages, and lists every row for the intercept screen. Whichever block comes first
 * creates the row: addContact starts the call count at 1 and addSmsContact starts the message
 * count at 1. After that, the update methods write absolute counts, so callers read the count, add
 * one and write it back. It also counts a number's rows in smslog and contactlog. Each method
 * opens and closes the database itself, and each read reuses the cursor field.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinedor.privacyguard.model.BlackNumberInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsCallDao {
	private BlackNumberDBOpenHelper dbHelper;
	private Cursor cursor = null;

	public ContactsCallDao(Context context) {
		dbHelper = new BlackNumberDBOpenHelper(context);
	}

	/**
	 * Inserts without checking for an existing row, so callers must look up both counts first, as
	 * the call-intercept service does with getCallTime and getSmsTime. smstime is not set here.
	 */
	public boolean addContact(String name, String number) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("phone", number);
		values.put("name", name);
		values.put("time", Integer.valueOf(1));

		long result = db.insert("contactsitem", null, values);

		db.close();

		if (result == -1)
			return false;
		else
			return true;
	}

	/**
	 * Starts the SMS count at 1, for a number whose first block is a message.
	 */
	public boolean addSmsContact(String name, String number) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("phone", number);
		values.put("name", name);
		// time is not set here; the call count only gets a value later, through updateCallTime.
		values.put("smstime", Integer.valueOf(1));

		long result = db.insert("contactsitem", null, values);

		db.close();

		if (result == -1)
			return false;
		else
			return true;
	}

	/**
	 * Removes only the counter row. The number's contactlog and smslog rows stay until their own
	 * DAOs delete them.
	 */
	public boolean removeContact(String number) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int result = db.delete("contactsitem", "phone=?",
				new String[] { number });

		db.close();

		if (result > 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns false when no row matched, so an unknown number gets no write; in that case the call
	 * service sends no broadcast.
	 */
	public boolean updateCallTime(String number, Integer time) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("time", time);

		int result = db.update("contactsitem", values, "phone=?",
				new String[] { number });

		db.close();

		if (result > 0)
			return true;
		else
			return false;
	}

	/**
	 * Sets an absolute SMS count; returns false when the number has no row yet.
	 */
	public boolean updateSmsTime(String number, Integer smsTime) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("smstime", smsTime);

		int result = db.update("contactsitem", values, "phone=?",
				new String[] { number });

		db.close();

		if (result > 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns 0 when the number has no row, which callers read as "first blocked call" unless the
	 * row was made by a blocked message (getSmsTime above 0).
	 */
	public Integer getCallTime(String number) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Integer blackTime = Integer.valueOf(0);

		// Column index 1 is time. If a number has several rows, the first row returned gives the
		// count.
		cursor = db.query("contactsitem", new String[] { "name,time" },
				"phone=?", new String[] { number }, null, null, null);
		if (cursor.moveToNext()) {
			blackTime = cursor.getInt(1);
		}
		cursor.close();
		db.close();

		return blackTime;
	}
	
	public Integer getSmsTime(String number) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Integer smsTime = Integer.valueOf(0);

		cursor = db.query("contactsitem", new String[] { "name,smstime" },
				"phone=?", new String[] { number }, null, null, null);
		// Column index 1 is smstime; as with getCallTime, the first matching row gives the count.
		if (cursor.moveToNext()) {
			smsTime = cursor.getInt(1);
		}
		cursor.close();
		db.close();

		return smsTime;
	}

	/**
	 * What is left of a contact once its call log is cleared: its SMS log rows.
	 */
	public int getCountForCallLog(String number) {
		return countRows("smslog", number);
	}

	/**
	 * What is left of a contact once its SMS log is cleared: its call log rows.
	 */
	public int getCountForSmsLog(String number) {
		return countRows("contactlog", number);
	}

	/**
	 * getCount on the query cursor gives the number of matching rows, which is 0 when the number
	 * has none.
	 */
	private int countRows(String table, String number) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rows = db.query(table, new String[] { "_id" }, "phone=?",
				new String[] { number }, null, null, null);
		int count = rows.getCount();
		rows.close();
		db.close();
		return count;
	}

	public List<BlackNumberInfo> getAllContacts() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<BlackNumberInfo> callRecords = new ArrayList<BlackNumberInfo>();

		// No ordering is given, so the list follows the table's own row order. Both counts are
		// read with getInt.
		cursor = db.query("contactsitem", new String[] { "_contact_id", "name",
				"phone", "time","smstime" }, null, null,
				null, null, null);

		while (cursor.moveToNext()) {
			String contactId = cursor.getString(0);
			String contactName = cursor.getString(1);
			String contactNumber = cursor.getString(2);
			Integer callTime = cursor.getInt(3);
			Integer smsTime = cursor.getInt(4);

			BlackNumberInfo blackNumberInfo = new BlackNumberInfo();

			blackNumberInfo.setId(contactId);
			blackNumberInfo.setPhone(contactNumber);
			blackNumberInfo.setName(contactName);
			blackNumberInfo.setTime(callTime);
			blackNumberInfo.setSmsTime(smsTime);
			
			callRecords.add(blackNumberInfo);
		}

		cursor.close();
		db.close();

		return callRecords;
	}
}
