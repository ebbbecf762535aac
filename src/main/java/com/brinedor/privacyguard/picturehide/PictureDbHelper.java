package com.brinedor.privacyguard.picturehide;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the hidden-picture records. SecretAlbumDAO reads the columns by position, so their order
 * is id, origpath, newpath, imagesname.
 */
public class PictureDbHelper extends SQLiteOpenHelper {

	public PictureDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is TEXT, id included; reordering the columns would break the positional
		// reads.
		db.execSQL("CREATE TABLE picturetable (id TEXT, origpath TEXT, newpath TEXT, imagesname TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
