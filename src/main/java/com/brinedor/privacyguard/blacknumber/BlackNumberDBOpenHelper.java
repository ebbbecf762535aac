/*
 * Creates the SQLite database behind the blacklist, the blocked-contact counters, the call log and
 * the SMS log. Each DAO builds its own helper with the same file name and version 1, so all of
 * them work on the four tables made here.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BlackNumberDBOpenHelper extends SQLiteOpenHelper {
	public BlackNumberDBOpenHelper(Context context) {
		super(context, "blacknumbers.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every DAO matches numbers with "phone=?", an exact text match, so a stored number and a
		// looked-up number must be written the same way to match.
		String sql = "create table blacknumber (_id integer primary key autoincrement,name varchar(20), phone varchar(20))";
		db.execSQL(sql);
		
		// Holds one counter row per blocked number: time counts blocked calls and smstime counts
		// blocked messages.
		String sql2 = "create table contactsitem (_contact_id integer primary key autoincrement,name varchar(20), phone varchar(20),time Integer,smstime Integer)";
		db.execSQL(sql2);
		
		String sql3 = "create table contactlog (_id integer primary key autoincrement,name varchar(20), phone varchar(20),date Long)";
		db.execSQL(sql3);
		
		String sql4 = "create table smslog (_id integer primary key autoincrement,name varchar(20), phone varchar(20),date Long,body text)";
		db.execSQL(sql4);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
